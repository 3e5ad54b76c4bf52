/*
 * Opens SpotViewerActivity for the captured spot with "extra_default_page" set to 2, starting it
 * from the clicked view's context. SpotCardAdapter attaches it to a card's photos button.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.SpotViewerActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;

class SpotCardPhotosClickListener implements View.OnClickListener {
	
	final SpotCardAdapter adapter;
	private final Spot spot;

	SpotCardPhotosClickListener(final SpotCardAdapter adapter,final Spot spot){
		this.adapter=adapter;
		this.spot=spot;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(v.getContext(), SpotViewerActivity.class);
		intent.putExtra("extra_spot", spot);
		intent.putExtra("extra_default_page",
				2);
		v.getContext().startActivity(intent);
	}

}
