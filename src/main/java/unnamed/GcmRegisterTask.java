/*
 * Registers the device for push messages on a background thread and sends the token to the server.
 * It asks GcmHelper for the stored ID. An empty answer triggers a fresh GoogleCloudMessaging
 * registration, and the new ID is saved to the login session with the current version code. The ID
 * is submitted through ServiceApi on every run, but any exception ends the task silently and skips
 * the submission.
 */
package unnamed;

import com.octo.android.robospice.SpiceManager;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelNoReturn;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;

class GcmRegisterTask extends AsyncTask<Void, Void, Void> {

	Context context;
	SpiceManager spiceManager;
	
	public GcmRegisterTask(Context context, SpiceManager spiceManager) {
		super();
		this.context = context;
		this.spiceManager = spiceManager;
	}

	
	@Override
	protected Void doInBackground(Void... params) {
		try {
			
			LoginSession session = LoginSession.loadSession(this.context);
			
			String senderId = this.context.getString(R.string.GCMSenderId);
			String registrationId = GcmHelper.getRegistrationId(this.context);
			
			if (registrationId.isEmpty()) {
				
	            GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this.context);
	            registrationId = gcm.register(senderId);
	            session.setGcmClientId(registrationId);
	            int versionCode = AppUtils.getVersionCode(); 
	            session.setGcmRegisteredVersion(versionCode);
	            session.saveSession(context);	            
	        }
			
			
			ServiceApi api = new ServiceApi(context);
			api.submitNotificationToken(spiceManager, new GOODRequestListener<ResponseModelNoReturn, Object>(), registrationId);
			
		} catch (Exception e) {
			
		}
		return null;
	}

}
