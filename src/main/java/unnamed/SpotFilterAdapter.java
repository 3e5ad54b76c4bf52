package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.alrilia.watzzgoodapp.cahuenga.model.Spot;

import java.util.ArrayList;

/**
 * Spot list that can be filtered by text. While a filter is active, originalSpots holds the full
 * original list and spots holds what is shown.
 */
public class SpotFilterAdapter extends BaseAdapter implements Filterable {

	private final Context context;
	ArrayList<Spot> spots;
	ArrayList<Spot> originalSpots;
	private SpotNameFilter filter;
	/**
	 * Guards the swapping of spots and originalSpots, which the filter changes off the UI thread.
	 */
	final Object lock = new Object();

	public SpotFilterAdapter(Context context, ArrayList<Spot> spots) {
		this.spots = spots;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Counts the shown list, which may be filtered.
		return spots.size();
	}

	@Override
	public Object getItem(final int position) {
		return spots.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
		if (view == null) {
			final LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.list_row_gift, parent, false);
			view.setTag(SpotViewBinder.createViewHolder(view));
		}

		final Spot spot = spots.get(position);

		SpotViewBinder.bindView(context, view, spot, false);

		return view;
	}

	@Override
	public Filter getFilter() {
		// Created lazily; the same filter instance is used for every query.
		if (filter == null) {
			filter = new SpotNameFilter(this);
		}
		return filter;
	}

	public void restoreOriginalSpots() {
		synchronized (lock) {
			// The saved original list is emptied before it becomes spots, so after this call spots
			// is always empty. The filter takes a fresh snapshot next time.
			if (originalSpots != null) {
				originalSpots.clear();
				spots = originalSpots;
				originalSpots = null;
			} else {
				spots.clear();
			}
		}
		notifyDataSetChanged();
	}
}
