/*
 * A Runnable that puts a new ScrollDirectionListener on the picker's list and passes itself, so
 * the listener reaches the activity through it.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.activities.GOODLocationPickerActivity;

public class ScrollListenerSetup implements Runnable {
    final GOODLocationPickerActivity activity;

    public ScrollListenerSetup(GOODLocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GOODLocationPickerActivity.getListView(activity).setOnScrollListener(new ScrollDirectionListener(this));
    }
}
