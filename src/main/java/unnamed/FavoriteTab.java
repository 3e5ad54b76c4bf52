/*
 * Names the favorites list that FavoritesFragment requests pages for.
 */
package unnamed;

enum FavoriteTab {
	SPOTS,
	TIMESNAPS,
	COUPONS
}
