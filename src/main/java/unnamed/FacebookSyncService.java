/*
 * Builds authenticated requests for two Facebook sync endpoints and hands each one to the caller's
 * SpiceManager, which runs it and reports to the given listener. The access token comes from the
 * session that BaseService loaded when this service was constructed.
 */
package unnamed;

import com.octo.android.robospice.SpiceManager;

import android.content.Context;

import com.alrilia.watzzgoodapp.cahuenga.model.FacebookSyncInfo;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelFacebookSyncInfo;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelNoReturn;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODSpiceRequest;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Class that handles transfer of Facebook sync data between server and client.
 *
 */
public class FacebookSyncService extends BaseService {
	
	public FacebookSyncService(Context context) {
		super(context);
	}
	
	public void fetchFacebookSyncInfo(SpiceManager spiceManager, 
									 GOODRequestListener<ResponseModelFacebookSyncInfo, FacebookSyncInfo> listener) {

		// No cache key is passed, so the caller gets no key to match or cancel this request by,
		// unlike the paged loads in SpotService.
		GOODSpiceRequest request = new GOODSpiceRequest(
				getContext(), ResponseModelFacebookSyncInfo.class, 
				"FacebookSync/GetFacebookSyncInfo.ashx", getSession().getAccessToken());
		
		spiceManager.execute(request, listener);		
	}
	
	public void updateFacebookSyncDate(SpiceManager spiceManager, 
				  GOODRequestListener<ResponseModelNoReturn, Object> listener, Date date, boolean excite) {
		
		Map<String, Object> params = new HashMap<String, Object>();
		// The date goes as the string AppUtils.formatTimestamp makes, and the flag as "true" or
		// "false" under the exciteme name.
		params.put("date", AppUtils.formatTimestamp(date));
		params.put("exciteme", String.valueOf(excite));

		GOODSpiceRequest request = new GOODSpiceRequest(
				getContext(), ResponseModelNoReturn.class, 
				"FacebookSync/UpdateFacebookSyncDate.ashx", getSession().getAccessToken(), params);
		
		spiceManager.execute(request, listener);			
	}
}
