/*
 * Binds spots to list rows through SpotViewBinder and keeps the holder it creates as the row tag.
 * When an action listener is given, each bind attaches a touch listener to the row's content view.
 * That touch listener feeds a new gesture detector built for the row's position.
 */
package unnamed;

import android.support.v4.view.GestureDetectorCompat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alrilia.watzzgoodapp.cahuenga.model.Spot;

import java.util.ArrayList;

public class SpotAdapter extends BaseAdapter {

	private ArrayList<Spot> spots;
	private final Context context;
	SpotActionListener listener = null;

	public SpotAdapter(Context context, ArrayList<Spot> data, SpotActionListener listener) {
		super();
		spots = data;
		this.context = context;
		this.listener = listener; 
	}

	@Override
	public int getCount() {
		return spots.size();
	}

	@Override
	public Object getItem(int position) {
		return spots.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SpotViewHolder holder = null;
		View view = convertView;

		if (view == null) {
			view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item_spot, parent, false);
			holder = SpotViewBinder.createHolder(view);
			view.setTag(holder);
		}else {
			// Reads the holder set when this view was first inflated.
			holder = (SpotViewHolder) convertView.getTag();
		}

		Spot spot = spots.get(position);
		SpotViewBinder.bind(context, view, spot, false, false, false);
		// The background is reset to white on every bind.
		view.setBackgroundColor(view.getResources().getColor(R.color.white));
		if(listener != null) {
			// A new detector and touch listener are made on every bind, replacing the earlier one.
			// This way a recycled row's gestures report the current position.
			GestureDetectorCompat gesturedetector = new GestureDetectorCompat(context, new SpotGestureListener(this, position));
			holder.getContentView().setOnTouchListener(new SpotTouchListener(this, gesturedetector));
		}

		return view; 
	}
}
