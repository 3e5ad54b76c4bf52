/*
 * A MarkerFilter that scrolls the picker's list to the selected row each time a marker is checked,
 * and rejects every marker.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.activities.GOODLocationPickerActivity;

public class SelectionScrollFilter implements MarkerFilter {
    final GOODLocationPickerActivity activity;

    public SelectionScrollFilter(GOODLocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(MapMarker mapMarker) {
        // -1 means no selection, so the list is left where it is.
        if (-1 != GOODLocationPickerActivity.getSelectedPosition(activity)) {
            GOODLocationPickerActivity.getListView(activity).setSelection(GOODLocationPickerActivity.getSelectedPosition(activity));
        }
        return false;
    }
}
