/*
 * Dialog button handler that opens the story screen for the current spot, passed under
 * "extra_spot". It then finishes the spot viewer, so going back does not return to it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.alrilia.watzzgoodapp.cahuenga.activities.OurStoryTimesActivity;
import com.alrilia.watzzgoodapp.cahuenga.activities.SpotViewerActivity;

public class SpotViewerOpenStoryClickListener implements DialogInterface.OnClickListener {

	final SpotViewerActivity activity;

	public SpotViewerOpenStoryClickListener(SpotViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent storyIntent = new Intent(activity, OurStoryTimesActivity.class);
		storyIntent.putExtra("extra_spot", SpotViewerActivity.getSpot(activity));
		activity.startActivity(storyIntent);
		activity.finish();
	
	}
}
