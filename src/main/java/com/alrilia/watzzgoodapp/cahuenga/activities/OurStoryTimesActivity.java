/*
 * Builds a five-page pager for composing a story video and sends the final request. The choices
 * live in the page fragments: showChoices hands the chosen template's songs to the song page, and
 * the spot, template and song to the summary page. It runs each time a page is selected and again
 * on submit. videoTemplates starts empty, is exposed through getVideoTemplates, and is indexed by
 * the template page's selected position. The template request is sent last in onCreate, after
 * every page exists.
 */
package com.alrilia.watzzgoodapp.cahuenga.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.alrilia.watzzgoodapp.R;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.model.VideoTemplate;
import com.alrilia.watzzgoodapp.cahuenga.model.misc.ViewPageIndicatorFragmentDetails;
import com.alrilia.watzzgoodapp.cahuenga.model.request.CreateSpotVideoRequest;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ErrorCode;
import unnamed.OurStoryDisplaySizeProvider;
import unnamed.OurStoryPagerAdapter;
import unnamed.OurStoryStartClickListener;
import unnamed.OurStoryStopClickListener;
import unnamed.OurStoryTemplateListener;
import unnamed.SongTemplatesFragment;
import unnamed.SpotSelectionFragment;
import unnamed.StoryUploadFragment;
import unnamed.VideoApi;
import unnamed.VideoCreatedListener;
import unnamed.VideoPreviewFragment;
import unnamed.VideoTemplatesFragment;

/**
 * Makes a story video in pages: one of the user's spots with photos, a template (previewed on the
 * next page), one of the template's songs, and a title over a summary of the choices. Opened from
 * the spot page (extra_spot), whose name it shows.
 */
