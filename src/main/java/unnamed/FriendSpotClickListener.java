/*
 * Switches the picker's spot filter to friends' spots. It records SpotType.FRIENDSPOT, lights the
 * friends image and colour, resets the all and saved images, puts the other backgrounds in the off
 * colour, and then asks the activity to refresh.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.GOODLocationPickerActivity;

public class FriendSpotClickListener implements View.OnClickListener {
    final GOODLocationPickerActivity activity;

    public FriendSpotClickListener(GOODLocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The type is stored before the refresh is started at the end.
        GOODLocationPickerActivity.setSpotType(activity, SpotType.FRIENDSPOT);

        GOODLocationPickerActivity.getAlriliaSpotView(activity).setImageResource(R.drawable.spot_type_all);
        GOODLocationPickerActivity.getFriendSpotView(activity).setImageResource(R.drawable.spot_type_friends_on);
        GOODLocationPickerActivity.getFavoriteSpotView(activity).setImageResource(R.drawable.spot_type_saved);

        GOODLocationPickerActivity.getAlriliaSpotView(activity).setBackgroundColor(activity.getResources().getColor(R.color.spot_type_off));
        GOODLocationPickerActivity.getMeSpotView(activity).setBackgroundColor(activity.getResources().getColor(R.color.spot_type_off));
        // The friend view is the only one not given the off colour; the me view is reset too, even
        // though its image is never changed.
        GOODLocationPickerActivity.getFriendSpotView(activity).setBackgroundColor(activity.getResources().getColor(R.color.spot_type_friends_on));
        GOODLocationPickerActivity.getFavoriteSpotView(activity).setBackgroundColor(activity.getResources().getColor(R.color.spot_type_off));

        // The tapped view is passed on to onRefreshStarted.
        activity.onRefreshStarted(v);
    }
}
