/*
 * Collects the account, notification, user, gift, Facebook and password calls in one class with no
 * fields of its own, taking context and session from getContext() and getSession(). Requests
 * differ only in endpoint path, response model class and payload: a string map of form values, a
 * model object such as RequestLogin, WGPaginator or User as the body, or both. Collections are
 * turned into JSON text and sent as a single string value. No method keeps state between calls, so
 * once a session exists they can be called in any order, each sending one request.
 */
package unnamed;

import com.octo.android.robospice.SpiceManager;

import android.content.Context;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.alrilia.watzzgoodapp.cahuenga.model.FriendCollection;
import com.alrilia.watzzgoodapp.cahuenga.model.GiftGroup;
import com.alrilia.watzzgoodapp.cahuenga.model.Login;
import com.alrilia.watzzgoodapp.cahuenga.model.LoginAccessToken;
import com.alrilia.watzzgoodapp.cahuenga.model.NotificationResult;
import com.alrilia.watzzgoodapp.cahuenga.model.NotificationTemplate;
import com.alrilia.watzzgoodapp.cahuenga.model.Photo;
import com.alrilia.watzzgoodapp.cahuenga.model.User;
import com.alrilia.watzzgoodapp.cahuenga.model.WGPaginator;
import com.alrilia.watzzgoodapp.cahuenga.model.request.CreateFriendRequest;
import com.alrilia.watzzgoodapp.cahuenga.model.request.ReplyFriendRequest;
import com.alrilia.watzzgoodapp.cahuenga.model.request.RequestLogin;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelFriendCollection;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelGiftGroupList;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelLogin;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelLoginAccessToken;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelNoReturn;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelNotificationResult;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelNotificationTemplateList;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelPhoto;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelUser;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelUserList;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODSpiceRequest;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Each method builds one GOODSpiceRequest for a server endpoint and hands it to the given
 * SpiceManager, so results reach the caller only through the listener. Calls other than
 * login, forgetPassword and the account creation calls read the access token from getSession()
 * when the request is built.
 */
public class ServiceApi extends BaseService {
	public ServiceApi(Context context) {
		super(context);
	}

	// Account
	public void login(SpiceManager spiceManager,
			final GOODRequestListener<ResponseModelLogin, Login> listener,
			String email, String password) {
		// Email and password travel in a RequestLogin body and no access token is passed, so this
		// works before any session is saved; the Login result reaches only the listener, and
		// nothing here stores it.
		RequestLogin request = new RequestLogin();
		request.setEmail(email);
		request.setPassword(password);

		GOODSpiceRequest spiceRequest = new GOODSpiceRequest(getContext(),
				ResponseModelLogin.class, "User/Login.ashx", request);
		spiceManager.execute(spiceRequest, listener);
	}

	public void forgetPassword(SpiceManager spiceManager,
			final GOODRequestListener<ResponseModelNoReturn, Object> listener,
			String email) {
		// Only the email goes as a form value and no access token is passed, so a logged-out user
		// can call this.
		Map<String, String> params = new HashMap<String, String>();
		params.put("email", email);
		GOODSpiceRequest spiceRequest = new GOODSpiceRequest(getContext(),
				ResponseModelNoReturn.class, "User/ForgetPassword.ashx", params);
		spiceManager.execute(spiceRequest, listener);
	}

	public void createAccount(
			SpiceManager spiceManager,
			GOODRequestListener<ResponseModelLogin, Login> listener,
			User profile) {
		Map<String, String> params = new HashMap<String, String>();
		// The default locale's language and country are sent as params beside the profile body,
		// for example "en" and "US" for en_US; a locale without a country sends an empty string.
		params.put("language", Locale.getDefault().getLanguage());
		params.put("country", Locale.getDefault().getCountry());

		GOODSpiceRequest spiceRequest = new GOODSpiceRequest(getContext(),
				ResponseModelLogin.class, "User/CreateAccount.ashx", params,
				profile);
		spiceManager.execute(spiceRequest, listener);
	}

