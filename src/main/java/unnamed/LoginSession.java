/*
 * Extends Login with the session flags, email, location and push registration fields, and keeps
 * the whole object as one JSON string in private SharedPreferences. saveSession serializes it with
 * Jackson under the "session" key. loadSession reads it back and fills in a missing QQ flag.
 * clearSession wipes the whole preference file. All three swallow exceptions, so a failure shows
 * only as a false or null result, or as nothing at all.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.alrilia.watzzgoodapp.cahuenga.model.Login;
import com.alrilia.watzzgoodapp.cahuenga.model.User;

public class LoginSession extends Login {
	/**
	 * Boxed Boolean, so JSON without IsQQSession deserializes to null, which loadSession detects
	 * and replaces.
	 */
	@JsonProperty("IsQQSession")
	private Boolean isQQSession;

	public Boolean getFacebookSession() {
		return isFacebookSession;
	}

	public void setFacebookSession(Boolean isFacebookSession) {
		this.isFacebookSession = isFacebookSession;
	}

	@JsonProperty("IsFacebookSession")
	private Boolean isFacebookSession;
	@JsonProperty("Email")
	private String email;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	@JsonProperty("Latitude")
	private double latitude;
	@JsonProperty("Longitude")
	private double longitude;

	public String getGcmClientId() {
		return gcmClientId;
	}

	public void setGcmClientId(String gcmClientId) {
		this.gcmClientId = gcmClientId;
	}

	@JsonProperty("GCMClientId")
	private String gcmClientId;

	public LoginSession() {
	}

	public int getGcmRegisteredVersion() {
		return gcmRegisteredVersion;
	}

	public void setGcmRegisteredVersion(int gcmRegisteredVersion) {
		this.gcmRegisteredVersion = gcmRegisteredVersion;
	}

	@JsonProperty("GCMRegisteredVersion")
	private int gcmRegisteredVersion;

	@JsonProperty("IsFirstLogin")
	private boolean isFirstLogin;

	public boolean isFirstLogin() {
		return isFirstLogin;
	}

	public void setFirstLogin(boolean isFirstLogin) {
		this.isFirstLogin = isFirstLogin;
	}

	/**
	 * Sets the token and profile inherited from Login and marks a first login; latitude and
	 * longitude stay 0.0, gcmClientId null and gcmRegisteredVersion 0 until set.
	 */
	public LoginSession(Boolean isFacebookSession, Boolean isQQSession,
			String email, String token, User profile) {
		this.isQQSession = isQQSession;
		this.isFacebookSession = isFacebookSession;
		this.email = email;
		this.accessToken = token;
		this.profile = profile;

		this.isFirstLogin = true;
	}

	public boolean saveSession(Context context) {
		boolean result = false;

		ObjectMapper mapper = new ObjectMapper();
		try {
			String sessionJson = mapper.writeValueAsString(this);

			SharedPreferences.Editor editor = context.getSharedPreferences("alrilia", Context.MODE_PRIVATE)
					.edit();
			editor.putString("session", sessionJson);
			// commit writes synchronously, but its boolean outcome is not checked, so result turns
			// true once serialization succeeded.
			editor.commit();

			result = true;
		} catch (Exception e) {
		}

		return result;
	}

	public static LoginSession loadSession(Context context) {
		ObjectMapper mapper = new ObjectMapper();
		LoginSession result = null;
		try {
			SharedPreferences pref = context.getSharedPreferences(
					"alrilia", Context.MODE_PRIVATE);
			String sessionJson = pref.getString("session", null);
			// With nothing stored, getString returns null and readValue throws, so the catch
			// leaves result null.
			result = mapper.readValue(sessionJson, LoginSession.class);
			if (result.isQQSession == null) {
				result.isQQSession = false;
				// Persists the filled-in false so later loads see the flag; if this save fails,
				// the loaded session is still returned.
				result.saveSession(context);
			}
		} catch (Exception e) {
		}

		return result;
	}

	public static void clearSession(Context context) {
		try {
			SharedPreferences pref = context.getSharedPreferences(
					"alrilia", Context.MODE_PRIVATE);
			// clear() removes every key in this preference file, not just "session".
			pref.edit().clear().commit();
		} catch (Exception e) {
		}
	}

}
