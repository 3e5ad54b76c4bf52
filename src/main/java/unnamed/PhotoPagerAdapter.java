/*
 * Pager adapter for EditPhotoActivity that takes everything from the activity's page list. Each
 * position's fragment, icon and title resource come from the page at that index, and the count is
 * the list size.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alrilia.watzzgoodapp.cahuenga.activities.EditPhotoActivity;

public class PhotoPagerAdapter extends FragmentPagerAdapter implements PageIconProvider {

    final EditPhotoActivity activity;

    public PhotoPagerAdapter(final EditPhotoActivity activity, final FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
        // each page's fragment is fetched once and then kept.
        return EditPhotoActivity.getPages(activity).get(position).getFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // No text titles are given; titles are available only as resource ids through
        // getTitleResId.
        return null;
    }

    @Override
    public int getIconResId(int index) {
        return EditPhotoActivity.getPages(activity).get(index).getIcon();
    }

    @Override
    public int getCount() {

        return EditPhotoActivity.getPages(activity).size();
    }

    @Override
    public int getTitleResId(int index) {

        // The title resource comes from the page's getTitleResId value, not from its position.
        return EditPhotoActivity.getPages(activity).get(index).getTitleResId();
    }

}