	public void createAccountEx(
			SpiceManager spiceManager,
			GOODRequestListener<ResponseModelLogin, Login> listener,
			User profile) {
		// Same params, body and response type as createAccount, with only the endpoint different,
		// so a change to the locale params belongs in both.
		Map<String, String> params = new HashMap<String, String>();
		params.put("language", Locale.getDefault().getLanguage());
		params.put("country", Locale.getDefault().getCountry());

		GOODSpiceRequest spiceRequest = new GOODSpiceRequest(getContext(),
				ResponseModelLogin.class, "User/CreateAccountEx.ashx", params,
				profile);
		spiceManager.execute(spiceRequest, listener);
	}

	// Notifications
	public void getNotificationTemplates(
			SpiceManager spiceManager,
			GOODRequestListener<ResponseModelNotificationTemplateList, Collection<NotificationTemplate>> listener) {
		// Sends only the access token; the listener gets the templates as a Collection of
		// NotificationTemplate.
		GOODSpiceRequest spiceRequest = new GOODSpiceRequest(getContext(),
				ResponseModelNotificationTemplateList.class,
				"Notification/GetNotificationTemplate.ashx",
				getSession().getAccessToken());
		spiceManager.execute(spiceRequest, listener);
	}

	public void getNotifications(SpiceManager spiceManager,
			final GOODRequestListener<ResponseModelNotificationResult, NotificationResult> listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("getnotificationdetails", "false");

		// Built with the token alone and no paginator, unlike getNotificationPage, which targets
		// the same endpoint.
		GOODSpiceRequest spiceRequest = new GOODSpiceRequest(getContext(),
				ResponseModelNotificationResult.class,
				"Notification/GetNotification.ashx",
				getSession().getAccessToken());
		spiceManager.execute(spiceRequest, listener);
	}

	public void getNotificationPage(
			SpiceManager spiceManager,
			GOODRequestListener<ResponseModelNotificationResult, NotificationResult> listener,
			int page) {
		// WGPaginator wraps the requested page number and is sent as the request body to the
		// endpoint getNotifications also uses.
		WGPaginator paginator = new WGPaginator(page);
		GOODSpiceRequest spiceRequest = new GOODSpiceRequest(getContext(),
				ResponseModelNotificationResult.class,
				"Notification/GetNotification.ashx",
				getSession().getAccessToken(), paginator);
		spiceManager.execute(spiceRequest, listener);
	}

	public void submitNotificationToken(SpiceManager spiceManager,
			final GOODRequestListener<ResponseModelNoReturn, Object> listener,
			String token) {
		Map<String, String> params = new HashMap<String, String>();
		// The caller's token goes as the notificationtoken param, separate from the session access
		// token passed to the request; the device value is the same fixed string on every call.
		params.put("notificationtoken", token);
		params.put("device", "2");

		GOODSpiceRequest spiceRequest = new GOODSpiceRequest(getContext(),
				ResponseModelNoReturn.class,
				"Notification/SubmitNotificationToken.ashx",
				getSession().getAccessToken(), params);
		spiceManager.execute(spiceRequest, listener);
	}

	public void checkNotification(SpiceManager spiceManager,
			final GOODRequestListener<ResponseModelNoReturn, Object> listener,
			String id) {
		Map<String, String> params = new HashMap<String, String>();
		// The notification id is sent as the id param, and ResponseModelNoReturn carries no
		// payload back.
		params.put("id", id);

		GOODSpiceRequest spiceRequest = new GOODSpiceRequest(getContext(),
				ResponseModelNoReturn.class,
				"Notification/CheckNotification.ashx",
				getSession().getAccessToken(), params);
		spiceManager.execute(spiceRequest, listener);
	}

	public void markAllNotificationsRead(
			SpiceManager spiceManager,
			final GOODRequestListener<ResponseModelNoReturn, Object> listener) {
		// Sends only the access token, with no ids or params.
		GOODSpiceRequest spiceRequest = new GOODSpiceRequest(getContext(),
				ResponseModelNoReturn.class,
				"Notification/MarkAllReadNotification.ashx",
				getSession().getAccessToken());
		spiceManager.execute(spiceRequest, listener);
	}

	// Users
	public void searchUsers(
			SpiceManager spiceManager,
			GOODRequestListener<ResponseModelUserList, Collection<User>> listener,
			String keyword) {
		// The keyword is sent as given, without trimming or checks; matches come back as a
		// Collection of User.
		Map<String, String> params = new HashMap<String, String>();
		params.put("keyword", keyword);

		GOODSpiceRequest spiceRequest = new GOODSpiceRequest(getContext(),
				ResponseModelUserList.class, "User/SearchUser.ashx",
				getSession().getAccessToken(), params);
		spiceManager.execute(spiceRequest, listener);
	}

