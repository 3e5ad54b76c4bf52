package com.alrilia.watzzgoodapp.cahuenga.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.alrilia.watzzgoodapp.R;
import com.alrilia.watzzgoodapp.cahuenga.model.misc.ViewPageIndicatorFragmentDetails;
import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import unnamed.PhotoGridFragment;
import unnamed.PhotoPickerFragment;
import unnamed.ShareItFinishClickListener;
import unnamed.ShareItPageClickListener;
import unnamed.ShareItPagerAdapter;
import unnamed.ShareItUploadsFragment;

/**
 * Shares photos as a new spot, in three pages: pick the photos (the camera opens first unless
 * extra_bypass_camera), review them, then say what and where and share. With
 * extra_bypass_show_spot_at_creation the new spot is not opened; the screen returns RESULT_OK.
 */
public class ShareItActivity extends AbstractGOODFragmentActivityBase {
	private List<ViewPageIndicatorFragmentDetails> pages;
	private ShareItUploadsFragment shareFragment;
	private ViewPager pager;
	private TabPageIndicator indicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_it);
		boolean bypassCamera = getIntent().getBooleanExtra("extra_bypass_camera", false);
		shareFragment = ShareItUploadsFragment.newInstance(getIntent().getBooleanExtra("extra_bypass_show_spot_at_creation", false));

		pages = new ArrayList<ViewPageIndicatorFragmentDetails>();
		pages.add(new ViewPageIndicatorFragmentDetails(getString(R.string.share_page_pick), R.drawable.share_tab_pick,
				R.string.share_page_pick, PhotoPickerFragment.newInstance(!bypassCamera)));
		pages.add(new ViewPageIndicatorFragmentDetails(getString(R.string.share_page_review), R.drawable.share_tab_review,
				R.string.share_page_review, PhotoGridFragment.newInstance()));
		pages.add(new ViewPageIndicatorFragmentDetails(getString(R.string.share_page_share), R.drawable.share_tab_share,
				R.string.share_page_share, shareFragment));

		pager = (ViewPager) findViewById(R.id.share_it_pager);
		pager.setAdapter(new ShareItPagerAdapter(this, getSupportFragmentManager()));
		indicator = (TabPageIndicator) findViewById(R.id.share_it_indicator);
		indicator.setViewPager(pager);
		findViewById(R.id.share_it_finish).setOnClickListener(new ShareItFinishClickListener(this));
		findViewById(R.id.share_it_share).setOnClickListener(new ShareItPageClickListener(this));
	}

	public static List<ViewPageIndicatorFragmentDetails> getPageDetails(ShareItActivity activity) {
		return activity.pages;
	}

	public static PageIndicator getPageIndicator(ShareItActivity activity) {
		return activity.indicator;
	}

	public static ViewPager getViewPager(ShareItActivity activity) {
		return activity.pager;
	}

	public static ShareItUploadsFragment getShareFragment(ShareItActivity activity) {
		return activity.shareFragment;
	}

	public static void onFinishClicked(ShareItActivity activity) {
		activity.finish();
	}
}
