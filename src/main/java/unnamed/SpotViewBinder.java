package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilia.watzzgoodapp.cahuenga.model.Photo;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.model.WGCategory;

/**
 * Fills the spot rows of the feeds and pickers, and the like, favourite, recommendation and viewer
 * counts of the spot page.
 */
public class SpotViewBinder {

	/**
	 * Looks up the row's views once. The caller stores the holder as the view's tag, and bind
	 * reads it back from there.
	 */
	public static SpotViewHolder createHolder(View view) {
		SpotViewHolder holder = new SpotViewHolder();
		holder.contentView = view.findViewById(R.id.spot_content);
		holder.name = (TextView) view.findViewById(R.id.spot_name);
		holder.place = (TextView) view.findViewById(R.id.spot_place);
		holder.schedule = (TextView) view.findViewById(R.id.spot_schedule);
		holder.categoryIcon = (ImageView) view.findViewById(R.id.spot_category_icon);
		holder.thumbnail = (ImageView) view.findViewById(R.id.spot_thumbnail);
		holder.owner = (TextView) view.findViewById(R.id.spot_owner);
		holder.counts = (TextView) view.findViewById(R.id.spot_counts);
		holder.reviewButton = view.findViewById(R.id.spot_review_button);
		holder.photosButton = view.findViewById(R.id.spot_photos_button);
		return holder;
	}

	/**
	 * Gives the same holder as createHolder.
	 */
	public static SpotViewHolder createViewHolder(View view) {
		return createHolder(view);
	}

	/**
	 * Binds a feed row (full: with its owner, counts and buttons) or a picker row (name, place and
	 * time only). The view's tag must be its holder.
	 */
	public static void bindView(Context context, View view, Spot spot, boolean full) {
		// The one flag sets owner, counts and buttons together.
		bind(context, view, spot, full, full, full);
	}

	public static void bind(Context context, View view, Spot spot, boolean showOwner, boolean showCounts, boolean showActions) {
		// The tag must be a SpotViewHolder, or this cast throws.
		SpotViewHolder holder = (SpotViewHolder) view.getTag();
		holder.name.setText(spot.getName());
		// A spot without a location gets an empty place, so no earlier text stays in the row.
		holder.place.setText(spot.getSpotLocation() == null ? "" : spot.getSpotLocation().getName());
		holder.schedule.setText(spot.formatSchedule());
		holder.categoryIcon.setImageResource(categoryIcon(spot.getCategory()));
		// Skipped when the row has no thumbnail view or the spot has no photos. The cover is the
		// first photo the collection yields.
		if (holder.thumbnail != null && spot.getPhotos() != null && !spot.getPhotos().isEmpty()) {
			Photo cover = spot.getPhotos().iterator().next();
			ImageLoader.loadThumbnail(context, holder.thumbnail, cover.getThumbnailLink());
		}
		// Shown only when asked for and the spot has an owner.
		holder.owner.setVisibility(showOwner && spot.getOwner() != null ? View.VISIBLE : View.GONE);
		if (spot.getOwner() != null) {
			holder.owner.setText(spot.getOwner().getName());
		}
		holder.counts.setVisibility(showCounts ? View.VISIBLE : View.GONE);
		// The counts are filled in even when hidden.
		holder.counts.setText(String.format(context.getString(R.string.spot_row_counts),
				AppUtils.formatCount(spot.getLikeCount()), AppUtils.formatCount(spot.getCommentCount())));
		holder.reviewButton.setVisibility(showActions ? View.VISIBLE : View.GONE);
		holder.photosButton.setVisibility(showActions ? View.VISIBLE : View.GONE);
	}

	private static int categoryIcon(int category) {
		// Any category other than these three gets the enjoy icon.
		switch (WGCategory.fromIndex(category)) {
		case CATEGORY_SHOPPING:
			return R.drawable.icon_buy;
		case CATEGORY_DINING:
			return R.drawable.icon_eat;
		case CATEGORY_ATTRACTION:
			return R.drawable.icon_experience;
		default:
			return R.drawable.icon_enjoy;
		}
	}

	/**
	 * The people going, by name, or the going and invited counts when nobody but the owner is.
	 */
	public static void bindViewers(Context context, TextView view, Spot spot) {
		String ownerId = spot.getOwner() == null ? "" : spot.getOwner().getUserId();
		String names = spot.formatAcceptedUsers(context, 3, ownerId);
		view.setText(names.isEmpty() ? spot.formatCollectionCounts(context) : names);
	}

	/** The like count, marked when the user likes the spot. */
	public static void bindLikes(Context context, TextView view, Spot spot) {
		view.setText(String.format(context.getString(R.string.spot_like_count), AppUtils.formatCount(spot.getLikeCount())));
		// The selected state gives the liked look.
		view.setSelected(spot.isUserLike());
	}

	public static void bindRecommendations(Context context, TextView view, Spot spot) {
		view.setText(String.format(context.getString(R.string.spot_recommend_count), AppUtils.formatCount(spot.getRecommendCount())));
	}

	/** The favourite count, marked when the spot is one of the user's favourites. */
	public static void bindDislikes(Context context, TextView view, Spot spot) {
		view.setText(String.format(context.getString(R.string.spot_favorite_count), AppUtils.formatCount(spot.getFavCount())));
		view.setSelected(spot.isUserFavorite());
	}
}
