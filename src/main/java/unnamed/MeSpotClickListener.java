/*
 * Switches the spot filter to the user's own spots. It stores SpotType.MESPOT, puts the all,
 * friends and saved images in their plain state, gives only the me view the on colour, and then
 * refreshes.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.GOODLocationPickerActivity;

public class MeSpotClickListener implements View.OnClickListener {
    final GOODLocationPickerActivity activity;

    public MeSpotClickListener(GOODLocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The type is stored before the refresh is started at the end.
        GOODLocationPickerActivity.setSpotType(activity, SpotType.MESPOT);

        // No image is set for the me view, so it is highlighted by its background colour alone.
        GOODLocationPickerActivity.getAlriliaSpotView(activity).setImageResource(R.drawable.spot_type_all);
        GOODLocationPickerActivity.getFriendSpotView(activity).setImageResource(R.drawable.spot_type_friends);
        GOODLocationPickerActivity.getFavoriteSpotView(activity).setImageResource(R.drawable.spot_type_saved);

        GOODLocationPickerActivity.getAlriliaSpotView(activity).setBackgroundColor(activity.getResources().getColor(R.color.spot_type_off));
        // Here the me view gets the distinct colour while the other three share one.
        GOODLocationPickerActivity.getMeSpotView(activity).setBackgroundColor(activity.getResources().getColor(R.color.spot_type_me_on));
        GOODLocationPickerActivity.getFriendSpotView(activity).setBackgroundColor(activity.getResources().getColor(R.color.spot_type_off));
        GOODLocationPickerActivity.getFavoriteSpotView(activity).setBackgroundColor(activity.getResources().getColor(R.color.spot_type_off));

        // The tapped view is passed on so the activity can start its refresh from this click.
        activity.onRefreshStarted(v);
    }
}
