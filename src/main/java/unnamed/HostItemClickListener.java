/*
 * List item click listener that passes the tapped position to selectItem on the host activity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.alrilia.watzzgoodapp.cahuenga.activities.GOODHostActivity;

public class HostItemClickListener implements AdapterView.OnItemClickListener {

    final GOODHostActivity activity;

    public HostItemClickListener(final GOODHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id is ignored; the other two arguments are fixed at false and 0.
        GOODHostActivity.selectItem(activity, position, false, 0);
    }

}
