/*
 * Shows the user's credit as the summary of SettingsFragment's credit preference once the profile
 * request returns; errors and empty results leave the summary unchanged.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.alrilia.watzzgoodapp.cahuenga.model.User;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

class UserRequestListener extends GOODRequestListener {
    final SettingsFragment owner;

    UserRequestListener(SettingsFragment settings) {
        owner = settings;
    }

    @SuppressLint("DefaultLocale")
    public void updateSummary(User user) {
        // The credit is shown as plain String.valueOf text with no locale formatting.
        owner.creditPref.setSummary(String.valueOf(user.getCredit()));
    }

    @Override
    public void onResults(Object obj) {
        updateSummary((User) obj);
    }

    @Override
    public void onError(GOODServerException e) {

    }

    @Override
    public void onNoRecord() {

    }
}
