/*
 * Supplies the share screen's pager from the activity's page-detail list. The fragment, icon,
 * title resource and count are read from that list on every call, so the pager reflects the list
 * as it currently stands.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alrilia.watzzgoodapp.cahuenga.activities.ShareItActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.misc.ViewPageIndicatorFragmentDetails;

public class ShareItPagerAdapter extends FragmentPagerAdapter implements PageIconProvider {
	
	final ShareItActivity activity;

	public ShareItPagerAdapter(ShareItActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int index) {
		return ShareItActivity.getPageDetails(activity).get(index).getFragment();
	}

	@Override
	public CharSequence getPageTitle(int index) {
		// Gives no text title, so pages are labelled only through the icon and title resource ids.
		return null;
	}

	@Override
	public int getIconResId(int index) {
		return ShareItActivity.getPageDetails(activity).get(index).getIcon();
	}

	@Override
	public int getCount() {
		return ShareItActivity.getPageDetails(activity).size();
	}


	@Override
	public int getTitleResId(int index) {
		return ShareItActivity.getPageDetails(activity).get(index).getTitleResId();
	}

}
