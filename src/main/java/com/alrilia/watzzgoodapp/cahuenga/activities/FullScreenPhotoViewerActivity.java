/*
 * The screen pages through the photos from extra_photos with a full-mode MediaPagerAdapter and
 * opens on extra_position. The activity itself becomes the tap listener only when extra_mode is
 * DisplayMode.FULL.
 */
package com.alrilia.watzzgoodapp.cahuenga.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alrilia.watzzgoodapp.R;
import com.alrilia.watzzgoodapp.cahuenga.model.Photo;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener;
import unnamed.DisplayMode;
import unnamed.MediaPagerMode;
import unnamed.MediaPagerAdapter;

/**
 * Photos to swipe and zoom, opened at one of them. In FULL mode a tap hides or shows the action bar.
 */
public class FullScreenPhotoViewerActivity extends AbstractGOODFragmentActivityBase implements OnPhotoTapListener {
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen_photo_viewer);
		ArrayList<Photo> photos = (ArrayList<Photo>) getIntent().getSerializableExtra("extra_photos");
		// This is an enum identity check; a missing extra gives null, which counts as not full.
		boolean full = getIntent().getSerializableExtra("extra_mode") == DisplayMode.FULL;
		ViewPager pager = (ViewPager) findViewById(R.id.fullscreen_pager);
		// In any other mode null is passed, so onPhotoTap is never wired and taps leave the action
		// bar alone.
		pager.setAdapter(new MediaPagerAdapter(this, photos, MediaPagerMode.FULL, full ? this : null));
		// When extra_position is absent, the viewer opens on the first photo.
		pager.setCurrentItem(getIntent().getIntExtra("extra_position", 0));
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		if (getSupportActionBar().isShowing()) {
			getSupportActionBar().hide();
		} else {
			getSupportActionBar().show();
		}
	}
}
