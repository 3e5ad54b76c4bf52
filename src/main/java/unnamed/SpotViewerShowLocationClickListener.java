/*
 * Asks the host SpotViewerActivity to show the spot's location; the cast throws if the fragment
 * sits in any other activity.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.SpotViewerActivity;

class SpotViewerShowLocationClickListener implements View.OnClickListener
{
	final SpotDetailsFragment fragment;

	SpotViewerShowLocationClickListener(SpotDetailsFragment spotDetailsFragment)
	{
		fragment = spotDetailsFragment;
	}

	@Override
  public void onClick(View v)
  {
    ((SpotViewerActivity) fragment.getSherlockActivity()).showLocation();
  }
  }
