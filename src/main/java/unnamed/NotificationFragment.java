package unnamed;

import de.greenrobot.event.EventBus;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.alrilia.watzzgoodapp.cahuenga.activities.FullScreenPhotoViewerActivity;
import com.alrilia.watzzgoodapp.cahuenga.activities.GOODHostActivity;
import com.alrilia.watzzgoodapp.cahuenga.activities.ProfileViewerActivity;
import com.alrilia.watzzgoodapp.cahuenga.activities.SpotViewerActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.Notification;
import com.alrilia.watzzgoodapp.cahuenga.model.Photo;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.model.User;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelNoReturn;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.views.LoadMoreFeedListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.TimeZone;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;

/**
 * Paged list of the user's notifications; tapping one opens the object it refers to and marks it
 * checked.
 */
public class NotificationFragment extends BaseSpiceFragment implements AdapterView.OnItemClickListener, PullRefreshListener {
    LoadMoreFeedListView listView;
    ArrayList<Notification> notifications;
    /**
     * Objects parsed in the background, keyed by getNotificationId(); a tap falls back to inline
     * parsing only for spots.
     */
    HashMap<String, Object> loadedItems;
    NotificationAdapter adapter;
    String requestCacheKey;
    PullToRefreshLayout refreshLayout;
    private ServiceApi notificationService;
    private ProgressDialog progressDialog;

    @Override protected String getRequestKey() {
        return "Notification Screen";
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);

        //grab the list adapter assign it to the subclassed listview
        listView = (LoadMoreFeedListView) view.findViewById(R.id.notifications_list);

        //make the list view request more pages through our listener
        listView.setLoadMoreListener(new LoadMoreListener( this ));
        // With the manual load type, pages are requested through LoadMoreListener.
        listView.setLoadMoreType(LoadMode.MANUAL);

        //set order to normal
        listView.setOrderType(ListOrder.NORMAL);

