package com.alrilia.watzzgoodapp.cahuenga.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.alrilia.watzzgoodapp.cahuenga.R;

import unnamed.HorizontalSwipeListView;
import unnamed.ListOrder;
import unnamed.LoadMode;
import unnamed.LoadMoreClickListener;
import unnamed.OnLoadRequestListener;

/**
 * A list view that automatically handles the addition/removal of "Load more..." controls to indicate
 * load status to the user.
 */
public class LoadMoreFeedListView extends HorizontalSwipeListView implements AbsListView.OnScrollListener {
	
	//How more items are loaded: automatically on scroll or manually through the button. 
	private LoadMode loadMoreType = LoadMode.AUTO;
	
	//Order (direction) in which the items in the list are displayed. 
	private ListOrder orderType = ListOrder.NORMAL;
	
	//Flag indicating whether request for the next range of data has been sent.
	private boolean loading = false;
	
	//Flag indicating that load operation loaded less services than expected or no services.
	//Mean that there are no more stream items and as the thumb reaches the bottom, we should not be showing
	//the progress bar or the "load more" button. 
	private boolean footerRemoved = false;
	
	//Flag indicating if initial load has been started. 
	private boolean initialLoadStarted = false;
	
	//Flag indicating that the scroll listener should be listening to scroll events. 
	private boolean scrollListening = false;
	
	//View supplied by the user to be displayed when the list is empty. 
	private View emptyView = null;
	
	//Flag indicating if the emptyView visibility was overriden (hidden) and has to be restored 
	//when the load finishes. 
	private boolean emptyViewHidden = false;
	
	//Scroll listener passed by the user to take action on scroll events.
	private OnScrollListener scrollListener;
	
	//Interface reference to classes that want to be notified when more items need to be loaded.
	private OnLoadRequestListener loadMoreListener;
	
	/**
	 * Kept because createFooter inflates the loader view through it, both from the constructor and
	 * from reset().
	 */
	private final Context context;
	
    private View footerView;
    
    private ProgressBar progressBar;
    
    private Button loadMoreButton;

	/**
	 * Create a new instance of {@link LoadMoreFeedListView} and return it. 
	 * @param context Context
	 * @param attrs
	 */
	public LoadMoreFeedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Assigned before initViews, which needs the context to inflate the footer.
		this.context = context;
		
