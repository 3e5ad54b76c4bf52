/*
 * Shows spots in two layouts. Spots with at least one video or photo use the card layout (type 0),
 * and all others use the plain row (type 1). A holder from SpotViewBinder is stored on each new
 * view. Every bind fills the view through SpotViewBinder and attaches fresh handlers that open
 * SpotViewerActivity: page 1 for the whole card, 3 for the review button and 2 for the photos
 * button.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alrilia.watzzgoodapp.cahuenga.model.Spot;

import java.util.ArrayList;

public class SpotCardAdapter extends BaseAdapter {

	private final Context context;
	private ArrayList<Spot> spots;

	public SpotCardAdapter(Context context, ArrayList<Spot> spots) {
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
	public int getItemViewType(int position) {
		final Spot spot = spots.get(position);
		// Null or empty media lists count as none. For example, photos null and videos empty gives
		// type 1.
		if (spot.getVideos() != null && spot.getVideos().size() > 0) {
			return 0;
		}
		if (spot.getPhotos() != null && spot.getPhotos().size() > 0) {
			return 0;
		}
		return 1;
	}

	@Override
	public int getViewTypeCount() {
		// Two types keep a recycled plain row from being handed to a card position, and the
		// reverse.
		return 2;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
		final int layoutType = getItemViewType(position);
		SpotViewHolder spotViewHolder;
		if (view == null) {
			final LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			switch (layoutType) {
			case 0:
				view = inflater.inflate(R.layout.list_row_spot_card, parent,
						false);
				break;
			case 1:
				view = inflater
						.inflate(R.layout.list_row_spot, parent, false);
				break;
			// Not reached, because getItemViewType only returns 0 or 1.
			default:
				break;
			}

			spotViewHolder = SpotViewBinder.createViewHolder(view);

			view.setTag(spotViewHolder);
		} else {
			spotViewHolder = (SpotViewHolder) view.getTag();
		}

		final Spot spot = spots.get(position);

		SpotViewBinder.bindView(context, view, spot, true);
		view.setBackgroundColor(view.getResources().getColor(R.color.white));
		view.setOnClickListener(new SpotCardClickListener(this,spot));
		spotViewHolder.getReviewButton().setOnClickListener(new SpotCardReviewClickListener(this,spot));
		spotViewHolder.getPhotosButton().setOnClickListener(new SpotCardPhotosClickListener(this,spot));

		return view;
	}
	
	

}
