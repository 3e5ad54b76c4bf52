/*
 * Toggles the spot's favorite state. It sends the toggle request through the host activity's spice
 * manager, flips the local spot at once without waiting for a reply, and rebinds the clicked
 * TextView with bindDislikes. The host must be an AbstractGOODFragmentActivityBase and the view a
 * TextView.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.alrilia.watzzgoodapp.cahuenga.activities.AbstractGOODFragmentActivityBase;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelNoReturn;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;

class SpotDislikeClickListener implements View.OnClickListener
{
	final SpotDetailsFragment fragment;

	SpotDislikeClickListener(SpotDetailsFragment spotDetailsFragment)
	{
		fragment = spotDetailsFragment;
	}

	@Override
  public void onClick(View v)
  {
		new SpotService(v.getContext()).toggleFavoriteSpot(((AbstractGOODFragmentActivityBase) v.getContext()).getSpiceManager(), new GOODRequestListener<ResponseModelNoReturn, Object>(), fragment.spot);
		fragment.spot.toggleFavorite();
		SpotViewBinder.bindDislikes(fragment.getSherlockActivity(), ((TextView)v), fragment.spot);
  }
}
