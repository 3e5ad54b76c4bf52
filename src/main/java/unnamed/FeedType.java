package unnamed;

/**
 * Selects which of the two SpotRequests loaders GoodFeedFragment.loadPage calls.
 */
enum FeedType {
	GOODFEED, FRIENDFEED;
}
