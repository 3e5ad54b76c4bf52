/*
 * Switches the picker's spot filter to saved spots. It records SpotType.FAVORITESPOT, lights the
 * saved image and resets the all and friends images. The saved view gets its own colour while the
 * other three get the off colour, and the activity is then asked to refresh.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.GOODLocationPickerActivity;

public class FavoriteSpotClickListener implements View.OnClickListener {
    final GOODLocationPickerActivity activity;

    public FavoriteSpotClickListener(GOODLocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The type is set before the views change and before onRefreshStarted, in the same order
        // as the other spot listeners.
        GOODLocationPickerActivity.setSpotType(activity, SpotType.FAVORITESPOT);

        GOODLocationPickerActivity.getAlriliaSpotView(activity).setImageResource(R.drawable.spot_type_all);
        GOODLocationPickerActivity.getFriendSpotView(activity).setImageResource(R.drawable.spot_type_friends);
        // Only the saved image uses its _on drawable here; the all and friends images go back to
        // their plain drawables.
        GOODLocationPickerActivity.getFavoriteSpotView(activity).setImageResource(R.drawable.spot_type_saved_on);

        GOODLocationPickerActivity.getAlriliaSpotView(activity).setBackgroundColor(activity.getResources().getColor(R.color.spot_type_off));
        GOODLocationPickerActivity.getMeSpotView(activity).setBackgroundColor(activity.getResources().getColor(R.color.spot_type_off));
        GOODLocationPickerActivity.getFriendSpotView(activity).setBackgroundColor(activity.getResources().getColor(R.color.spot_type_off));
        // The favourite view gets the distinct colour; the other three share one colour.
        GOODLocationPickerActivity.getFavoriteSpotView(activity).setBackgroundColor(activity.getResources().getColor(R.color.spot_type_saved_on));

        activity.onRefreshStarted(v);
    }
}
