/*
 * Shows the about layout and formats the about_version string with the version name from AppUtils;
 * setContentView must run before findViewById can find about_version.
 */
package com.alrilia.watzzgoodapp.cahuenga.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.alrilia.watzzgoodapp.R;

import unnamed.AppUtils;

/**
 * About the app: its name and version.
 */
public class AboutActivity extends AbstractGOODFragmentActivityBase {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		((TextView) findViewById(R.id.about_version)).setText(String.format(getString(R.string.about_version), AppUtils.getVersionName()));
	}
}