	public void getFriends(
			SpiceManager spiceManager,
			GOODRequestListener<ResponseModelFriendCollection, FriendCollection> listener,
			int page) {
		// Pages through friends with a WGPaginator body, the same way getNotificationPage pages
		// notifications; each page comes back as one FriendCollection.
		WGPaginator paginator = new WGPaginator(page);

		GOODSpiceRequest spiceRequest = new GOODSpiceRequest(getContext(),
				ResponseModelFriendCollection.class, "User/GetFriend.ashx",
				getSession().getAccessToken(), paginator);
		spiceManager.execute(spiceRequest, listener);
	}

	public void sendFriendRequest(SpiceManager spiceManager,
			final GOODRequestListener<ResponseModelNoReturn, Object> listener,
			String receiverId) {
		// The receiver id goes inside a CreateFriendRequest body rather than as a form param.
		CreateFriendRequest friendRequest = new CreateFriendRequest();
		friendRequest.setReceiverId(receiverId);

		GOODSpiceRequest spiceRequest = new GOODSpiceRequest(getContext(),
				ResponseModelNoReturn.class, "User/SendFriendRequest.ashx",
				getSession().getAccessToken(), friendRequest);
		spiceManager.execute(spiceRequest, listener);
	}

	public void acceptFriendRequest(SpiceManager spiceManager,
			final GOODRequestListener<ResponseModelNoReturn, Object> listener,
			String requestId) {
		// Accept and reject both send a ReplyFriendRequest holding only the request id, and only
		// the endpoint differs, so keep the two bodies in step.
		ReplyFriendRequest acceptRequest = new ReplyFriendRequest();
		acceptRequest.setRequestId(requestId);

		GOODSpiceRequest spiceRequest = new GOODSpiceRequest(getContext(),
				ResponseModelNoReturn.class, "User/AcceptFriendRequest.ashx",
				getSession().getAccessToken(), acceptRequest);
		spiceManager.execute(spiceRequest, listener);
	}

	public void rejectFriendRequest(SpiceManager spiceManager,
			final GOODRequestListener<ResponseModelNoReturn, Object> listener,
			String requestId) {
		ReplyFriendRequest rejectRequest = new ReplyFriendRequest();
		rejectRequest.setRequestId(requestId);

		GOODSpiceRequest spiceRequest = new GOODSpiceRequest(getContext(),
				ResponseModelNoReturn.class, "User/RejectFriendRequest.ashx",
				getSession().getAccessToken(), rejectRequest);
		spiceManager.execute(spiceRequest, listener);
	}

	public void getProfile(SpiceManager spiceManager,
			GOODRequestListener<ResponseModelUser, User> listener, String userId) {
		Map<String, String> params = new HashMap<String, String>();
		// The user id is sent as uid, and the profile comes back as a User inside
		// ResponseModelUser.
		params.put("uid", userId);

		GOODSpiceRequest spiceRequest = new GOODSpiceRequest(getContext(),
				ResponseModelUser.class, "User/GetProfile.ashx",
				getSession().getAccessToken(), params);
		spiceManager.execute(spiceRequest, listener);
	}

	public void editProfile(SpiceManager spiceManager,
			final GOODRequestListener<ResponseModelNoReturn, Object> listener, User request) {
		// The whole User object is the body, and ResponseModelNoReturn brings no updated profile
		// back.
		GOODSpiceRequest spiceRequest = new GOODSpiceRequest(getContext(),
				ResponseModelNoReturn.class, "User/EditProfile.ashx",
				getSession().getAccessToken(), request);
		spiceManager.execute(spiceRequest, listener);
	}

	public void addProfilePicture(SpiceManager spiceManager,
			final GOODRequestListener<ResponseModelPhoto, Photo> listener) {
		// Sends only the access token and expects a Photo back in ResponseModelPhoto;
		// addBackgroundPicture works the same way on its own endpoint.
		GOODSpiceRequest spiceRequest = new GOODSpiceRequest(getContext(),
				ResponseModelPhoto.class, "User/AddProfilePicture.ashx",
				getSession().getAccessToken());
		spiceManager.execute(spiceRequest, listener);
	}

