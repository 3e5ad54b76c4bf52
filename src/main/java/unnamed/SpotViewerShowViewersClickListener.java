/*
 * Asks the host SpotViewerActivity to show the spot's viewers; the cast throws if the fragment
 * sits in any other activity.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.SpotViewerActivity;

class SpotViewerShowViewersClickListener implements View.OnClickListener
{
	final SpotDetailsFragment fragment;

	SpotViewerShowViewersClickListener(SpotDetailsFragment spotDetailsFragment)
	{
		fragment = spotDetailsFragment;
	}

	@Override
  public void onClick(View v)
  {
    ((SpotViewerActivity) fragment.getSherlockActivity()).showViewers();
  }
}
