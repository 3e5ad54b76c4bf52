package com.alrilia.watzzgoodapp.cahuenga.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.FacebookManager;
import unnamed.LoginSession;
import unnamed.NoOpFetchCallback;

/**
 * The launcher: opens the host with a saved session, otherwise the welcome screen first.
 */
public class MainActivity extends Activity {
	static final String EXTRA_REDIRECT = "GOODHostActivity:GoodPageRedirectorInfo";
	private static final int REQUEST_LOGIN = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On re-creation the login or host screen has already been started, so nothing is opened a
		// second time.
		if (savedInstanceState != null) {
			return;
		}
		if (LoginSession.loadSession(this) != null) {
			openHost();
		} else {
			// A Facebook session left from an earlier sign-in is closed before signing in again.
			FacebookManager.getInstance(this).logout(new NoOpFetchCallback(this));
			startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, including backing out of the welcome screen, closes the app.
		if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
			openHost();
		} else {
			finish();
		}
	}

	private void openHost() {
		Intent host = new Intent(this, GOODHostActivity.class);
		// The redirect is passed on only when present, so the host gets no empty extra.
		if (getIntent().hasExtra(EXTRA_REDIRECT)) {
			host.putExtra(EXTRA_REDIRECT, getIntent().getSerializableExtra(EXTRA_REDIRECT));
		}
		startActivity(host);
		// Finishing keeps Back in the host from returning to this launcher.
		finish();
	}
}
