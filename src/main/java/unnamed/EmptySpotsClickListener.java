/*
 * Opens ShareItActivity with the camera and show-spot-at-creation steps bypassed, using request
 * code 180. SpotSelectionFragment.onActivityResult resets the spot list when that result is OK.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.ShareItActivity;

class EmptySpotsClickListener implements View.OnClickListener
{
	final SpotSelectionFragment fragment;

	EmptySpotsClickListener(SpotSelectionFragment spotSelectionFragment)
	{
		fragment = spotSelectionFragment;
	}

	@Override
  public void onClick(View v)
  {
		Intent i = new Intent(fragment.getSherlockActivity(), ShareItActivity.class);
    i.putExtra("extra_bypass_camera", true);
    i.putExtra("extra_bypass_show_spot_at_creation", true);
    fragment.startActivityForResult(i, 180);
  }
}
