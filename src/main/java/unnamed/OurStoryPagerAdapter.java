/*
 * Supplies the story screen's pager with one fragment per page. Each call reads the page's
 * fragment, icon or title resource from the activity's page-detail list, and nothing is cached
 * here. The page count and items therefore follow whatever that list holds when the pager asks.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alrilia.watzzgoodapp.cahuenga.activities.OurStoryTimesActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.misc.ViewPageIndicatorFragmentDetails;

public class OurStoryPagerAdapter extends FragmentPagerAdapter implements PageIconProvider {

	final OurStoryTimesActivity activity;

	public OurStoryPagerAdapter(OurStoryTimesActivity activity,
			FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int index) {

		return OurStoryTimesActivity.getPageDetails(activity).get(index).getFragment();

	}

	@Override
	public CharSequence getPageTitle(int index) {
		// Gives no text title, so pages are labelled only through the icon and title resource ids
		// below.
		return null;
	}

	@Override
	public int getIconResId(int index) {
		return OurStoryTimesActivity.getPageDetails(activity).get(index).getIcon();
	}

	@Override
	public int getCount() {
		return OurStoryTimesActivity.getPageDetails(activity).size();
	}

	@Override
	public int getTitleResId(int index) {
		return OurStoryTimesActivity.getPageDetails(activity).get(index).getTitleResId();
	}

}
