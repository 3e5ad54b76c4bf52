/*
 * Receives the reply to a comment-board request made by CommentListFragment.loadComments and feeds
 * it back. Loaded comments are appended to the fragment's list, and the list view is told how many
 * arrived, or zero when there is no record. An error only hides the loading indicator.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.model.CommentBoard;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

class CommentBoardListener extends GOODRequestListener {
	
	final CommentListFragment fragment;
	
	CommentBoardListener(CommentListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onError(GOODServerException e) {
		fragment.commentList.hideLoading();
	}

	@Override
	public void onResults(Object result) {
		onCommentBoardLoaded((CommentBoard) result);
	}
	
	public void onCommentBoardLoaded(CommentBoard commentBoard){
		fragment.addComments(commentBoard.getComments());
		fragment.commentList.onLoadFinished(commentBoard.getComments().size());
	}

	@Override
	public void onNoRecord() {
		fragment.commentList.onLoadFinished(0);
	}
}