	public void addBackgroundPicture(SpiceManager spiceManager,
			final GOODRequestListener<ResponseModelPhoto, Photo> listener) {
		GOODSpiceRequest spiceRequest = new GOODSpiceRequest(getContext(),
				ResponseModelPhoto.class, "User/AddBackgroundPicture.ashx",
				getSession().getAccessToken());
		spiceManager.execute(spiceRequest, listener);
	}

	// Gifts
	public void getGiftList(
			SpiceManager spiceManager,
			final GOODRequestListener<ResponseModelGiftGroupList, Collection<GiftGroup>> listener) {
		// The gift catalogue arrives grouped, as a Collection of GiftGroup.
		GOODSpiceRequest spiceRequest = new GOODSpiceRequest(getContext(),
				ResponseModelGiftGroupList.class, "Gift/GetGiftList.ashx",
				getSession().getAccessToken());
		spiceManager.execute(spiceRequest, listener);
	}

	public void sendGift(SpiceManager spiceManager,
			final GOODRequestListener<ResponseModelNoReturn, Object> listener,
			String giftId, Collection<String> receivers, String message) {
		// If writeValueAsString throws, the empty catch skips the rest, so no request is executed
		// and the listener is never called.
		try {
			ObjectMapper mapper = new ObjectMapper();
			Map<String, String> params = new HashMap<String, String>();
			params.put("giftid", giftId);
			// Receivers are serialized to a JSON array in one form value; for example, ids a and b
			// become ["a","b"].
			params.put("receivers", mapper.writeValueAsString(receivers));
			params.put("message", message);
			GOODSpiceRequest spiceRequest = new GOODSpiceRequest(getContext(),
					ResponseModelNoReturn.class,
					"Gift/SendGiftWithGiftID.ashx", getSession()
							.getAccessToken(), params);
			spiceManager.execute(spiceRequest, listener);
		} catch (JsonProcessingException e) {
		}
	}

	// Facebook
	public void addFacebookAccount(SpiceManager spiceManager,
			final GOODRequestListener<ResponseModelNoReturn, Object> listener,
			String token) {
		Map<String, String> params = new HashMap<String, String>();
		// The caller's Facebook token is sent as the fbaccesstoken param, while the session access
		// token is passed separately.
		params.put("fbaccesstoken", token);
		GOODSpiceRequest spiceRequest = new GOODSpiceRequest(getContext(),
				ResponseModelNoReturn.class, "User/AddFacebookAccount.ashx",
				getSession().getAccessToken(), params);
		spiceManager.execute(spiceRequest, listener);
	}

	public void notifyFacebookFriends(
			SpiceManager spiceManager,
			final GOODRequestListener<ResponseModelNoReturn, Object> listener,
			Collection<String> facebookFriends) {
		// Works like sendGift: friend ids become one JSON array string under friends, and a
		// serialization failure sends nothing.
		try {
			ObjectMapper mapper = new ObjectMapper();
			Map<String, String> params = new HashMap<String, String>();
			params.put("friends", mapper.writeValueAsString(facebookFriends));
			GOODSpiceRequest spiceRequest = new GOODSpiceRequest(getContext(),
					ResponseModelNoReturn.class,
					"User/NotifyFacebookFriend.ashx", getSession()
							.getAccessToken(), params);
			spiceManager.execute(spiceRequest, listener);
		} catch (JsonProcessingException e) {
		}
	}

	// Account
	public void changePassword(SpiceManager spiceManager,
			final GOODRequestListener<ResponseModelLoginAccessToken, LoginAccessToken> listener,
			String oldPassword, String newPassword) {
		// Both passwords go as form params to ChangePasswordEx.ashx; the LoginAccessToken that
		// comes back reaches only the listener, and this method does not write it into the saved
		// session.
		Map<String, String> params = new HashMap<String, String>();
		params.put("oldpassword", oldPassword);
		params.put("newpassword", newPassword);

		GOODSpiceRequest spiceRequest = new GOODSpiceRequest(getContext(),
				ResponseModelLoginAccessToken.class,
				"User/ChangePasswordEx.ashx", getSession().getAccessToken(),
				params);
		spiceManager.execute(spiceRequest, listener);
	}

}
