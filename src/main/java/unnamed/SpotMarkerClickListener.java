/*
 * Marker click listener that looks up the spot stored under the marker's title in the activity's
 * marker-to-spot map. It then opens SpotViewerActivity for that spot in SIMPLE view mode.
 */
package unnamed;

import android.content.Intent;

import com.alrilia.watzzgoodapp.cahuenga.activities.EnjoyItActivity;
import com.alrilia.watzzgoodapp.cahuenga.activities.SpotViewerActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;

public class SpotMarkerClickListener implements MarkerClickListener {

    final EnjoyItActivity activity;

    public SpotMarkerClickListener(final EnjoyItActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMarkerClick(MapMarker spotMarker) {

        // The marker's title is the only key used to find the spot.
        Spot spot = EnjoyItActivity.getMarkerSpotMap(activity).get(spotMarker.getTitle());

        // Show the spot details
        Intent intent = new Intent(activity, SpotViewerActivity.class);
        intent.putExtra("extra_spot", spot);
        intent.putExtra("extra_display_mode", SpotViewMode.SIMPLE);
        activity.startActivity(intent);

    }

}
