// Stand-in for the app's backend (the real server can't be had here): accounts, sign-in, password
// reset and profiles ("User/*.ashx").
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class UserEndpoints {

    static void register(BackendServer server) {
        server.open("User/Login.ashx", UserEndpoints::login);
        server.open("User/CreateAccount.ashx", UserEndpoints::createAccount);
        server.open("User/CreateAccountEx.ashx", UserEndpoints::createAccountEx);
        server.open("User/ForgetPassword.ashx", UserEndpoints::forgetPassword);
        server.secured("User/GetProfile.ashx", UserEndpoints::getProfile);
        server.secured("User/ChangePasswordEx.ashx", UserEndpoints::changePassword);
        server.secured("User/EditProfile.ashx", UserEndpoints::editProfile);
        server.secured("User/AddProfilePicture.ashx", UserEndpoints::addProfilePicture);
        server.secured("User/AddBackgroundPicture.ashx", UserEndpoints::addBackgroundPicture);
    }

    /** json={"Email","Password"} → {"AccessToken","Profile"}. */
    static Object login(Request r) throws ApiError {
        Account account = r.state.userByEmail(r.jsonString("Email"));
        String password = r.jsonString("Password");
        if (account == null || account.password == null || !account.password.equals(password)) {
            throw new ApiError(ApiError.LOGIN_FAILED, "Wrong email or password");
        }
        return signIn(r.state, account);
    }

    /** language, country, json=User with Email and Password → registers and signs in. */
    static Object createAccount(Request r) throws ApiError {
        String email = r.requireJsonString("Email");
        r.requireJsonString("Password");
        if (r.state.userByEmail(email) != null) {
            throw new ApiError(ApiError.GENERIC_ERROR, "Email already registered");
        }
        return signIn(r.state, register(r));
    }

    /**
     * Facebook sign-in: json=User with FacebookUid (and Email, FBAccessToken). Finds the user
     * by FacebookUid, else links the user with that email, else registers a new one.
     */
    static Object createAccountEx(Request r) throws ApiError {
        String facebookUid = r.requireJsonString("FacebookUid");
        Account account = r.state.userByFacebookUid(facebookUid);
        if (account == null) {
            account = r.state.userByEmail(r.jsonString("Email"));
        }
        if (account == null) {
            account = register(r);
        }
        account.facebookUid = facebookUid;
        if (r.jsonString("FBAccessToken") != null) {
            account.fbAccessToken = r.jsonString("FBAccessToken");
        }
        return signIn(r.state, account);
    }

    /** email → no Results; the email is recorded for tests. */
    static Object forgetPassword(Request r) throws ApiError {
        String email = r.requireField("email");
        if (r.state.userByEmail(email) == null) {
            throw new ApiError(ApiError.GENERIC_ERROR, "Unknown email");
        }
        r.state.passwordResets.add(email);
        return null;
    }

    /**
     * uid → the user, with the friend level seen by the caller (and the id of the request the
     * caller may answer), friend count and credit.
     */
    static Object getProfile(Request r) throws ApiError {
        Account account = r.state.user(r.requireField("uid"));
        if (account == null) {
            throw new ApiError(ApiError.NO_RECORD, "No such user");
        }
        Map<String, Object> profile = account.toJson();
        Map<String, Object> received = FriendEndpoints.waiting(r.state, account.userId, r.user.userId);
        boolean sent = FriendEndpoints.waiting(r.state, r.user.userId, account.userId) != null;
        profile.put("FriendLevel", r.state.areFriends(r.user.userId, account.userId) ? "FRIENDED"
                : received != null ? "PENDINGACCEPTFRIEND" : sent ? "REQUESTEDFRIEND" : "NONFRIEND");
        if (received != null) {
            profile.put("PendingFriendRequestID", received.get("RequestId"));
        }
        profile.put("FriendCount", r.state.friendsOf(account.userId).size());
        return profile;
    }

    /**
     * oldpassword, newpassword → {"AccessToken"}: a new token for the new password; the old
     * token stays valid (screens keep using it until they are rebuilt).
     */
    static Object changePassword(Request r) throws ApiError {
        if (r.user.password == null || !r.user.password.equals(r.field("oldpassword"))) {
            throw new ApiError(ApiError.REQUEST_DENIED, "Wrong password");
        }
        r.user.password = r.requireField("newpassword");
        Map<String, Object> token = new LinkedHashMap<String, Object>();
        token.put("AccessToken", r.state.newToken(r.user.userId));
        return token;
    }

    /** json=User → the caller's profile takes its values. */
    static Object editProfile(Request r) {
        r.user.apply(r.jsonObject());
        return null;
    }

    /** → a new photo record, now the caller's picture; its files follow through UploadPhoto.ashx. */
    static Object addProfilePicture(Request r) {
        Map<String, Object> photo = r.state.newPhoto(r.user.userId);
        r.user.picture = (String) photo.get("PhotoId");
        r.user.pictureLink = (String) photo.get("Link");
        r.user.pictureThumbnailLink = (String) photo.get("ThumbnailLink");
        return photo;
    }

    /** → a new photo record, now the caller's background (cover). */
    static Object addBackgroundPicture(Request r) {
        Map<String, Object> photo = r.state.newPhoto(r.user.userId);
        r.user.background = (String) photo.get("PhotoId");
        r.user.backgroundLink = (String) photo.get("Link");
        return photo;
    }

    private static Account register(Request r) {
        Account account = new Account();
        account.apply(r.jsonObject());
        account.language = r.field("language");
        if (account.country == null) {
            account.country = r.field("country");
        }
        return r.state.addUser(account);
    }

    static Map<String, Object> signIn(State state, Account account) {
        Map<String, Object> login = new LinkedHashMap<String, Object>();
        login.put("AccessToken", state.newToken(account.userId));
        login.put("Profile", account.toJson());
        return login;
    }
}
