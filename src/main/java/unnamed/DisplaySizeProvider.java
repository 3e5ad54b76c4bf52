package unnamed;

import android.graphics.Point;

/**
 * The size a page shows its video at; null leaves the video its page's size.
 */
public interface DisplaySizeProvider {
	/**
	 * A non-null Point replaces the page's size for the video.
	 */
	Point getSize();
}
