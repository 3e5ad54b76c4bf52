package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.GOODLocationPickerActivity;

/**
 * Switches the picker to WATZZGOODSPOT and restyles the spot buttons to mark it.
 */
public class AlriliaSpotClickListener implements View.OnClickListener {
    final GOODLocationPickerActivity activity;

    public AlriliaSpotClickListener(GOODLocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The spot type is set before refreshing so the reload uses the new type.
        GOODLocationPickerActivity.setSpotType(activity, SpotType.WATZZGOODSPOT);

        GOODLocationPickerActivity.getAlriliaSpotView(activity).setImageResource(2130837692);
        GOODLocationPickerActivity.getFriendSpotView(activity).setImageResource(2130837766);
        GOODLocationPickerActivity.getFavoriteSpotView(activity).setImageResource(2130837764);

        // Only this view gets the distinct colour; the other three share one colour.
        GOODLocationPickerActivity.getAlriliaSpotView(activity).setBackgroundColor(activity.getResources().getColor(2131361848));
        GOODLocationPickerActivity.getMeSpotView(activity).setBackgroundColor(activity.getResources().getColor(2131361914));
        GOODLocationPickerActivity.getFriendSpotView(activity).setBackgroundColor(activity.getResources().getColor(2131361914));
        GOODLocationPickerActivity.getFavoriteSpotView(activity).setBackgroundColor(activity.getResources().getColor(2131361914));

        // Reloads the list for the newly chosen spot type.
        activity.onRefreshStarted(v);
    }
}
