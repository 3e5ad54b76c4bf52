/*
 * Click handler for a comment's avatar. It opens ProfileViewerActivity for the comment's owner,
 * passing the owner id under "extra_user_id", and starts it from the adapter's context, just as
 * the name click handler does.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.ProfileViewerActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.Comment;

class CommentAvatarClickListener implements View.OnClickListener {
	
	final CommentListAdapter adapter;
	private final Comment comment;

	CommentAvatarClickListener(final CommentListAdapter adapter,final Comment comment){
		this.adapter=adapter;
		this.comment=comment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ProfileViewerActivity.class);
		intent.putExtra(
				"extra_user_id",
				comment.getOwnerId());
		adapter.context.startActivity(intent);
	}

}
