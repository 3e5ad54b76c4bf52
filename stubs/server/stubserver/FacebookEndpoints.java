// Stand-in for the app's backend (the real server can't be had here): linking a user's Facebook
// account and the date up to which the user's Facebook photo posts were imported.
package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.TimeZone;

final class FacebookEndpoints {

    static void register(BackendServer server) {
        server.secured("User/AddFacebookAccount.ashx", FacebookEndpoints::addFacebookAccount);
        server.secured("FacebookSync/GetFacebookSyncInfo.ashx",
                r -> Collections.singletonMap("LastSyncDate", r.user.facebookSyncDate));
        server.secured("FacebookSync/UpdateFacebookSyncDate.ashx", FacebookEndpoints::updateFacebookSyncDate);
    }

    /** fbaccesstoken → no Results; the token is kept with the user. */
    static Object addFacebookAccount(Request r) throws ApiError {
        r.user.fbAccessToken = r.requireField("fbaccesstoken");
        return null;
    }

    /** date ("M-d-yyyy HH:mm" in GMT), exciteme ("true"/"false") → no Results. */
    static Object updateFacebookSyncDate(Request r) throws ApiError {
        SimpleDateFormat format = new SimpleDateFormat("M-d-yyyy HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            r.user.facebookSyncDate = format.parse(r.requireField("date")).getTime();
        } catch (ParseException e) {
            throw new ApiError(ApiError.GENERIC_ERROR, "Bad date");
        }
        r.user.exciteMe = Boolean.parseBoolean(r.field("exciteme"));
        return null;
    }
}
