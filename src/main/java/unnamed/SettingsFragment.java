/*
 * Builds the settings screen from R.xml.preferences and wires its entries. These cover the
 * password dialog, the about, terms and open-source pages, the app version and the Facebook sync
 * switch, which works only in one app flavor. Its package-visible fields are the state its helper
 * listeners share: the progress and password dialogs, the credit preference that
 * UserRequestListener fills, and the Facebook helper. onCreate also requests the user's profile
 * from the server to fill in the credit summary.
 */
package unnamed;

import com.github.machinarius.preferencefragment.PreferenceFragment;
import com.octo.android.robospice.SpiceManager;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;

import com.alrilia.watzzgoodapp.cahuenga.activities.AboutActivity;
import com.alrilia.watzzgoodapp.cahuenga.activities.GOODHostActivity;
import com.alrilia.watzzgoodapp.cahuenga.activities.WebActivity;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;

public class SettingsFragment extends PreferenceFragment {

    /**
     * Created once in onCreate and shared: PasswordSubmitClickListener shows it and
     * ChangePasswordRequestListener dismisses it. The user cannot cancel it.
     */
    ProgressDialog progressDialog;
    /**
     * Null until the change-password preference is first clicked; each click replaces it with a
     * new dialog.
     */
    AlertDialog passwordDialog;
    Preference creditPref;
    /**
     * Assigned in onResume, not onCreate; FacebookSyncChangeListener reads it when the sync box
     * changes.
     */
    FacebookManager facebookHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(getString(R.string.applicationName));
        progressDialog.setMessage(getString(R.string.information_please_wait));
        progressDialog.setCancelable(false);

        // The preferences must be added before any findPreference call, otherwise the lookups
        // below return null.
        addPreferencesFromResource(R.xml.preferences);
        creditPref = findPreference("creditPref");

        Preference changePasswordPref = findPreference("changePasswordPref");
        changePasswordPref.setOnPreferenceClickListener(new ChangePasswordClickListener(this));

        Preference aboutPref = findPreference("aboutPref");
        aboutPref.setIntent(new Intent(getActivity(), AboutActivity.class));

        Preference version = findPreference("versionPref");
        version.setSummary(AppUtils.getVersionName());

        Preference terms = findPreference("termsPref");
        Intent termsIntent = new Intent(getActivity(), WebActivity.class);
        termsIntent.putExtra("extra_url", "http://www.app.example/resources/terms.html");
        terms.setIntent(termsIntent);

        Preference source = findPreference("openSourcePref");
        Intent sourceIntent = new Intent(getActivity(), WebActivity.class);
        sourceIntent.putExtra("extra_url", "http://www.app.example/resources/opensourcelicense.html");
        source.setIntent(sourceIntent);

        Preference facebookSync = findPreference("pref_facebook_sync");
        AppFlavor flavor = ((AppApplication) getActivity().getApplication()).getFlavor();
        // Other flavors disable the preference and show it greyed out, and no change listener is
        // attached.
        if (flavor.equals(AppFlavor.FACEBOOK_VERSION_WITH_GOOGLE)) {
            facebookSync.setOnPreferenceChangeListener(new FacebookSyncChangeListener(this));
        } else {
            facebookSync.setEnabled(false);
            facebookSync.setShouldDisableView(true);
        }

        LoginSession session = LoginSession.loadSession(getActivity());
        ServiceApi service = new ServiceApi(getActivity());
        SpiceManager spice = ((GOODHostActivity) getActivity()).getSpiceManager();
        GOODRequestListener requestListener = new UserRequestListener(this);
        // This needs a saved session with a profile; the reply only updates creditPref's summary
        // through UserRequestListener.
        service.getProfile(spice, requestListener, session.getProfile().getUserId());
    }

    @Override
    public void onResume() {
        super.onResume();
        facebookHelper = FacebookManager.getInstance(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is passed to the Facebook helper before the normal handling runs; it is
        // fetched here, as a result can arrive before onResume.
        FacebookManager.getInstance(getActivity()).onActivityResult(getActivity(), requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