        //setup pull to refresh
        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.ptr_layout);
        // This fragment is the pull-to-refresh listener, so onRefreshStarted below runs on a pull.
        RefreshAttacher.get(getSherlockActivity()).options().listener(this).attachTo(refreshLayout);

        //create service api
        notificationService = new ServiceApi(getSherlockActivity());

        //instantiate notifications list
        notifications = new ArrayList<Notification>();
        // Created here rather than in onCreate, so a rebuilt view starts with an empty cache.
        loadedItems = new HashMap<String, Object>();

        //instantiate list adapter
        adapter = new NotificationAdapter(getSherlockActivity(), notifications);
        // The adapter shares the notifications list, so changes to that list need
        // notifyDataSetChanged.
        listView.setAdapter(adapter);

        //register the click listener
        listView.setOnItemClickListener(this);

        //initialize the list
        listView.enableLoadMore();

        //construct the loading activity dialog
        progressDialog = new ProgressDialog(getSherlockActivity());
        progressDialog.setTitle(getString(R.string.generic_please_wait));
        progressDialog.setMessage(getString(R.string.generic_loading));
        // The dialog cannot be cancelled, so each show() below must be paired with a dismiss().
        progressDialog.setCancelable(false);//prevent back button from closing it

        return view;
    }

    /**
     * Clears the list and resets paging; new pages then come from the list view's load requests.
     */
    @Override public void onRefreshStarted(View view) {
        //clear notifications
        listView.reset();
        notifications.clear();
        adapter.notifyDataSetChanged();
    }

    //make sure we abort the current request when paused
    @Override public void onPause() {
        super.onPause();
        // Stops the page load in progress so its result is not added while the fragment is paused.
        listView.stopLoading();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Registered for the whole fragment lifetime and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A sync event reloads the list the same way a pull-to-refresh does; the view argument is not
     * used.
     */
    public void onEventMainThread(SyncEvent event) {
        onRefreshStarted(null);
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any exception, such as a wrong cast from loadedItems or a null object type, abandons the
        // tap silently, and the notification is then not marked checked.
        try {
            final Notification selectedNotification = notifications.get(position);

            Spot loadedSpot;
            User loadedProfile;
            Photo loadedPhoto;

            //if notification spot is a location, or a megaspot, parse it we will use it to show segmented spots interface
            // (or location interface)
            if (selectedNotification.getObjectType().equals("Alrilia.Model.MegaSpot") || selectedNotification
                    .getObjectType()
                    .equals("Alrilia.Model.Location")) {
                //try to get the object of the viewed spot from the loaded items
                loadedSpot = (Spot) loadedItems.get(selectedNotification.getNotificationId());

                //if we do not have the spot, parse it from the notification
                if (loadedSpot == null) {
                    // Spots not yet parsed in the background are parsed on the spot here while the
                    // dialog is shown.
                    progressDialog.show();

                    //create json parser so we can perform manual parsing, as the spot will conform to a different model
                    final ObjectMapper mapper = new ObjectMapper();
                    // The date format must match the one in NotificationParseTask so both paths
                    // parse dates the same way.
                    final SimpleDateFormat sdf = new SimpleDateFormat("M-d-yyyy HH:mm");
                    sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                    mapper.setDateFormat(sdf);
                    try {
                        loadedSpot = mapper.convertValue(selectedNotification.getObject(), Spot.class);
                    } catch (IllegalArgumentException e) {
                        // An object that isn't a spot is shown as a deleted spot below.
                    }

                    // Dismissed before the null check, so an error still closes the dialog.
                    progressDialog.dismiss();

                    //if it is still null, display the spot deleted error
                    if (loadedSpot == null)
                        AppUtils.showError(getSherlockActivity(), ErrorCode.SPOT_DELETED,
                                (ViewGroup) getView());
                }

                //if the spot has been loaded and parsed, package it and send to spot preview screen
                if (loadedSpot != null) {
                    Intent spotViewer = new Intent(getSherlockActivity(), SpotViewerActivity.class);
                    spotViewer.putExtra("extra_spot", loadedSpot);
                    // Opens the spot viewer on page index 1.
                    spotViewer.putExtra("extra_default_page", 1);
                    startActivity(spotViewer);
                }

            }// end spot type parser

            //timesnaps are not supported in this version
            else if (selectedNotification.getObjectType().equals("Alrilia.Model.Timesnap")) {
                // Timesnap notifications only show the version-not-supported error.
                AppUtils.showError(getSherlockActivity(), ErrorCode.VERSION_NOT_SUPPORTED,
                        (ViewGroup) getView());
            }

            //try to parse out a photo (in the album)
            else if (selectedNotification.getObjectType().equals("Alrilia.Model.Photo")) {
                // Photos open only once the background parse has cached them; before that the tap
                // only marks the notification checked.
                loadedPhoto = (Photo) loadedItems.get(selectedNotification.getNotificationId());

                if (loadedPhoto != null) {
                    ArrayList<Photo> photos = new ArrayList<Photo>();
                    photos.add(loadedPhoto);

                    Intent fullScreenViewer = new Intent(getSherlockActivity(), FullScreenPhotoViewerActivity.class);
                    fullScreenViewer.putExtra("extra_photos", photos);
                    startActivity(fullScreenViewer);
                }
            }

            //friend request, show the associated profile
            else if (selectedNotification.getObjectType().equals("Alrilia.Model.FriendRequest")) {
                //load associated friend profile
                loadedProfile = (User) loadedItems.get(selectedNotification.getNotificationId());

                // A profile opens only once it has been cached.
                if (loadedProfile != null) {
                    Intent profileViewer = new Intent(getSherlockActivity(), ProfileViewerActivity.class);
                    profileViewer.putExtra("extra_user", loadedProfile);
                    startActivity(profileViewer);
                }
            }

            //user profile
            else if (selectedNotification.getObjectType().equals("Alrilia.Model.User")) {
                //load profile linked to notification
                loadedProfile = (User) loadedItems.get(selectedNotification.getNotificationId());

                if (loadedProfile != null) {
                    Intent profileViewer = new Intent(getSherlockActivity(), ProfileViewerActivity.class);
                    profileViewer.putExtra("extra_user", loadedProfile);
                    //if gift notification, pass in the parsed information so we can take user to gift
                    if (selectedNotification.getNotificationType().contains("Gift")) {
                        profileViewer.putExtra("extra_gift_url", selectedNotification.getUrl());
                        profileViewer.putExtra("extra_gift_message", selectedNotification
                                .getMessage());
                    }
                    startActivity(profileViewer);
                }

            }

            //system notifications have no action
            else if (selectedNotification.getObjectType().equals("System")) {
            }

            //mark the notification has been checked in the database
            notificationService.checkNotification(getSpiceManager(),
                    new GOODRequestListener<ResponseModelNoReturn, Object>(),
                    selectedNotification.getNotificationId());

            //tell the notification icon to update, because user has viewed a notification manually
            if (!selectedNotification.isChecked())
                ((GOODHostActivity) getSherlockActivity()).decrementNotificationCount();

            //and locally as well
            notifications.get(position).setChecked(true);
            // Refreshes the row so it shows as checked.
            adapter.notifyDataSetChanged();
        }// end safe block
        catch (Exception ex) {
        }
    }//end onItemClick()

    @SuppressLint("SimpleDateFormat")
    void addNotifications(Collection<Notification> notifs) {
        // Rows appear right away; their objects are parsed afterwards, so early taps may find
        // nothing in loadedItems.
        notifications.addAll(notifs);
        adapter.notifyDataSetChanged();

        //parse json objects asynchronously
        new NotificationParseTask( this ).execute(notifs);
    }

    //create options menu for clearing all unchecked notifications
    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getSherlockActivity().getSupportMenuInflater().inflate(R.menu.menu_notification, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        //if the user selects the option to mark all notifications read, contact server
        if (item.getItemId() == R.id.menu_mark_all_read) {
            // The local checked state is updated only when the server replies successfully.
            notificationService.markAllNotificationsRead(getSpiceManager(), new MarkAllReadListener( this ));
        }

        return super.onOptionsItemSelected(item);
    }// end onOptionsItemSelected()

    void loadPage(int pageNum) {
        // Each page request gets its own listener bound to this fragment.
        notificationService.getNotificationPage(getSpiceManager(), new NotificationsRequestListener( this ), pageNum);
    }
}// end class NotificationFragment
