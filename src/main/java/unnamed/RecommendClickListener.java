/*
 * Opens RecommendActivity for the fragment's current spot, passed as "extra_spot" and started from
 * the clicked view's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.RecommendActivity;

class RecommendClickListener implements View.OnClickListener
{
	final SpotDetailsFragment fragment;

	RecommendClickListener(SpotDetailsFragment spotDetailsFragment)
	{
		fragment = spotDetailsFragment;
	}

	@Override
  public void onClick(View v)
  {
    final Intent i = new Intent(v.getContext(), RecommendActivity.class);
    i.putExtra("extra_spot", fragment.spot);
    v.getContext().startActivity(i);
  }
}
