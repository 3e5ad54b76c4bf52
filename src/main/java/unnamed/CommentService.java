package unnamed;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.DurationInMillis;

import android.content.Context;

import com.alrilia.watzzgoodapp.cahuenga.model.Comment;
import com.alrilia.watzzgoodapp.cahuenga.model.CommentBoard;
import com.alrilia.watzzgoodapp.cahuenga.model.WGPaginator;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelComment;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelCommentBoard;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODSpiceRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Class that handles transfer of Comment data between server and client
 *
 */
public class CommentService extends BaseService {
	
	public CommentService(Context context) {
		super(context);
	}
	
	/**
	 * Loads a page of the comment board of a spot
	 * @return the cache key of the request
	 */
	public String loadSpotCommentBoard(SpiceManager spiceManager, 
									 GOODRequestListener<ResponseModelCommentBoard, CommentBoard> listener, int page, String spotId) {
		
		// A random key makes each call a fresh cache entry, so results are never shared between
		// calls.
		String cacheKey = UUID.randomUUID().toString();
		listener.setCacheKey(cacheKey);
		
		// Page number as given by the caller is wrapped for the request.
		WGPaginator paginator = new WGPaginator(page);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", spotId);
		
		GOODSpiceRequest request = new GOODSpiceRequest(
				getContext(), ResponseModelCommentBoard.class, 
				"Comment/GetSpotComment.ashx", getSession().getAccessToken(), params, paginator);
		
		// The key is set on the listener first so it can match the response; the cache
		// is always expired.
		spiceManager.execute(request, cacheKey, 
				DurationInMillis.ALWAYS_EXPIRED, listener);
		
		return cacheKey;
	}
	
	/**
	 * Posts a comment on a spot
	 */
	public void postSpotComment(SpiceManager spiceManager, 
			  GOODRequestListener<ResponseModelComment, Comment> listener, String spotId, String text) {
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", spotId);
		params.put("text", text);
		
		GOODSpiceRequest request = new GOODSpiceRequest(
				getContext(), ResponseModelComment.class, 
				"Comment/MakeSpotComment.ashx", getSession().getAccessToken(), params);

		// post the request
		spiceManager.execute(request, listener);		
	}
}
