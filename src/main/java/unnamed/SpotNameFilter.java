package unnamed;

import android.annotation.SuppressLint;
import android.widget.Filter;

import com.alrilia.watzzgoodapp.cahuenga.model.Spot;

import java.util.ArrayList;

/**
 * Matches spots whose name, description and address contain the keyword, ignoring case.
 */
class SpotNameFilter extends Filter {

	final SpotFilterAdapter adapter;
	
	SpotNameFilter(final SpotFilterAdapter adapter){
		this.adapter=adapter;
	}

	@SuppressLint("DefaultLocale")
	@Override
	protected FilterResults performFiltering(CharSequence constraint) {

		final FilterResults filterResults = new FilterResults();

		// We implement here the filter logic
		if (adapter.originalSpots == null) {
			// Save away the original list if we haven't done so
			// already.
			synchronized (adapter.lock) {
				// On the first run, the full list moves to originalSpots and spots becomes a copy,
				// so the original survives any filtering.
				adapter.originalSpots = adapter.spots;
				adapter.spots = new ArrayList<Spot>(adapter.originalSpots);
			}
		}
		if (constraint == null || constraint.length() == 0) {
			// No filter implies we should return all the cached
			// entries.
			synchronized (adapter.lock) {
				// An empty or null query gives back the full original list.
				filterResults.values = adapter.originalSpots;
				filterResults.count = adapter.originalSpots.size();
			}
		} else {
			// Lower-cased with the default locale, the same as the text it is compared to.
			final String keyword = constraint.toString().toLowerCase();
			final ArrayList<Spot> unfiltered = adapter.originalSpots;

			final int count = unfiltered.size();
			final ArrayList<Spot> newValues = new ArrayList<Spot>(count);

			for (int i = 0; i < count; i++) {
				final Spot spot = unfiltered.get(i);

				// Any of these parts that is null becomes the text "null". getSpotLocation must
				// not be null.
				final String spotName = (spot.getName() + " "
						+ spot.getDescription() + " "
						+ spot.getSpotLocation().getVicinity()).toLowerCase();
				if (spotName.contains(keyword)) {
					newValues.add(spot);
				} else {
					// Any word that contains the keyword also contains it in the whole joined
					// text, so this loop never adds a spot the check above missed.
					final String firstWords[] = spotName.split(" ");
					for (final String word : firstWords) {
						if (word.contains(keyword)) {
							newValues.add(spot);
							break;
						}
					}
				}
			}
			// Set and return
			filterResults.values = newValues;
			filterResults.count = newValues.size();
		}

		return filterResults;

	}

	// Handles the results
	@Override
	protected void publishResults(CharSequence constraint,
			FilterResults filterResults) {

		@SuppressWarnings("unchecked")
		final ArrayList<Spot> newValues = (ArrayList<Spot>) filterResults.values;
		// The shown list is replaced with the results, which may be the original list itself.
		adapter.spots = newValues;
		if (filterResults.count > 0) {
			adapter.notifyDataSetChanged();
		} else {
			// With no results, the list is invalidated rather than just changed.
			adapter.notifyDataSetInvalidated();
		}
	}
}
