package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alrilia.watzzgoodapp.cahuenga.model.Spot;

/**
 * Fills the spot rows.
 */
public class SpotViewBinder {

	public static SpotViewHolder createViewHolder(View view) {
		SpotViewHolder holder = new SpotViewHolder();
		holder.name = (TextView) view.findViewById(R.id.spot_name);
		holder.place = (TextView) view.findViewById(R.id.spot_place);
		holder.schedule = (TextView) view.findViewById(R.id.spot_schedule);
		return holder;
	}

	/**
	 * Shows the spot's name, place and time. The view's tag must be its holder.
	 */
	public static void bindView(Context context, View view, Spot spot, boolean full) {
		SpotViewHolder holder = (SpotViewHolder) view.getTag();
		holder.name.setText(spot.getName());
		holder.place.setText(spot.getSpotLocation() == null ? "" : spot.getSpotLocation().getName());
		holder.schedule.setText(spot.formatSchedule());
	}
}
