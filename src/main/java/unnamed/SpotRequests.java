package unnamed;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.DurationInMillis;

import android.content.Context;

import com.alrilia.watzzgoodapp.cahuenga.model.LatLng;
import com.alrilia.watzzgoodapp.cahuenga.model.Place;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.model.WGPaginator;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelNoReturn;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelPlaceList;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelSpot;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelSpotList;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODSpiceRequest;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Sends and fetches spots: the feeds, creating and editing, likes, invitations, recommendations
 * and the user's schedule. Like SpotService, each listing call returns a fresh cache key, which is
 * also set on its listener, so a caller can tell the answer to its newest request.
 */
public class SpotRequests extends BaseService {

	public SpotRequests(Context context) {
		super(context);
	}

	/**
	 * Shared body of the paged feeds. ALWAYS_EXPIRED makes every call go to the server rather than
	 * to a cached answer.
	 */
	private String loadPage(SpiceManager spiceManager,
			GOODRequestListener<ResponseModelSpotList, Collection<Spot>> listener,
			String endpoint, Map<String, String> params, int page) {
		// A new random key per call, so no two requests share a cache entry.
		String cacheKey = UUID.randomUUID().toString();
		// Set before the request goes out, so the listener holds its key before any answer can
		// come.
		listener.setCacheKey(cacheKey);

		GOODSpiceRequest request = new GOODSpiceRequest(getContext(), ResponseModelSpotList.class,
				endpoint, getSession().getAccessToken(), params, new WGPaginator(page));
		spiceManager.execute(request, cacheKey, DurationInMillis.ALWAYS_EXPIRED, listener);
		return cacheKey;
	}

	/**
	 * Public spots near the user; withLocation keeps only spots that have a place.
	 */
	public String loadNearbySpots(SpiceManager spiceManager,
			GOODRequestListener<ResponseModelSpotList, Collection<Spot>> listener, int page, boolean withLocation) {
		Map<String, String> params = new HashMap<String, String>();
		// Sent as the text "true" or "false".
		params.put("withlocation", String.valueOf(withLocation));
		return loadPage(spiceManager, listener, "Spot/GetNearbySpot.ashx", params, page);
	}

