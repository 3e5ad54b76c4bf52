/*
 * Server request listener that, once the add-Facebook-account call returns results, records in the
 * stored login session that Facebook is linked, so onSessionReady skips that server call on later
 * logins.
 */
package unnamed;

import android.content.Context;

import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelNoReturn;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;

class FacebookEnableCallback extends GOODRequestListener<ResponseModelNoReturn, Object> {

    private Context context;

    public FacebookEnableCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResults(Object results) {
        LoginSession session = LoginSession.loadSession(context);
        session.setFacebookSession(true);
        session.saveSession(context);
    }
}
