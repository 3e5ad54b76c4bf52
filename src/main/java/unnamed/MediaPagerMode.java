/*
 * Selects how MediaPagerAdapter builds pages: NORMAL plain images, FULL zoomable photos.
 */
package unnamed;

public enum MediaPagerMode {
	NORMAL,
	FULL;
}
