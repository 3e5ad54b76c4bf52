package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one spot row, kept as the row's tag.
 */
public class SpotViewHolder {
	/**
	 * Set by SpotViewBinder.createHolder; only three of these views have getters.
	 */
	View contentView;
	TextView name;
	TextView place;
	TextView schedule;
	ImageView categoryIcon;
	ImageView thumbnail;
	TextView owner;
	TextView counts;
	View reviewButton;
	View photosButton;

	public View getContentView() {
		return contentView;
	}

	public View getReviewButton() {
		return reviewButton;
	}

	public View getPhotosButton() {
		return photosButton;
	}
}
