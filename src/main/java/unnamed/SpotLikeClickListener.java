/*
 * Toggles a like on the spot. It sends the request through the host activity's spice manager,
 * flips the local like state at once without waiting for a reply, and rebinds the clicked
 * TextView's like count.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.alrilia.watzzgoodapp.cahuenga.activities.AbstractGOODFragmentActivityBase;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelNoReturn;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;

class SpotLikeClickListener implements View.OnClickListener
{
	final SpotDetailsFragment fragment;

	SpotLikeClickListener(SpotDetailsFragment spotDetailsFragment)
	{
		fragment = spotDetailsFragment;
	}

	@Override
  public void onClick(View v)
  {
		new SpotRequests(v.getContext()).toggleSpotLike(((AbstractGOODFragmentActivityBase) v.getContext()).getSpiceManager(),
        new GOODRequestListener<ResponseModelNoReturn, Object>(), fragment.spot);
		fragment.spot.toggleLike();
		SpotViewBinder.bindLikes(fragment.getSherlockActivity(), ((TextView)v), fragment.spot);
  } }
