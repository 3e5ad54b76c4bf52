/*
 * A FetchCallback for MainActivity whose four callbacks have empty bodies, so messages, errors,
 * cancellation and completion are all ignored.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.activities.MainActivity;

public class NoOpFetchCallback implements FetchCallback {
    final MainActivity activity;

    public NoOpFetchCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onDone() {

    }
}