	/**
	 * The spots of the user's friends; withLocation keeps only spots that have a place.
	 */
	public String loadFriendSpots(SpiceManager spiceManager,
			GOODRequestListener<ResponseModelSpotList, Collection<Spot>> listener, int page, boolean withLocation) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("withlocation", String.valueOf(withLocation));
		return loadPage(spiceManager, listener, "Spot/GetFriendSpot.ashx", params, page);
	}

	/**
	 * The signed-in user's own spots; only the page is sent.
	 */
	public String loadMySpots(SpiceManager spiceManager,
			GOODRequestListener<ResponseModelSpotList, Collection<Spot>> listener, int page) {
		return loadPage(spiceManager, listener, "Spot/GetMySpot.ashx", new HashMap<String, String>(), page);
	}

	/**
	 * The spots of another user that the signed-in user may see.
	 */
	public String loadUserSpots(SpiceManager spiceManager,
			GOODRequestListener<ResponseModelSpotList, Collection<Spot>> listener, String userId, int page) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", userId);
		return loadPage(spiceManager, listener, "Spot/GetUserSpot.ashx", params, page);
	}

	/**
	 * The user's own spots that hold photos.
	 */
	public String loadMySpotsWithPhoto(SpiceManager spiceManager,
			GOODRequestListener<ResponseModelSpotList, Collection<Spot>> listener, int page) {
		return loadPage(spiceManager, listener, "Spot/GetMySpotWithPhoto.ashx", new HashMap<String, String>(), page);
	}

	/**
	 * The user's own spots that have a place.
	 */
	public String loadMySpotsWithLocation(SpiceManager spiceManager,
			GOODRequestListener<ResponseModelSpotList, Collection<Spot>> listener, int page) {
		return loadPage(spiceManager, listener, "Spot/GetMySpotWithLocation.ashx", new HashMap<String, String>(), page);
	}

	/**
	 * The spots the user may see whose place is near the point, nearest first.
	 */
	public void loadSpotsNear(SpiceManager spiceManager,
			GOODRequestListener<ResponseModelSpotList, Collection<Spot>> listener, LatLng point) {
		Map<String, String> params = new HashMap<String, String>();
		// Sent as Java's text for the double, e.g. 51.5 as "51.5". Values below 0.001 in size come
		// out in E notation, e.g. 0.0001 as "1.0E-4".
		params.put("latitude", String.valueOf(point.latitude));
		params.put("longitude", String.valueOf(point.longitude));
		// Unlike the paged feeds, this sends no page and sets no cache key on the listener.
		spiceManager.execute(new GOODSpiceRequest(getContext(), ResponseModelSpotList.class,
				"Spot/GetSpotNearLocation.ashx", getSession().getAccessToken(), params), listener);
	}

	/**
	 * The spots with a place whose name, description or place holds the keyword, nearest to the
	 * point first.
	 */
	public void searchSpots(SpiceManager spiceManager,
			GOODRequestListener<ResponseModelSpotList, Collection<Spot>> listener, String keyword, LatLng point) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("keyword", keyword);
		params.put("latitude", String.valueOf(point.latitude));
		params.put("longitude", String.valueOf(point.longitude));
		spiceManager.execute(new GOODSpiceRequest(getContext(), ResponseModelSpotList.class,
				"Spot/SearchSpot.ashx", getSession().getAccessToken(), params), listener);
	}

	/**
	 * The places (venues, not spots) near the point, nearest first.
	 */
	public void loadNearbyPlaces(SpiceManager spiceManager,
			GOODRequestListener<ResponseModelPlaceList, Collection<Place>> listener, LatLng point) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("latitude", String.valueOf(point.latitude));
		params.put("longitude", String.valueOf(point.longitude));
		spiceManager.execute(new GOODSpiceRequest(getContext(), ResponseModelPlaceList.class,
				"Place/GetNearbyPlace.ashx", getSession().getAccessToken(), params), listener);
	}

	/**
	 * Likes the spot, or takes the like back when the user already likes it.
	 */
	public void toggleSpotLike(SpiceManager spiceManager,
			GOODRequestListener<ResponseModelNoReturn, Object> listener, Spot spot) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", spot.getSpotId());
		// The endpoint follows the like flag the spot holds now. The spot is not changed here, so
		// a second call before it is refreshed picks the same endpoint again.
		String endpoint = spot.isUserLike() ? "Spot/UnlikeSpot.ashx" : "Spot/LikeSpot.ashx";
		spiceManager.execute(new GOODSpiceRequest(getContext(), ResponseModelNoReturn.class,
				endpoint, getSession().getAccessToken(), params), listener);
	}

	/**
	 * Creates the spots; the answer holds them with their server ids and, for each photo placeholder
	 * sent, a photo id and the links the uploads will be served at.
	 */
	public void createSpots(SpiceManager spiceManager,
			GOODRequestListener<ResponseModelSpotList, Collection<Spot>> listener, Collection<Spot> spots) {
		// The spots themselves are the request body, not a parameter map.
		spiceManager.execute(new GOODSpiceRequest(getContext(), ResponseModelSpotList.class,
				"Spot/CreateSpot.ashx", getSession().getAccessToken(), spots), listener);
	}

	/**
	 * Saves changed spots, with the invitations each one's SpotRequestList adds or removes.
	 */
	public void editSpots(SpiceManager spiceManager,
			GOODRequestListener<ResponseModelSpotList, Collection<Spot>> listener, Collection<Spot> spots) {
		// As createSpots, the spots are the body.
		spiceManager.execute(new GOODSpiceRequest(getContext(), ResponseModelSpotList.class,
				"Spot/EditSpot.ashx", getSession().getAccessToken(), spots), listener);
	}

	/**
	 * Loads one spot as the user sees it now.
	 */
	public void loadSpot(SpiceManager spiceManager,
			GOODRequestListener<ResponseModelSpot, Spot> listener, String spotId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", spotId);
		spiceManager.execute(new GOODSpiceRequest(getContext(), ResponseModelSpot.class,
				"Spot/GetSpot.ashx", getSession().getAccessToken(), params), listener);
	}

	/**
	 * Accepts the invitation to the spot; the answer is the spot as the user now sees it.
	 */
	public void acceptSpotRequest(SpiceManager spiceManager,
			GOODRequestListener<ResponseModelSpot, Spot> listener, String spotId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", spotId);
		spiceManager.execute(new GOODSpiceRequest(getContext(), ResponseModelSpot.class,
				"Spot/AcceptSpotRequest.ashx", getSession().getAccessToken(), params), listener);
	}

	/**
	 * Declines the invitation; the answer carries no spot.
	 */
	public void rejectSpotRequest(SpiceManager spiceManager,
			GOODRequestListener<ResponseModelNoReturn, Object> listener, String spotId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", spotId);
		spiceManager.execute(new GOODSpiceRequest(getContext(), ResponseModelNoReturn.class,
				"Spot/RejectSpotRequest.ashx", getSession().getAccessToken(), params), listener);
	}

	/**
	 * Recommends the spot to the users, with a message. The receivers go as one JSON array string,
	 * as in ServiceApi.sendGift.
	 */
	public void recommendSpot(SpiceManager spiceManager,
			GOODRequestListener<ResponseModelNoReturn, Object> listener,
			String spotId, Collection<String> userIds, String message) {
		// Only the JSON writing can fail here.
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("id", spotId);
			// One JSON array text, e.g. ["a","b"]; an empty collection gives "[]".
			params.put("receivers", new ObjectMapper().writeValueAsString(userIds));
			params.put("message", message);
			spiceManager.execute(new GOODSpiceRequest(getContext(), ResponseModelNoReturn.class,
					"Spot/RecommendSpot.ashx", getSession().getAccessToken(), params), listener);
		} catch (JsonProcessingException e) {
			// The listener gets the failure as a server error, and no request is sent.
			listener.onError(new GOODServerException(e.getMessage(), e.getStackTrace()));
		}
	}

	/**
	 * The whole schedule: every spot the user owns or was invited to, with its people, photos,
	 * videos and moments.
	 */
	public void loadScheduleFull(SpiceManager spiceManager,
			GOODRequestListener<ResponseModelSpotList, Collection<Spot>> listener) {
		// Sends no parameters, only the access token.
		spiceManager.execute(new GOODSpiceRequest(getContext(), ResponseModelSpotList.class,
				"Schedule/GetScheduleFull.ashx", getSession().getAccessToken()), listener);
	}

	/**
	 * The changes to the schedule since the date; each spot carries the part that changed in its
	 * SyncInfo.
	 */
	public void loadScheduleDelta(SpiceManager spiceManager,
			GOODRequestListener<ResponseModelSpotList, Collection<Spot>> listener, Date since) {
		Map<String, String> params = new HashMap<String, String>();
		// The date goes in the text form AppUtils.formatTimestamp gives it.
		params.put("date", AppUtils.formatTimestamp(since));
		spiceManager.execute(new GOODSpiceRequest(getContext(), ResponseModelSpotList.class,
				"Schedule/GetScheduleDelta.ashx", getSession().getAccessToken(), params), listener);
	}
}
