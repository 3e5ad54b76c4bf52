/*
 * Backs a list of comments in reverse list order, so the row at position 0 shows the last element
 * of the list. Rows written by the current user get view type 1 and the right-hand layout, and all
 * others get the default layout. A CommentViewHolder caches each row's views so recycled rows skip
 * the lookups. Each bind sets name, text, relative date and avatar, and attaches fresh name and
 * avatar click handlers that open the author's profile.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilia.watzzgoodapp.cahuenga.model.Comment;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {
	final Context context;
	private List<Comment> comments;
	private String currentUserId;

	public CommentListAdapter(Context context, List<Comment> comments,
			String currentUserId) {
		this.comments = comments;
		this.context = context;
		this.currentUserId = currentUserId;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		// Reverses the index: with 5 comments, position 0 returns index 4 and position 4 returns
		// index 0.
		return comments.get(getCount() - position - 1);
	}

	@Override
	public long getItemId(int position) {
		// The id is the display position, not the reversed list index.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		Comment comment = comments.get(getCount() - position - 1);
		// A null comment falls through to type 0. For a non-null comment, getOwnerId must not
		// return null, since equals is called on it.
		if (comment != null && comment.getOwnerId().equals(currentUserId)) {
			return 1;
		}

		return 0;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the distinct values getItemViewType returns (0 and 1) so a recycled view is
		// only reused for a row of the same type.
		return 2;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final int layoutType = getItemViewType(position);
		CommentViewHolder commentViewHolder;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			switch (layoutType) {
			case 0:
				view = inflater
						.inflate(R.layout.list_row_comment, parent, false);
				break;
			case 1:
				view = inflater.inflate(R.layout.list_row_comment_right,
						parent, false);
				break;
			default:
				view = inflater
						.inflate(R.layout.list_row_comment, parent, false);
				break;
			}

			commentViewHolder = new CommentViewHolder(this);
			commentViewHolder.nameView = (TextView) view
					.findViewById(R.id.comment_name);
			commentViewHolder.bodyView = (TextView) view
					.findViewById(R.id.comment_body);
			commentViewHolder.dateView = (TextView) view
					.findViewById(R.id.comment_date);
			commentViewHolder.avatarView = (ImageView) view
					.findViewById(R.id.spot_comment_avatar);

			view.setTag(commentViewHolder);
		} else {
			// A recycled view already carries the holder attached when it was inflated.
			commentViewHolder = (CommentViewHolder) view.getTag();
		}

		final Comment comment = comments.get(getCount() - position - 1);

		commentViewHolder.nameView.setText(comment.getOwnerName());
		commentViewHolder.bodyView.setText(comment.getText());
		commentViewHolder.dateView.setText(AppUtils.formatRelative(comment
				.getCreateDate()));
		ImageLoader.loadImage(context, commentViewHolder.avatarView,
				comment.getPictureThumbnailLink(), comment.getGender());

		view.setBackgroundColor(view.getResources().getColor(R.color.white));
		// New listeners are created on every bind so a recycled row's handlers point at the
		// comment it now shows.
		commentViewHolder.nameView.setOnClickListener(new CommentNameClickListener(this,comment));
		commentViewHolder.avatarView.setOnClickListener(new CommentAvatarClickListener(this,comment));

		return view;
	}
	
	

}
