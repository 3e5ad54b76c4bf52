/*
 * Shows spots in a single plain row layout. Each new view gets a SpotViewBinder holder as its tag,
 * and each bind fills the row through SpotViewBinder. Clicking a row opens SpotViewerActivity on
 * page 1 through SpotItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alrilia.watzzgoodapp.cahuenga.model.Spot;

import java.util.List;

public class SpotListAdapter extends BaseAdapter {

	private final Context context;
	private List<Spot> spots;

	public SpotListAdapter(Context context, List<Spot> spots) {
		this.spots = spots;
		this.context = context;
	}

	public int getCount() {
		return spots.size();
	}

	public Object getItem(final int position) {
		return spots.get(position);
	}

	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
		if (view == null) {
			final LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.list_row_spot, parent, false);
			view.setTag(SpotViewBinder.createViewHolder(view));
		}

		final Spot spot = spots.get(position);

		SpotViewBinder.bindView(context, view, spot, true);
		view.setBackgroundColor(view.getResources().getColor(R.color.white));
		// A new listener per bind ties a recycled row to the spot it now shows.
		view.setOnClickListener(new SpotItemClickListener(this, spot));

		return view;
	}
	

}
