package unnamed;

import com.viewpagerindicator.IconPagerAdapter;

/**
 * A pager adapter whose tabs show an icon, and which names each page by a string resource.
 */
public interface PageIconProvider extends IconPagerAdapter {
	/**
	 * Returns the string resource id naming the page at the given index.
	 */
	int getTitleResId(int index);
}
