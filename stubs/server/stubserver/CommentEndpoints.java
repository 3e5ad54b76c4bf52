// Stand-in for the app's backend (the real server can't be had here): a spot's comment board
// ("Comment/*.ashx").
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class CommentEndpoints {

    static void register(BackendServer server) {
        server.secured("Comment/GetSpotComment.ashx", CommentEndpoints::getSpotComment);
        server.secured("Comment/MakeSpotComment.ashx", CommentEndpoints::makeSpotComment);
    }

    /** id, json=paginator → the board with one page of comments, newest first. */
    static Object getSpotComment(Request r) throws ApiError {
        SpotRecord spot = SpotPageEndpoints.visibleSpot(r, r.requireField("id"));
        Map<String, Object> board = new LinkedHashMap<String, Object>();
        board.put("CommentBoardId", spot.commentBoardId);
        board.put("CreateDate", spot.updated);
        board.put("Comments", r.page(spot.comments));
        return board;
    }

    /** id, text → the new comment. */
    static Object makeSpotComment(Request r) throws ApiError {
        SpotRecord spot = SpotPageEndpoints.visibleSpot(r, r.requireField("id"));
        return r.state.addComment(spot.spotId, r.user.userId, r.requireField("text"));
    }
}
