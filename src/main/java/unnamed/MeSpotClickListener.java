package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.GOODLocationPickerActivity;

/**
 * Switches the picker to MESPOT and restyles the spot buttons to mark it.
 */
public class MeSpotClickListener implements View.OnClickListener {
    final GOODLocationPickerActivity activity;

    public MeSpotClickListener(GOODLocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The spot type is set before refreshing so the reload uses the new type.
        GOODLocationPickerActivity.setSpotType(activity, SpotType.MESPOT);

        GOODLocationPickerActivity.getAlriliaSpotView(activity).setImageResource(2130837690);
        GOODLocationPickerActivity.getFriendSpotView(activity).setImageResource(2130837766);
        GOODLocationPickerActivity.getFavoriteSpotView(activity).setImageResource(2130837764);

        GOODLocationPickerActivity.getAlriliaSpotView(activity).setBackgroundColor(activity.getResources().getColor(2131361914));
        // Here the me view gets the distinct colour while the other three share one.
        GOODLocationPickerActivity.getMeSpotView(activity).setBackgroundColor(activity.getResources().getColor(2131361911));
        GOODLocationPickerActivity.getFriendSpotView(activity).setBackgroundColor(activity.getResources().getColor(2131361914));
        GOODLocationPickerActivity.getFavoriteSpotView(activity).setBackgroundColor(activity.getResources().getColor(2131361914));

        // Reloads the list for the newly chosen spot type.
        activity.onRefreshStarted(v);
    }
}
