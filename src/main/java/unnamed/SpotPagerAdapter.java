/*
 * Feeds SpotViewerActivity's pages to a ViewPager. Count, fragment, icon and title resource for
 * each position come from activity.getPages(), read fresh on every call, so the page list must be
 * set before the pager asks for any of them.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alrilia.watzzgoodapp.cahuenga.activities.SpotViewerActivity;

public class SpotPagerAdapter extends FragmentPagerAdapter implements PageIconProvider {
	
	final SpotViewerActivity activity;

	public SpotPagerAdapter(final SpotViewerActivity activity, final FragmentManager fragMan) {
		super(fragMan);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when it holds no fragment for that position yet.
		return activity.getPages().get(position).getFragment();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles are not used; pages show icons from getIconResId.
		return null;
	}

	@Override
	public int getIconResId(int position) {
		return activity.getPages().get(position).getIcon();
	}

	@Override
	public int getCount() {
		return activity.getPages().size();
	}

	@Override
	public int getTitleResId(int position) {
		// Returns the page's getTitleResId value as a text resource.
		return activity.getPages().get(position).getTitleResId();
	}
}
