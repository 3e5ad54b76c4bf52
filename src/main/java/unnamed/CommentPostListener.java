/*
 * Handles the reply to a posted comment. The returned comment is inserted at the front of the
 * fragment's list and the adapter is refreshed. The empty-list text is hidden, since the list now
 * holds at least one item.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.model.Comment;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;

class CommentPostListener extends GOODRequestListener {
	
	final CommentListFragment fragment;
	
	CommentPostListener(CommentListFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onResults(Object result) {
		onCommentAdded((Comment) result);
	}
	
	public void onCommentAdded(Comment comment){
		fragment.comments.add(0, comment);
		fragment.commentAdapter.notifyDataSetChanged();
		if(fragment.emptyView != null){
			fragment.emptyView.setVisibility(View.GONE);
		}
	}

}
