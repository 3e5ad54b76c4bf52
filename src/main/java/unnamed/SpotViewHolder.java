package unnamed;

import android.widget.TextView;

/**
 * The views of one spot row, kept as the row's tag.
 */
public class SpotViewHolder {
	TextView name;
	TextView place;
	TextView schedule;
}
