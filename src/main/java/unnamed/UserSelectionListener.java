/*
 * Opens the user selection screen for the spot under request code 102. On success onActivityResult
 * copies back only the owner collection from the returned spot.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.UserSelectionActivity;

class UserSelectionListener implements View.OnClickListener {

    final PlanItSpotFragment fragment;

    UserSelectionListener(PlanItSpotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The title is saved first so the spot passed along, and the field refilled on return,
        // keep the typed title.
        fragment.saveTitle();
        Intent i = new Intent();
        i.putExtra("extra_spot", fragment.spot);
        i.setClass(fragment.getSherlockActivity(), UserSelectionActivity.class);
        fragment.startActivityForResult(i, 102);
    }
}
