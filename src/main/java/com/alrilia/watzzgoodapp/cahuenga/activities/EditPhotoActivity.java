/*
 * The screen loads a spot's photos, then lets its owner toggle an edit mode and save a subset.
 * onCreate builds the pager over an empty page list, shows a dialog that cannot be cancelled, and
 * requests the photos. onPhotosLoaded adds the only page and enables Edit. The static methods take
 * the activity as an argument so outside listener classes can reach its private state. photos and
 * grid stay null until onPhotosLoaded has run, so handleEditClick and submit depend on that call
 * coming first. kept is written by submit and read by onPhotoSaved.
 */
package com.alrilia.watzzgoodapp.cahuenga.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.alrilia.watzzgoodapp.R;
import com.alrilia.watzzgoodapp.cahuenga.model.Photo;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.model.misc.ViewPageIndicatorFragmentDetails;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import unnamed.EditPhotoClickListener;
import unnamed.EditPhotoSubmitClickListener;
import unnamed.PhotoApi;
import unnamed.PhotoGridFragment;
import unnamed.PhotoListRequestListener;
import unnamed.PhotoPagerAdapter;
import unnamed.SaveRequestListener;

/**
 * The photos of a spot (extra_spot) for its owner, all checked. Edit starts editing: unchecked
 * photos are left out when Save keeps the checked ones on the server; the screen then closes and
 * hands the kept photos back (extra_photos). Cancel checks them all again.
 */
public class EditPhotoActivity extends AbstractGOODFragmentActivityBase {
	private Spot spot;
	private ProgressDialog dialog;
	/**
	 * Starts empty, so the pager shows nothing until onPhotosLoaded appends the photos page and
	 * notifies the adapter and the indicator.
	 */
	private final List<ViewPageIndicatorFragmentDetails> pages = new ArrayList<ViewPageIndicatorFragmentDetails>();
	private ArrayList<Photo> photos;
	/**
	 * Holds exactly the list that submit sent to the server, so the result matches what was saved.
	 */
	private ArrayList<Photo> kept;
	private PhotoGridFragment grid;
	/**
	 * Starts false; each Edit click flips it, and it decides the button label and whether Submit
	 * shows.
	 */
	private boolean editing;
	private ViewPager pager;
	private TabPageIndicator indicator;
	private Button editButton;
	private Button submitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		spot = (Spot) getIntent().getSerializableExtra("extra_spot");
		setContentView(R.layout.activity_edit_photo);
		getSupportActionBar().setTitle(spot.getName());
		pager = (ViewPager) findViewById(R.id.edit_photo_pager);
		indicator = (TabPageIndicator) findViewById(R.id.edit_photo_indicator);
		pager.setAdapter(new PhotoPagerAdapter(this, getSupportFragmentManager()));
		indicator.setViewPager(pager);
		editButton = (Button) findViewById(R.id.edit_photo_edit);
		submitButton = (Button) findViewById(R.id.edit_photo_submit);
		editButton.setOnClickListener(new EditPhotoClickListener(this));
		submitButton.setOnClickListener(new EditPhotoSubmitClickListener(this));

		dialog = new ProgressDialog(this);
		dialog.setMessage(getString(R.string.edit_photos_progress));
		dialog.setCancelable(false);
		// The dialog goes up before the request, and onPhotosLoaded dismisses it.
		dialog.show();
		new PhotoApi(this).loadSpotPhotos(getSpiceManager(), new PhotoListRequestListener(this), spot.getSpotId());
	}

	public static ProgressDialog getDialog(EditPhotoActivity activity) {
		return activity.dialog;
	}

	public static List<ViewPageIndicatorFragmentDetails> getPages(EditPhotoActivity activity) {
		return activity.pages;
	}

	public static void onPhotosLoaded(EditPhotoActivity activity, Collection<Photo> photos) {
		activity.dialog.dismiss();
		// Copied into a list so index i lines up with the grid's flag i, which submit relies on.
		activity.photos = new ArrayList<Photo>(photos);
		activity.grid = PhotoGridFragment.newInstance(activity.photos);
		activity.pages.add(new ViewPageIndicatorFragmentDetails(activity.getString(R.string.spot_photos),
				R.drawable.spot_tab_photos, R.string.spot_photos, activity.grid));
		activity.pager.getAdapter().notifyDataSetChanged();
		activity.indicator.notifyDataSetChanged();
		activity.editButton.setEnabled(true);
	}

	public void handleEditClick() {
		editing = !editing;
		// Turning editing off is the Cancel path: every flag is set back to true and the grid is
		// redrawn so all photos show as checked again.
		if (!editing && grid.getSelectedFlags() != null) {
			Collections.fill(grid.getSelectedFlags(), true);
			((GridView) grid.getView().findViewById(R.id.photoGrid)).invalidateViews();
		}
		// While editing, the Edit button is relabelled as Cancel and Submit becomes visible.
		editButton.setText(editing ? R.string.alertbox_cancel : R.string.edit_photos_edit);
		submitButton.setVisibility(editing ? View.VISIBLE : View.GONE);
	}

	/** Saves the checked photos as the spot's photos. */
	public static void submit(EditPhotoActivity activity) {
		activity.kept = new ArrayList<Photo>();
		List<Boolean> flags = activity.grid.getSelectedFlags();
		// Flag i keeps photos[i]. For example, flags [true, false, true] keep photos 0 and 2. With
		// null flags the loop does not run and kept stays empty.
		for (int i = 0; flags != null && i < flags.size(); i++) {
			if (flags.get(i)) {
				activity.kept.add(activity.photos.get(i));
			}
		}
		// The load dialog is reused with a new message.
		activity.dialog.setMessage(activity.getString(R.string.Submitting));
		activity.dialog.show();
		new PhotoApi(activity).saveSpotPhotos(activity.getSpiceManager(), new SaveRequestListener(activity),
				activity.spot.getSpotId(), activity.kept);
	}

	public static void onPhotoSaved(EditPhotoActivity activity) {
		activity.dialog.dismiss();
		// The result carries the kept photos back to the caller before the screen finishes.
		activity.setResult(RESULT_OK, new Intent().putExtra("extra_photos", activity.kept));
		activity.finish();
	}
}
