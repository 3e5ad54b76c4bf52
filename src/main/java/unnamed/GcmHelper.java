package unnamed;

import com.octo.android.robospice.SpiceManager;

import android.app.Activity;
import android.content.Context;

public class GcmHelper {

    public static void register(Activity context, SpiceManager spiceManager) {
        new GcmRegisterTask(context, spiceManager).execute(null, null, null);
    }

    /**
     * Gets the current registration ID for application on GCM service, if there is one.
     * <p>
     * If the stored ID was registered for another app version, it is not returned.
     *
     * @return stored registration ID, or empty string if there is none or it
     *         was registered for another app version.
     */
    static String getRegistrationId(Context context) {

    	// The stored ID is only reused while the stored version equals the running version code.
    	LoginSession session = LoginSession.loadSession(context);
        String registrationId = session.getGcmClientId();

        int registeredVersion = session.getGcmRegisteredVersion();
        int currentVersion = AppUtils.getVersionCode();
        // No stored ID or a mismatch returns "", which GcmRegisterTask treats as "not registered"
        // and re-registers.
        if (registrationId == null || registeredVersion != currentVersion) {
            return "";
        }

        return registrationId;
    }


}
