/*
 * Sends spot requests through the caller's SpiceManager: three paged loads (favorite spots,
 * coupons and favorite spot locations) and a toggle that adds or removes a favorite. Each paged
 * load makes a random UUID cache key, gives it to the listener before executing, runs the request
 * with a cache that is always expired, and returns the key. The toggle picks its endpoint from the
 * spot's current favorite flag. Every request carries the access token from the session loaded at
 * construction.
 */
package unnamed;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.DurationInMillis;

import android.content.Context;

import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.model.WGPaginator;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelNoReturn;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelSpotList;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODSpiceRequest;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Class that handles communication between server and client, sending
 * and fetching spot information.
 *
 */
public class SpotService extends BaseService {

	public SpotService(Context context) {
		super(context);
	}
	
	/**
	 * Loads favorite spots using spice
	 */
	public String loadFavoriteSpots(SpiceManager spiceManager, 
			GOODRequestListener<ResponseModelSpotList, Collection<Spot>> listener, int page) {
		
		// A fresh UUID for each call means no two loads ever share a cache entry, even for the
		// same page.
		String cacheKey = UUID.randomUUID().toString();
		listener.setCacheKey(cacheKey);
		
		// The page number is only wrapped here; how it maps to the request is left to WGPaginator.
		WGPaginator paginator = new WGPaginator(page);
		
		GOODSpiceRequest request = new GOODSpiceRequest(
		        getContext(), ResponseModelSpotList.class, 
		        "Favorite/GetFavoriteSpot.ashx", getSession().getAccessToken(), paginator);
		
		// Same cached request pattern as the other loads, with the cache always expired.
		spiceManager.execute(request, cacheKey,
		 DurationInMillis.ALWAYS_EXPIRED, listener);	
		
		// Returned so the caller can match later listener calls, or cancel the request, by the
		// same key.
		return cacheKey;
	}
	
	/**
	 * Loads coupon spots
	 * @return the cache key of the request
	 */
	public String loadCoupons(SpiceManager spiceManager, 
			GOODRequestListener<ResponseModelSpotList, Collection<Spot>> listener, int page) {
		
		// Same flow as loadFavoriteSpots; only the endpoint differs.
		String cacheKey = UUID.randomUUID().toString();
		listener.setCacheKey(cacheKey);
		
		WGPaginator paginator = new WGPaginator(page);
		
		GOODSpiceRequest request = new GOODSpiceRequest(
		        getContext(), ResponseModelSpotList.class, 
		        "Favorite/GetCoupons.ashx", getSession().getAccessToken(), paginator);
		
		spiceManager.execute(request, cacheKey,
		 DurationInMillis.ALWAYS_EXPIRED, listener);	
		
		return cacheKey;
	}	
	
	/**
	 * Loads favorite spot locations
	 */
	public String loadFavoriteSpotsWithLocationOnly(SpiceManager spiceManager, 
			GOODRequestListener<ResponseModelSpotList, Collection<Spot>> listener, int page) {
		
		// Same flow as loadFavoriteSpots, against the endpoint that returns only location spots.
		String cacheKey = UUID.randomUUID().toString();
		listener.setCacheKey(cacheKey);
		
		WGPaginator paginator = new WGPaginator(page);
		
		GOODSpiceRequest request = new GOODSpiceRequest(
		        getContext(), ResponseModelSpotList.class, 
		        "Favorite/GetFavoriteSpotWithLocationSpotOnly.ashx", getSession().getAccessToken(), paginator);
		
		spiceManager.execute(request, cacheKey,
		 DurationInMillis.ALWAYS_EXPIRED, listener);	
		
		return cacheKey;
	}		
	
	/**
	 * Adds the spot to the favorites, or removes it if it already is one
	 */
	public void toggleFavoriteSpot(SpiceManager spiceManager, 
			GOODRequestListener<ResponseModelNoReturn, Object> listener, Spot spot) {
		
		// Example: a spot whose isUserFavorite() is true is sent to DeleteFavoriteSpot, otherwise
		// to AddFavoriteSpot. This method does not change the spot's flag, so a second toggle
		// before the flag is updated elsewhere hits the same endpoint again.
		String postUrl = "Favorite/AddFavoriteSpot.ashx";
		
		if (spot.isUserFavorite()) {
			postUrl = "Favorite/DeleteFavoriteSpot.ashx";
		}
		
		Map<String, Object> params = new HashMap<String, Object>();
		// Only the spot id is sent; the server tells add from delete by the endpoint alone.
		params.put("id", spot.getSpotId());
		
		GOODSpiceRequest request = new GOODSpiceRequest(
				getContext(), ResponseModelNoReturn.class,
				postUrl, 
				getSession().getAccessToken(), params);
		
		spiceManager.execute(request, listener);
	}
}
