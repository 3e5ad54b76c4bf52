/*
 * Reacts to a Facebook login started from the settings screen. Only a successful login has an
 * effect: it passes the session to FacebookSync with the host's SpiceManager and then ticks the
 * sync checkbox. Messages, cancel, permission denial and errors do nothing, so the box stays
 * unchecked.
 */
package unnamed;

import com.octo.android.robospice.SpiceManager;

import android.preference.CheckBoxPreference;

class FacebookConnectCallback implements FacebookLoginCallback {
    private SpiceManager spiceManager;
    private FacebookManager helper;
    final SettingsFragment owner;

    public FacebookConnectCallback(SettingsFragment settings, SpiceManager spiceManager, FacebookManager sessionHelper) {
        owner = settings;
        this.spiceManager = spiceManager;
        helper = sessionHelper;
    }

    @Override
    public void onLoggedIn() {
        // The box is ticked here rather than in the change listener, so it turns on only after
        // login has succeeded.
        FacebookSync.onSessionReady(owner.getActivity(), spiceManager, helper);
        ((CheckBoxPreference) owner.findPreference("pref_facebook_sync")).setChecked(true);
    }

    @Override
    public void onMessage(String userId) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onPermissionDenied(FacebookError error) {

    }

    @Override
    public void onError(Throwable throwable) {

    }
}
