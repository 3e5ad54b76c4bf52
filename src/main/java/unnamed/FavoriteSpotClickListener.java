package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.GOODLocationPickerActivity;

/**
 * Switches the picker to FAVORITESPOT and restyles the spot buttons to mark it.
 */
public class FavoriteSpotClickListener implements View.OnClickListener {
    final GOODLocationPickerActivity activity;

    public FavoriteSpotClickListener(GOODLocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The spot type is set before refreshing so the reload uses the new type.
        GOODLocationPickerActivity.setSpotType(activity, SpotType.FAVORITESPOT);

        GOODLocationPickerActivity.getAlriliaSpotView(activity).setImageResource(2130837690);
        GOODLocationPickerActivity.getFriendSpotView(activity).setImageResource(2130837766);
        GOODLocationPickerActivity.getFavoriteSpotView(activity).setImageResource(2130837765);

        GOODLocationPickerActivity.getAlriliaSpotView(activity).setBackgroundColor(activity.getResources().getColor(2131361914));
        GOODLocationPickerActivity.getMeSpotView(activity).setBackgroundColor(activity.getResources().getColor(2131361914));
        GOODLocationPickerActivity.getFriendSpotView(activity).setBackgroundColor(activity.getResources().getColor(2131361914));
        // The favourite view gets the distinct colour; the other three share one colour.
        GOODLocationPickerActivity.getFavoriteSpotView(activity).setBackgroundColor(activity.getResources().getColor(2131361913));

        // Reloads the list for the newly chosen spot type.
        activity.onRefreshStarted(v);
    }
}
