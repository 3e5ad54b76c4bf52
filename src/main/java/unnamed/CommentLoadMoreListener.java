/*
 * Forwards each load-more request from the comment list to CommentListFragment.loadComments, using
 * the index as the offset.
 */
package unnamed;

class CommentLoadMoreListener implements OnLoadRequestListener {
	
	final CommentListFragment fragment;
	
	CommentLoadMoreListener(CommentListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onLoadRequested(int index) {
		fragment.loadComments(index);
	}
}
