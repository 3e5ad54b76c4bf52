/*
 * Shows one user's profile as a header row above a paged, pull-to-refresh feed of that user's
 * spots. The user comes from fromUser, fromUserId, the saved bundle or the logged-in session.
 * loadProfile fetches it through ProfileLoadListener, which binds the header and on the first load
 * calls onRefreshStarted to clear the feed. Feed pages are requested through PageLoadListener and
 * loadSpotPage and appended by SpotPageListener, which checks pendingRequestKey. The click, scroll
 * and request listeners in this package read and change many fields directly.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.alrilia.watzzgoodapp.cahuenga.activities.EditProfileActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.model.User;
import com.alrilia.watzzgoodapp.cahuenga.model.WGFriendLevel;
import com.alrilia.watzzgoodapp.cahuenga.views.LoadMoreFeedListView;
import com.alrilia.watzzgoodapp.cahuenga.views.ParallaxProfileBackgroundView;

import java.util.ArrayList;
import java.util.Collection;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;

public class ProfileViewerFragment extends BaseSpiceFragment implements PullRefreshListener {
	@Override
	protected String getRequestKey() {
		return "Profile Screen";
	}
	
	/**
	 * Used for a known user object. onCreate then skips the bundle and session lookups, and
	 * loadProfile still refetches by the user's id.
	 */
	public static ProfileViewerFragment fromUser(User user)
	{
		ProfileViewerFragment f = new ProfileViewerFragment();
		f.user = user;
		return f;
	}
	
	/**
	 * Used for an id only. user stays null until ProfileLoadListener delivers the profile.
	 */
	public static ProfileViewerFragment fromUserId(String userId)
	{
		ProfileViewerFragment f = new ProfileViewerFragment();
		f.userId = userId;
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Sources are tried in order: the user from the factory, then the saved bundle, then the
		// logged-in profile when no id was given.
		if (user == null)
		{
			if (savedInstanceState != null && savedInstanceState.containsKey("ProfileFragment:User"))
			{
				user = (User)savedInstanceState.getSerializable("ProfileFragment:User");
				// The current userId is the fallback when the bundle lacks the id key.
				userId = savedInstanceState.getString("ProfileFragment:UserId", userId);
			}
			else if (userId.isEmpty())
			{
				LoginSession session = LoginSession.loadSession(getSherlockActivity());
				user = session.getProfile();
			}
		}
		
		// This registration pairs with the unregister in onDestroy. EventBus then calls
		// onEventMainThread for each BusEvent posted.
		loadProfile();
		EventBus.getDefault().register(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("ProfileFragment:User", user);
		outState.putString("ProfileFragment:UserId", userId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View root = inflater.inflate(R.layout.fragment_profile, container, false);
		
		stickyHeader = root.findViewById(R.id.stickyHeader);
		stickyHeader.setVisibility(View.INVISIBLE);
		// The header is inflated with no parent because it is added to the list as a header row
		// below. Its child views are looked up now, before bindProfile uses them.
		headerView = (ViewGroup)inflater.inflate(R.layout.layout_profile_header, null);
		bindHeaderViews();
		
		// When the user is already known, the header is filled now. Otherwise ProfileLoadListener
		// binds it when the reply arrives.
		if (user != null)
		{
			bindProfile();
		}
		
		feedList = (LoadMoreFeedListView)root.findViewById(R.id.feedList);
		feedList.addHeaderView(headerView);
		// Page requests from the list come back through PageLoadListener to loadSpotPage.
		feedList.setLoadMoreListener(new PageLoadListener(this));
		feedList.setLoadMoreType(LoadMode.AUTO);
		feedList.setOrderType(ListOrder.NORMAL);
				
		refreshLayout = (PullToRefreshLayout) root.findViewById(R.id.refresh);
		// Pull-to-refresh gestures on refreshLayout call onRefreshStarted on this fragment.
		RefreshAttacher.attach(getSherlockActivity())
			.options()
				.listener(this)
			.attachTo(refreshLayout);
		
		spotService = new SpotRequests(getSherlockActivity());
		spots = new ArrayList<Spot>();
		// The adapter shares the spots list, so appendSpots and onRefreshStarted only change that
		// list and notify the adapter.
		adapter = new SpotCardAdapter(getSherlockActivity(), spots);
		feedList.setAdapter(adapter);

        // Posted to the list's queue so that the scroll listener is set only after onCreateView
        // returns. ProfileScrollListener reads the measured header heights.
        feedList.post(new ScrollListenerPoster(this));

		// This is needed for onCreateOptionsMenu to be called.
		setHasOptionsMenu(true);
		
		feedList.enableLoadMore();
		
		return root;
	}

	/**
	 * Shared by pull-to-refresh, the edit-profile result and BusEvent; view may be null. It
	 * empties the feed and asks for the profile again.
	 */
	@Override
	public void onRefreshStarted(View view) {
		feedList.reset();
		spots.clear();
		adapter.notifyDataSetChanged();
		loadProfile();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		feedList.stopLoading();
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		LoginSession session = LoginSession.loadSession(getSherlockActivity());
		// The edit menu appears only when the shown user is the logged-in user.
		if (user != null && user.getUserId().equals(session.getProfile().getUserId()))
		{
			MenuInflater appMenuInflater = getSherlockActivity().getSupportMenuInflater();
			appMenuInflater.inflate(R.menu.menu_profile, menu);
		}
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_edit_profile)
		{
			Intent intent = new Intent(getSherlockActivity(), EditProfileActivity.class);
			intent.putExtra("extra_user", user);
			// Request code 160 is matched in onActivityResult to refresh after a successful edit.
			startActivityForResult(intent, 160);
		}
		return super.onOptionsItemSelected(item);
	}

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode)
		{
			case 160:
				if(resultCode == Activity.RESULT_OK)
				{
					onRefreshStarted(null);
				}
				break;
		}
	}
	
	/**
	 * Any BusEvent refreshes the whole screen, for example the one posted by
	 * RequestAcceptRejectFragment.showResult. Main-thread delivery lets it touch views.
	 */
	public void onEventMainThread(BusEvent event)
	{
		onRefreshStarted(null);
	}
	
	private void bindHeaderViews()
	{
		headerAnchor = headerView.findViewById(R.id.scroll);
		parallaxBackground = (ParallaxProfileBackgroundView)headerView.findViewById(R.id.profileNameAvatarBox);
		
		nameText = (TextView)headerView.findViewById(R.id.nameText);
		avatarImage = (ImageView)headerView.findViewById(R.id.avatarImage);
		bioText = (TextView)headerView.findViewById(R.id.bioText);
		friendCountText = (TextView)headerView.findViewById(R.id.friendCountText);
		
		acceptPanel = headerView.findViewById(R.id.friendRequestPanel);
		addFriendPanel = headerView.findViewById(R.id.addFriendPanel);
		
		addFriendButton = (ImageView)headerView.findViewById(R.id.btnAddFriend);
		acceptButton = (ImageView)headerView.findViewById(R.id.btnAccept);
		declineButton = (ImageView)headerView.findViewById(R.id.btnDeny);
		giftButton = (ImageView)headerView.findViewById(R.id.giftButton);
	}
	
	/**
	 * Needs user set and the header views bound. It is called from onCreateView and from
	 * ProfileLoadListener on each profile reply.
	 */
	final void bindProfile()
	{
		ActionBar bar = getSherlockActivity().getSupportActionBar();
		bar.setTitle(user.getName());
		
		LoginSession session = LoginSession.loadSession(getSherlockActivity());
		// Friend actions are offered only for other users. NONFRIEND shows the add panel,
		// PENDINGACCEPTFRIEND shows accept and decline, and other levels show neither.
		if (!user.getUserId().equals(session.getProfile().getUserId()))
		{
			if (user.getFriendLevel() == WGFriendLevel.NONFRIEND)
			{
				addFriendPanel.setVisibility(View.VISIBLE);
				addFriendButton.setOnClickListener(new AddFriendClickListener(this));
			}
			else if (user.getFriendLevel() == WGFriendLevel.PENDINGACCEPTFRIEND)
			{
				acceptPanel.setVisibility(View.VISIBLE);
				acceptButton.setOnClickListener(new AcceptFriendClickListener(this));
				declineButton.setOnClickListener(new DeclineFriendClickListener(this));
			}
		}
		
		nameText.setText(user.getName());
		bioText.setText(user.getAbout());
		// The friend count fills the placeholder in the string resource.
		friendCountText.setText(String.format(getString(R.string.FriendTwoPlaceholder), user.getFriendCount()));
		
		ImageLoader.loadImage(getSherlockActivity(), avatarImage, user.getPictureThumbnailLink(), user.getGender());
		
		// A user without a picture has no link; only a picture can be opened full screen.
		if (user.getPictureLink() != null && !user.getPictureLink().isEmpty())
		{
			avatarImage.setClickable(true);
			avatarImage.setOnClickListener(new ProfilePhotoClickListener(this));
		}
		
		// Without a cover link, the placeholder drawable becomes the plain background and no
		// viewer click is attached.
		if (user.getBackgroundLink() != null && !user.getBackgroundLink().isEmpty())
		{
			ImageLoader.loadWithPlaceholder(getSherlockActivity(), parallaxBackground, user.getBackgroundLink(), R.drawable.background_profile_avatar_body);
			parallaxBackground.setClickable(true);
			parallaxBackground.setOnClickListener(new CoverPhotoClickListener(this));
		}
		else
		{
			parallaxBackground.setBackgroundResource(R.drawable.background_profile_avatar_body);
		}
		
		giftButton.setOnClickListener(new SendGiftClickListener(this));
	}

	/*package*/static void appendSpotsBridge(ProfileViewerFragment fragment, Collection<Spot> result)
	{
		// Static package entry point so SpotPageListener can reach the private appendSpots.
		fragment.appendSpots(result);
	}

	private void appendSpots(Collection<Spot> result)
	{
		// Pages accumulate in arrival order. onRefreshStarted is the only place that clears the
		// list.
		spots.addAll(result);
		adapter.notifyDataSetChanged();
	}

	/*package*/static void loadSpotPageBridge(ProfileViewerFragment fragment, int page)
	{
		fragment.loadSpotPage(page);
	}
	
	private void loadSpotPage(final int page)
	{
		LoginSession session = LoginSession.loadSession(getSherlockActivity());
		// Does nothing until the user is known, so no page request is sent before the profile is
		// set.
		if (user != null)
		{
			// The logged-in user's own spots use loadMySpots, and other users are fetched by id.
			// The returned key is stored so SpotPageListener can tell the latest request from
			// older ones.
			if (session.getProfile().getUserId().equals(user.getUserId()))
			{
				pendingRequestKey = spotService.loadMySpots(getSpiceManager(), new SpotPageListener(this), page);
			}
			else
			{
				pendingRequestKey = spotService.loadUserSpots(getSpiceManager(), new SpotPageListener(this), user.getUserId(), page);
			}
		}
	}
	
	private void loadProfile()
	{
		ServiceApi api = new ServiceApi(getSherlockActivity());
		
		// The loaded user's id is preferred. With no user and an empty id, nothing is requested.
		if (user != null)
			api.getProfile(getSpiceManager(), new ProfileLoadListener(this), user.getUserId());
		else if (!userId.isEmpty())
			api.getProfile(getSpiceManager(), new ProfileLoadListener(this), userId);
	}
	
	public ProfileViewerFragment()
	{
		
	}
	
	/**
	 * Fields without private are read and written by the listener classes in this package.
	 */
	LoadMoreFeedListView feedList;
	View stickyHeader;
	ViewGroup headerView;
	View headerAnchor;
	ParallaxProfileBackgroundView parallaxBackground;
	private ArrayList<Spot> spots;
	private SpotCardAdapter adapter;
	private SpotRequests spotService;
	PullToRefreshLayout refreshLayout;

    /**
     * Key of the most recent spot page request. SpotPageListener compares its own key against it
     * before appending.
     */
    String pendingRequestKey;
	
	private TextView nameText;
	private ImageView avatarImage;
	private TextView bioText;
	private TextView friendCountText;
	
	/**
	 * The accept and decline listeners hide this panel again after sending their request.
	 */
	View acceptPanel;
	View addFriendPanel;
	private ImageView addFriendButton;
	private ImageView acceptButton;
	private ImageView declineButton;
	private ImageView giftButton;
	
	/**
	 * Null until known. ProfileLoadListener treats null as the first load and then triggers a full
	 * refresh.
	 */
	User user;
	/**
	 * True while the sticky header is shown. Only ProfileScrollListener changes it.
	 */
	boolean scrolled = false;
	
	/**
	 * An empty string means no id was given. onCreate and loadProfile check this with isEmpty.
	 */
	private String userId = "";
}
