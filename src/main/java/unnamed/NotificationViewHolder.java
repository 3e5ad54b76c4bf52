/*
 * Caches a notification row's child views so binding skips repeated lookups by id.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class NotificationViewHolder {
	TextView title;
	TextView date;
	TextView note;
	ImageView icon;
}
