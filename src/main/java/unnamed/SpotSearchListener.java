/*
 * Handles the reply to a spot search. No record and an error both show SEARCH_NO_RESULT; a
 * successful result goes to the activity's showSpots as a collection of spots.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.activities.EnjoyItActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

import java.util.Collection;

public class SpotSearchListener extends GOODRequestListener {

    final EnjoyItActivity activity;

    public SpotSearchListener(final EnjoyItActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoRecord() {
        AppUtils.showError(activity, ErrorCode.SEARCH_NO_RESULT);
    }

    @Override
    public void onError(GOODServerException exc) {
        AppUtils.showError(activity, ErrorCode.SEARCH_NO_RESULT);
    }

    @Override
    public void onSuccess(Object result) {

        // The raw result is cast to Collection unchecked, and its elements are taken to be Spot
        // objects.
        showSpots((Collection) result);

    }


    public void showSpots(final Collection<Spot> spots) {

        EnjoyItActivity.showSpots(activity, spots);
    }

}
