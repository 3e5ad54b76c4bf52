/*
 * Opens SpotViewerActivity for the captured spot with "extra_default_page" set to 1, starting it
 * from the clicked view's context. SpotListAdapter attaches it to each plain spot row.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.SpotViewerActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;

class SpotItemClickListener implements View.OnClickListener {
	
	final SpotListAdapter adapter;
	private final Spot spot ;
	
	SpotItemClickListener(final SpotListAdapter adapter,final Spot spot){
		this.adapter=adapter;
		this.spot=spot;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(v.getContext(), SpotViewerActivity.class);
		intent.putExtra("extra_spot", spot);
		intent.putExtra(
				"extra_default_page",
				1);
		v.getContext().startActivity(intent);
	}

}
