/*
 * Shows the comments on one object, loads them in pages when the list asks for more, and posts a
 * new comment when Enter is pressed in the input field. The list view calls
 * CommentLoadMoreListener, which calls loadComments with an offset. CommentBoardListener appends
 * the page and reports its size back to the list, while CommentPostListener inserts a posted
 * comment at index 0. The object type and id are kept across recreation through the saved state.
 */
package unnamed;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrilia.watzzgoodapp.cahuenga.model.Comment;
import com.alrilia.watzzgoodapp.cahuenga.model.WGObjectType;
import com.alrilia.watzzgoodapp.cahuenga.views.LoadMoreFeedListView;

import java.util.ArrayList;
import java.util.Collection;

public class CommentListFragment extends BaseSpiceFragment implements View.OnKeyListener {
	
	@Override
	protected String getRequestKey() {
		return "Comment Screen";
	}

	private EditText commentInput;

	/**
	 * Package-private, like comments, commentAdapter and emptyView, so the listener classes can
	 * update them directly.
	 */
	LoadMoreFeedListView commentList;
	private CommentService commentService;
	ArrayList<Comment> comments;
	CommentListAdapter commentAdapter;
	private WGObjectType objectType;
	private String objectId;
	TextView emptyView;
	
	public static CommentListFragment newInstance(WGObjectType objectType, String objectId){
		CommentListFragment f = new CommentListFragment();
		f.objectType = objectType;
		f.objectId = objectId;
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	
		super.onCreateView(inflater, container, savedInstanceState);
		
		LoginSession session = LoginSession.loadSession(getSherlockActivity());
		
		View view = inflater.inflate(R.layout.comment_list_screen, container, false);
		
		commentList = (LoadMoreFeedListView) view.findViewById(R.id.comment_list);
		commentList.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
		// Normal transcript mode with stacking from the bottom keeps the view at the end of the
		// list as items are added, as long as the user is already there.
		commentList.setStackFromBottom(true);
		commentList.setOrderType(ListOrder.REVERSE);
		commentList.setLoadMoreListener(new CommentLoadMoreListener(this));
		commentList.setLoadMoreType(LoadMode.MANUAL);
        emptyView = (TextView) view.findViewById(R.id.no_comments);
		commentList.setEmptyView(emptyView);

		
		commentService = new CommentService(getSherlockActivity());
		comments = new ArrayList<Comment>();
		// The adapter is given the current user's id, read from the stored login session.
		commentAdapter = new CommentListAdapter(getSherlockActivity(), comments, session.getProfile().getUserId());
		commentList.setAdapter(commentAdapter);
		// Enabled once the adapter and the backing list exist, because pages loaded through
		// loadComments are added to that list.
		commentList.enableLoadMore();
		
		commentInput = (EditText) view.findViewById(R.id.comment_text_input);
		commentInput.setOnKeyListener(this);
		
		return view;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
        // Both keys are required; if either one is missing, the values set by newInstance stay.
        if(savedInstanceState != null && savedInstanceState.containsKey("CommentDetailsFragment:ObjectType") 
        		&& savedInstanceState.containsKey("CommentDetailsFragment:Id")) { 
        	objectType = (WGObjectType) savedInstanceState.getSerializable("CommentDetailsFragment:ObjectType");
        	objectId = savedInstanceState.getString("CommentDetailsFragment:Id");
	    } 
	}

	@Override
	public void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
    	outState.putSerializable("CommentDetailsFragment:ObjectType", objectType);
    	outState.putString("CommentDetailsFragment:Id", objectId);
	}
	
	@Override
	public void onPause(){
		super.onPause();
		// Stops the list's loading when the screen leaves the foreground.
		commentList.stopLoading();
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
	   // Only key-down is handled, so one Enter press submits once rather than on both down and
	   // up.
	   if(event.getAction() == KeyEvent.ACTION_DOWN){
	      switch(keyCode) {
          case KeyEvent.KEYCODE_ENTER:
        	  submitComment();
             break;
	      }
	   }
	   // Returning false lets the EditText go on to process the key itself.
	   return false;
	}
	
	private void submitComment(){
		String newComment = commentInput.getText().toString();
		// Empty input sends nothing. The field is cleared right after the request starts, before
		// any reply comes.
		if(newComment != null && newComment.length() > 0){
			commentService.postSpotComment(getSpiceManager(), new CommentPostListener(this), objectId, newComment);
			commentInput.setText("");
		}
	}

	void addComments(Collection<Comment> newComments){
		// Appends in place so the adapter, which holds this same list, shows the new page.
		comments.addAll(newComments);
		commentAdapter.notifyDataSetChanged();
	}

	void loadComments(int offset){
		// Each request gets a new listener; the offset comes from the list view's load-more index.
		commentService.loadSpotCommentBoard(getSpiceManager(), new CommentBoardListener(this), offset, objectId);
	}
}