		//Initialize Footer
    	initViews();
	}
	
	/**
	 * Obtain the load more type this listview is configured to use. 
	 * 
	 * @param lv The view to get the information from. 
	 * @return The configured {@link LoadMode}
	 */
	public static LoadMode getLoadMoreType(LoadMoreFeedListView lv) {
		return lv.loadMoreType;
	}
	
	/**
	 * Get the listener registered for load more events. 
	 * 
	 * @param lv List view to check.
	 * @return The current registered listener. null if none. 
	 */
	public static OnLoadRequestListener getLoadMoreListener(LoadMoreFeedListView lv) {
		return lv.loadMoreListener;
	}
	
	/**
	 * Get the current progress bar shown while loading. 
	 * 
	 * @param lv List view to get the progress bar from. 
	 * @return The progress bar or null.
	 */
	public static ProgressBar getProgressBar(LoadMoreFeedListView lv) {
		return lv.progressBar;
	}
	
	/**
	 * Get the current load more button used for loading through the
	 * "manual" mode. 
	 * 
	 * @param lv List view to get the button from. 
	 * @return The button or null
	 */
	public static Button getLoadMoreButton(LoadMoreFeedListView lv) {
		return lv.loadMoreButton;
	}
	
	/**
	 * Set whether the view is currently loading data or not. 
	 * 
	 * @param lv The list view to configure. 
	 * @param loading Flag indicating whether the view is currently loading
	 * 				  or not. 
	 */
	public static void setLoading(LoadMoreFeedListView lv, boolean loading) {
		lv.loading = loading;
	}
	
	/**
	 * Check if the list in the view is loading.
	 * 
	 * @param lv List view to check.
	 * @return true if the list is currently loading data. false otherwise. 
	 */
	public static boolean isLoading(LoadMoreFeedListView lv) {
		return lv.loading;
	}
	
	/**
	 * Check if the footer view was removed (no more items to load). 
	 * 
	 * @param lv The list view to check. 
	 * @return true if the footer view has been removed. false otherwise.
	 */
	public static boolean isFooterRemoved(LoadMoreFeedListView lv) {
		return lv.footerRemoved;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
        //Check if the user has passed us a listener we need to propagate the scroll events to.
		if (scrollListener != null) {
			// Forwarded before the load checks, so the caller's listener sees every event even
			// when loading is off or finished.
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		
		//No listener has been registered, we are not auto-loading, a load is running or there is nothing more to load.
		if (loadMoreListener == null || !scrollListening || LoadMode.AUTO != loadMoreType || loading || footerRemoved) return;

		//If we have 5 or less items to reach the end of the list
		if (firstVisibleItem + visibleItemCount >= (totalItemCount - 5)) {
			//Calculate next page
			int pageNum = (totalItemCount / 20) + 1;
			//Fire load request to retrieve more items
			loading = true;
			// The page assumes 20 items per page, the same size onLoadFinished uses to detect the
			// end. For example, 45 items give 45 / 20 + 1 = 3. loading is set first so later
			// scroll events do not send the same request again until onLoadFinished or hideLoading
			// clears it.
			requestLoad(pageNum);
		}
	}
	
	@Override
	public void setEmptyView(View view) {
		// Not passed to super, so the list's own empty-view switching does not apply. This class
		// shows the view only after a page 1 request, from onLoadFinished or hideLoading.
		this.emptyView = view;
		
		if (emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Set the listener to be notified when more items need to be loaded. 
	 * 
	 * @param listener The {@link OnLoadRequestListener} to be notified of events. 
	 */
	public void setLoadMoreListener(OnLoadRequestListener listener) {
		this.loadMoreListener = listener;
	}
	
	/**
	 * Set the configured {@link LoadMode} that the list should
	 * use. 
	 * 
	 * @param loadMoreType
	 */
	public void setLoadMoreType(LoadMode loadMoreType) {
		this.loadMoreType = loadMoreType;
		
		if (LoadMode.MANUAL == loadMoreType) {
			// The listener goes on the current button; reset gives the new button it inflates one
			// too.
			loadMoreButton.setOnClickListener(new LoadMoreClickListener(this));
		}
	}
	
	/**
	 * Set how items should be added to the list to use a common 
	 * ordering convention. By default, {@link ListOrder#NORMAL} is used. 
	 * 
	 * @param listOrderType The order type to use. 
	 */
	public void setOrderType(ListOrder listOrderType) {
		this.orderType = listOrderType;
		
		if (ListOrder.NORMAL == orderType) {
			// NORMAL puts the loader at the bottom and anything else at the top. Removal elsewhere
			// makes the same choice, so orderType must not change while the loader is attached.
			this.addFooterView(footerView);	
		} else {
			this.addHeaderView(footerView);
		}
	}
	
	/**
     * Call to reset list to start.
     */
    public void reset() {
    	// Removes the old loader using the current orderType and inflates a new one.
    	createFooter();
    	// Any footer or header already present, not only the loader, prevents the new loader from
    	// being added.
    	if (ListOrder.NORMAL == orderType && this.getFooterViewsCount() == 0) {
    		this.addFooterView(footerView);
    	} else if (ListOrder.REVERSE == orderType && this.getHeaderViewsCount() == 0) {
    		this.addHeaderView(footerView);
    	}
    	progressBar.setVisibility(View.VISIBLE);
        loadMoreButton.setVisibility(View.GONE);
    	
    	//Reset flags
    	loading = footerRemoved = initialLoadStarted = false;
    	
    	if (LoadMode.MANUAL == loadMoreType) {
    		// In MANUAL mode reset requests page 1 itself. In AUTO mode nothing is requested here;
    		// the next onScroll that passes its checks does.
    		loadMoreButton.setOnClickListener(new LoadMoreClickListener(this));
    		loading = true;
    		this.requestLoad(1);
    	}
    }
    
    /**
     * Hide the loading UI elements (progress bar/button). 
     * This should be called after the error callback has been fired if the
     * action that generated the error 
     * needs a new user interaction to retry. 
     */
    public void stopLoading() {
    	//Simply hide loading
    	hideLoading();
    }
    
    /**
     * This should be called to indicate that the load finished a request. 
     * 
     * @param dataReceived The number of items received by the load. 
     */
    public void onLoadFinished(int dataReceived) {
    	//Hide empty view if there's any data. An empty answer leaves it as it is: a stale empty
    	//page-1 answer must not hide the empty view that an earlier one showed.
    	if (emptyView != null && dataReceived > 0) {
        	emptyView.setVisibility(View.GONE);
    	}
    	
        loading = false;
        // Fewer than 20 items marks the last page. For example, 19 or 0 items remove the loader
        // and stop auto loading, while exactly 20 keeps it.
        if (20 > dataReceived) {
            // footerRemoved keeps the loader from being removed twice. Only reset clears it.
            if (footerView != null && !footerRemoved) {
            	footerRemoved = true;
            
	            if (ListOrder.NORMAL == orderType) {
	            	this.removeFooterView(footerView);
	            } else {
	            	this.removeHeaderView(footerView);
	            }
            }
        } else {
        	//Hide loading features, we don't need them now.
        	if (LoadMode.MANUAL == loadMoreType) {
        		// In AUTO mode the progress bar stays visible at the end, where the next scroll
        		// starts another load.
        		progressBar.setVisibility(View.GONE);
            	loadMoreButton.setVisibility(View.VISIBLE);
        	}
        	
        }
        
        //Check if the 'empty view' was hidden earlier and restore it. 
        if (emptyViewHidden) {
        	emptyViewHidden = false;
        	// emptyViewHidden is set only by a page 1 request, so only an empty first page brings
        	// the empty view back.
        	if (emptyView != null && dataReceived == 0) {
        		emptyView.setVisibility(View.VISIBLE);
        	}
        }
    }
    
    /**
     * Force the loading UI elements to be hidden. In manual mode the load more
     * button is shown again. 
     */
    public void hideLoading() {
    	// Clearing loading lets the next qualifying scroll retry in AUTO mode.
    	loading = false;
    	progressBar.setVisibility(View.GONE);
    	
    	//Show button only if we have to.
    	if (LoadMode.MANUAL == loadMoreType) {
    		loadMoreButton.setVisibility(View.VISIBLE);
    	}
    	
    	//Check if the 'empty view' was hidden earlier and restore it. 
        if (emptyViewHidden) {
        	emptyViewHidden = false;
        	if (emptyView != null) {
        		// Unlike onLoadFinished, this shows the empty view whatever the list already
        		// holds.
        		emptyView.setVisibility(View.VISIBLE);
        	}
        }
    }

    /**
     * Indicate that a request to load should take place. 
     * 
     * @param requestPage The page requested. 
     */
	public void requestLoad(int requestPage) {
		//Hide the empty view while the first page loads
		if (1 == requestPage) {
        	// The flag makes onLoadFinished or hideLoading decide whether the empty view comes
        	// back.
        	if (emptyView != null) {
        		emptyView.setVisibility(View.GONE);
        	}
        	
        	//Hide it
        	emptyViewHidden = true;
		}
		
		//Ask the listener to load
		if (loadMoreListener != null) {
			loadMoreListener.onLoadRequested(requestPage);
		}
	}
    
    private void initViews() {
    	createFooter();
    	// The progress bar is shown by default. In MANUAL mode it is replaced by the button only
    	// after a full page arrives or loading is stopped.
    	progressBar.setVisibility(View.VISIBLE);
    	loadMoreButton.setVisibility(View.GONE);
    }
    
    private void createFooter() {
    	if (progressBar != null) {
    		progressBar.setVisibility(View.GONE);
    		progressBar = null;
    	}
    	
    	if (loadMoreButton != null) {
    		loadMoreButton.setVisibility(View.GONE);
    		loadMoreButton = null;
    	}
    	
    	if (footerView != null) {
    		footerView.setVisibility(View.GONE);
    		// Removal errors are swallowed so a new loader is always inflated afterwards.
    		try {
        		if (ListOrder.NORMAL == orderType) {
    	    		this.removeFooterView(footerView);
    	    	} else if (ListOrder.REVERSE == orderType) {
    	    		this.removeHeaderView(footerView);
    	    	}
        	}
	    	catch (Exception e) {
	    		//ignore.
	    	}
    		footerView = null;
    	}
    	
    	if (emptyView != null) {
    		//Make sure we hide empty view before we leave
    		emptyView.setVisibility(View.GONE);
    	}
    	
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this list as parent for layout params but not attached. addFooterView or
        // addHeaderView attaches it.
        footerView = inflater.inflate(R.layout.card_loader, this, false);
        loadMoreButton = (Button) footerView.findViewById(R.id.load_more_btn);
        progressBar = (ProgressBar) footerView.findViewById(R.id.load_more_progress);
    }
    
    @Override
	public void setOnScrollListener(OnScrollListener l) {
		// Only stored. The listener receives events only after enableLoadMore registers this view
		// with super, and onScroll forwards them.
		this.scrollListener = l;
	}
    
    /**
     * Must be called before any scroll handling happens. If no load listener is set yet, the
     * immediate first load is skipped.
     */
    public void enableLoadMore() {
    	//Set our listener as parent's
    	super.setOnScrollListener(this);
    	
    	//signal the scroll listener to start listening for scroll events. 
    	scrollListening = true;
    	
    	//If there is a listener and if initial load has not started
    	//let's go.
    	if (loadMoreListener != null && !initialLoadStarted) {
    		this.startFirstLoad();
    	}
    }
    
    private void startFirstLoad() {
		// Stops a repeated enableLoadMore from requesting page 1 again. reset clears it.
		initialLoadStarted = true;
        loading = true;
        this.requestLoad(1);
    }
}
