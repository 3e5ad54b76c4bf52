/*
 * Screen for answering a spot invitation. It shows an invite line with the owner's name and two
 * buttons. Accepting runs through AcceptClickListener into accept and showResult, and the reject
 * button goes to NotOwnerClickListener. showResult replaces the status text, hides both buttons,
 * asks SyncInfoStore for a sync and posts a BusEvent that makes ProfileViewerFragment refresh.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilia.watzzgoodapp.cahuenga.model.Spot;

public class RequestAcceptRejectFragment extends BaseSpiceFragment {
	@Override
	protected String getRequestKey() {
		return "Request Accept Reject Screen";
	}
	
	public static RequestAcceptRejectFragment fromSpot(Spot spot)
	{
		RequestAcceptRejectFragment fragment = new RequestAcceptRejectFragment();
		fragment.spot = spot;
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Restores the spot after recreation, when the empty constructor has left it null.
		if (savedInstanceState != null && savedInstanceState.containsKey("RequestAcceptRejectFragment:Spot"))
		{
			spot = (Spot)savedInstanceState.getSerializable("RequestAcceptRejectFragment:Spot");
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("RequestAcceptRejectFragment:Spot", spot);
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View root = inflater.inflate(R.layout.fragment_request_accept_reject, container, false);
		statusText = (TextView)root.findViewById(R.id.statusText);
		// Needs spot and its owner set before the view is built. The owner's name fills the invite
		// format.
		statusText.setText(String.format(getString(R.string.EventInviteFormat), spot.getOwner().getName()));
		acceptButton = (ImageView)root.findViewById(R.id.acceptButton);
		acceptButton.setOnClickListener(new AcceptClickListener(this));
		rejectButton = (ImageView)root.findViewById(R.id.rejectButton);
		rejectButton.setOnClickListener(new NotOwnerClickListener(this));
		return root;
	}
	
	final void accept()
	{
		SpotRequests service = new SpotRequests(getSherlockActivity());
		// Only starts the request. SpotRequestListener receives the reply, while
		// AcceptClickListener updates the screen straight away.
		service.acceptSpotRequest(getSpiceManager(), new SpotRequestListener(this), spot.getSpotId());
	}

	final void reject()
	{
		SpotRequests service = new SpotRequests(getSherlockActivity());
		// The reply goes to NoReturnRequestListener.
		service.rejectSpotRequest(getSpiceManager(), new NoReturnRequestListener(this), spot.getSpotId());
	}
	
	/*package*/static void showResultBridge(RequestAcceptRejectFragment fragment, boolean accepted)
	{
		// Static package entry point so the click listeners can reach the private showResult.
		fragment.showResult(accepted);
	}

    private void showResult(boolean accepted)
    {
        if (accepted)
        {
            // The accepted text carries the spot's start date, formatted as a day by
            // AppUtils.formatDay.
            statusText.setText(String.format(getString(R.string.EventAcceptedFormat), AppUtils.formatDay(spot.getStartDate())));
        }
        else
        {
            statusText.setText(getString(R.string.EventRejected));
        }
        // Both buttons are hidden after either answer, so the invite cannot be answered again from
        // this view.
        acceptButton.setVisibility(View.INVISIBLE);
        rejectButton.setVisibility(View.INVISIBLE);
        SyncInfoStore.requestSync(this.getSherlockActivity());
        // Subscribers registered on the default bus, such as ProfileViewerFragment, refresh when
        // this event is posted.
        EventBus.getDefault().post(new BusEvent());
    }
	
	public RequestAcceptRejectFragment()
	{
		
	}

	private TextView statusText;
	private ImageView acceptButton;
	private ImageView rejectButton;

	/**
	 * Package-private so AcceptClickListener can change the owner level.
	 */
	Spot spot;
}