public class OurStoryTimesActivity extends AbstractGOODFragmentActivityBase {
	private ProgressDialog progressDialog;
	private List<ViewPageIndicatorFragmentDetails> pages;
	/**
	 * Final, so the accessor always returns this same list object; template positions index into
	 * it.
	 */
	private final List<VideoTemplate> videoTemplates = new ArrayList<VideoTemplate>();
	private SpotSelectionFragment spotPage;
	private VideoTemplatesFragment templatePage;
	private VideoPreviewFragment videoPage;
	private SongTemplatesFragment songPage;
	private StoryUploadFragment uploadPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_our_story);
		// extra_spot is required, since its name is read without a null check to title the screen.
		getSupportActionBar().setTitle(((Spot) getIntent().getSerializableExtra("extra_spot")).getName());
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.story_progress));
		progressDialog.setCancelable(false);

		spotPage = new SpotSelectionFragment();
		templatePage = new VideoTemplatesFragment();
		videoPage = VideoPreviewFragment.newInstance(new OurStoryDisplaySizeProvider(this));
		songPage = new SongTemplatesFragment();
		uploadPage = new StoryUploadFragment();
		pages = new ArrayList<ViewPageIndicatorFragmentDetails>();
		// The order of adds fixes the tab order: spot 0, template 1, preview 2, song 3, summary 4.
		pages.add(new ViewPageIndicatorFragmentDetails(getString(R.string.story_page_spot), R.drawable.story_tab_spot,
				R.string.story_page_spot, spotPage));
		pages.add(new ViewPageIndicatorFragmentDetails(getString(R.string.story_page_template), R.drawable.story_tab_template,
				R.string.story_page_template, templatePage));
		pages.add(new ViewPageIndicatorFragmentDetails(getString(R.string.story_page_preview), R.drawable.story_tab_preview,
				R.string.story_page_preview, videoPage));
		pages.add(new ViewPageIndicatorFragmentDetails(getString(R.string.story_page_song), R.drawable.story_tab_song,
				R.string.story_page_song, songPage));
		pages.add(new ViewPageIndicatorFragmentDetails(getString(R.string.story_page_summary), R.drawable.story_tab_summary,
				R.string.story_page_summary, uploadPage));

		// Every page stays made, so the later pages can be handed the choices at any time.
		ViewPager pager = (ViewPager) findViewById(R.id.story_pager);
		// With five pages the limit is 4, so every page besides the current one is kept as well.
		pager.setOffscreenPageLimit(pages.size() - 1);
		pager.setAdapter(new OurStoryPagerAdapter(this, getSupportFragmentManager()));
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.story_indicator);
		indicator.setViewPager(pager);
		// Set by hand because onPageSelected is not called for the first page, 0.
		getSupportActionBar().setSubtitle(R.string.story_page_spot);
		// The listener goes on the indicator, because setViewPager makes the indicator the pager's
		// own listener and it passes page changes on.
		indicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// position indexes pages, so the subtitle is the selected page's title.
				getSupportActionBar().setSubtitle(pages.get(position).getTitleResId());
				showChoices();
			}
		});
		findViewById(R.id.story_start).setOnClickListener(new OurStoryStartClickListener(this));
		findViewById(R.id.story_stop).setOnClickListener(new OurStoryStopClickListener(this));

		new VideoApi(this).getVideoTemplates(getSpiceManager(), new OurStoryTemplateListener(this));
	}

	/** The song page gets the chosen template's songs (its first chosen), the summary every choice. */
	private void showChoices() {
		int template = templatePage.getSelectedPosition();
		// A negative position means no template is chosen, so the song page is left as it was.
		if (template >= 0) {
			// For a selected position of 2, the song page gets the songs of videoTemplates.get(2),
			// the third template.
			songPage.setSongs(template, videoTemplates.get(template).getSongs());
		}
		uploadPage.setSelectedSpot(spotPage.getSelectedSpot());
		// The summary gets null when no template is chosen.
		uploadPage.setSelectedTemplate(template >= 0 ? videoTemplates.get(template) : null);
		uploadPage.setSelectedSong(songPage.getSelectedSong());
	}

	public static List<ViewPageIndicatorFragmentDetails> getPageDetails(OurStoryTimesActivity activity) {
		return activity.pages;
	}

	public static ProgressDialog getProgressDialog(OurStoryTimesActivity activity) {
		return activity.progressDialog;
	}

	public static ViewGroup getRootView(OurStoryTimesActivity activity) {
		return (ViewGroup) activity.findViewById(R.id.story_root);
	}

	public static List<VideoTemplate> getVideoTemplates(OurStoryTimesActivity activity) {
		return activity.videoTemplates;
	}

	public static VideoTemplatesFragment getTemplatePage(OurStoryTimesActivity activity) {
		return activity.templatePage;
	}

	public static VideoPreviewFragment getVideoPage(OurStoryTimesActivity activity) {
		return activity.videoPage;
	}

	/** Asks the server to make the video of the chosen spot, template and song, titled. */
	public static void onSubmitClicked(OurStoryTimesActivity activity) {
		Spot spot = activity.spotPage.getSelectedSpot();
		// Only the spot is checked here; with none chosen, the error is shown in the root view and
		// nothing is sent.
		if (spot == null) {
			AppUtils.showError(activity, ErrorCode.NO_SPOT_SELECTED, getRootView(activity));
			return;
		}
		// The summary is refreshed before the title is read from it below.
		activity.showChoices();
		CreateSpotVideoRequest request = new CreateSpotVideoRequest();
		request.setSpotId(spot.getSpotId());
		// The template page's selected position indexes videoTemplates, as in showChoices.
		request.setTemplateId(activity.videoTemplates.get(activity.templatePage.getSelectedPosition()).getTemplateId());
		request.setSongId(activity.songPage.getSelectedSong().getSongId());
		request.setMessage(activity.uploadPage.getTitleText());
		// The dialog is shown before the request is sent.
		activity.progressDialog.show();
		new VideoApi(activity).createSpotVideo(activity.getSpiceManager(), new VideoCreatedListener(activity), request);
	}

	public static void closeActivity(OurStoryTimesActivity activity) {
		activity.finish();
	}
}
