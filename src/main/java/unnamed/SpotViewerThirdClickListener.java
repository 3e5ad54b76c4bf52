package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.SpotViewerActivity;

class SpotViewerThirdClickListener implements View.OnClickListener
{
	final SpotDetailsFragment fragment;

	SpotViewerThirdClickListener(SpotDetailsFragment spotDetailsFragment)
	{
		fragment = spotDetailsFragment;
	}

	/**
	 * Opens the collectors list. The cast needs the fragment to be hosted by SpotViewerActivity.
	 */
	@Override
  public void onClick(View v)
  {
    ((SpotViewerActivity) fragment.getSherlockActivity()).showCollectors();
  }
}
