/*
 * Opens the location picker from the location field. The typed title is saved into the spot first
 * because populateViews, run on return, rewrites the title field from the spot.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.LocationPickerActivity;

class OpenLocationPickerListener implements View.OnClickListener {

    final PlanItSpotFragment fragment;

    OpenLocationPickerListener(PlanItSpotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.saveTitle();
        Intent i = new Intent(fragment.getSherlockActivity(),
                LocationPickerActivity.class);
        // The current location is passed only when it has a non-empty name, so a spot without a
        // named place opens the picker without a starting location.
        if (!fragment.spot.getSpotLocation().getName().isEmpty()) {
            i.putExtra("LocationPickerActivity:Location",
                    fragment.spot.getSpotLocation());
        }
        i.putExtra("LocationPickerActivity:Mode",
                1);
        // Request code 99 routes the result to the location branch of onActivityResult.
        fragment.startActivityForResult(i, 99);

    }
}
