/*
 * Lists the user's spots with photos in an auto load-more list with pull-to-refresh, and keeps one
 * checked spot. The list asks for pages through SpotLoadMoreListener; loadPage sends each request
 * and records its key, and SpotListRequestListener appends results only for that latest key.
 * Pull-to-refresh, or an OK return from the empty-view screen (request 180), clears the spots and
 * selection and resets the list.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.views.LoadMoreFeedListView;

import java.util.ArrayList;
import java.util.Collection;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;

/**
 * Fragment for spot selection
 */
public class SpotSelectionFragment extends BaseSpiceFragment implements
		SpotActionListener, PullRefreshListener
{
	@Override
	protected String getRequestKey()
	{

		return "Spot Selection Screen";
	}

	/**
	 * -1 means no row is checked.
	 */
	private int checkedPosition = -1;

	private Spot selectedSpot = null;

	PullToRefreshLayout pullToRefresh;

	/**
	 * Key of the most recent page request, which SpotListRequestListener compares with its own
	 * cache key.
	 */
	String requestKey;

	LoadMoreFeedListView listView;

	private TextView emptyView;

	private ArrayList<Spot> spots;
	private SpotAdapter adapter;
	private SpotRequests spotService;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.fragment_spotselection,
				container, false);

		emptyView = (TextView) rootView.findViewById(R.id.emptyMessageTextView);
		emptyView.setOnClickListener(new EmptySpotsClickListener(this));

		listView = (LoadMoreFeedListView) rootView.findViewById(R.id.spotPhotoListView);
		listView.setEmptyView(emptyView);
		listView.setLoadMoreListener(new SpotLoadMoreListener(this));
		listView.setLoadMoreType(LoadMode.AUTO);
		listView.setOrderType(ListOrder.NORMAL);

		pullToRefresh = (PullToRefreshLayout) rootView
				.findViewById(R.id.pullToRefreshLayout);
		RefreshAttacher.from(getSherlockActivity()).allChildrenPullable().listener(this)
				.setup(pullToRefresh);
		spotService = new SpotRequests(getSherlockActivity());

		// Adapter's backing list, recreated with each view.
		spots = new ArrayList<Spot>();

		adapter = new SpotAdapter(getSherlockActivity(), spots, this);
		listView.setAdapter(adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.enableLoadMore();

		return rootView;
	}

	@Override
	public void onRefreshStarted(View view)
	{
		checkedPosition = -1;
		selectedSpot = null;
		listView.reset();
		listView.clearChoices();
		spots.clear();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Loading stops whenever the fragment pauses.
		listView.stopLoading();
	}

	@Override
	public void setSelectedPosition(int position)
	{
		try
		{
			// Choosing the checked row again does nothing; an index outside spots throws inside
			// the try and is ignored, leaving the selection unchanged.
			if (position != checkedPosition)
			{
				selectedSpot = spots.get(position);
				checkedPosition = position;
				listView.setItemChecked(position, true);
			}
		}
		catch (Exception ex)
		{

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
		case 180:
			if (resultCode == Activity.RESULT_OK)
			{
				// Same reset as pull-to-refresh; the view argument is not used there.
				onRefreshStarted(null);
			}
			break;
		}
	}

	void addSpots(final Collection<Spot> l)
	{
		spots.addAll(l);
		adapter.notifyDataSetChanged();
	}

	final void loadPage(int page)
	{
		// Each call replaces requestKey, so responses to earlier page requests are no longer
		// appended.
		requestKey = spotService.loadMySpotsWithPhoto(getSpiceManager(),
				new SpotListRequestListener(this), page);
	}

	public Spot getSelectedSpot()
	{
		return selectedSpot;
	}
}
