/*
 * Decides whether the Facebook sync checkbox may change. Turning it on while logged out starts a
 * login and vetoes the change. Turning it on while logged in requests a sync and accepts it.
 * Turning it off, or any non-Boolean value, is accepted with no other action.
 */
package unnamed;

import android.preference.Preference;

import com.alrilia.watzzgoodapp.cahuenga.activities.GOODHostActivity;

class FacebookSyncChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment owner;

    FacebookSyncChangeListener(SettingsFragment settings) {
        owner = settings;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (newValue instanceof Boolean) {
            Boolean value = (Boolean) newValue;
            if (value) {
                // facebookHelper is assigned in SettingsFragment.onResume, so this relies on the
                // fragment having resumed.
                if (!owner.facebookHelper.isLoggedIn()) {
                    FacebookLoginCallback callback = new FacebookConnectCallback(owner, ((GOODHostActivity) owner.getActivity()).getSpiceManager(), owner.facebookHelper);
                    owner.facebookHelper.login(callback);
                    // Returning false keeps the box unchecked until FacebookConnectCallback ticks
                    // it after a successful login.
                    return false;
                } else {
                    SyncInfoStore.requestSync(owner.getActivity());
                }
            }
        }

        return true;
    }
}
