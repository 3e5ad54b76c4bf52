package unnamed;

import android.content.Context;

/**
 * Base of all service classes that support the transfer of data between the server
 * and the device
 *
 */
public abstract class BaseService {

	/**
	 * The session is loaded once when the service is built, so later logins are not seen by this
	 * instance.
	 */
	private Context context;
	private LoginSession session = null;
	
	public BaseService(Context context) {
		this.context = context;		
		this.session = LoginSession.loadSession(context);
	}
	
	protected Context getContext() { return context; }
	
	protected LoginSession getSession() { return session; }
}
