/*
 * Walks through planning a spot: opening Plan It from the host activity, filling in title, place,
 * times and invitees through the real child screens, saving, and then checking the server State
 * and the local database. Each child screen started for a result is built from the Intent its
 * caller started (build), and its result is fed back with answer, so every round trip is tap,
 * build, act, answer. NameGeocoder replaces the platform geocoder for the place-search test, and
 * seed writes spots straight into the server. ann's saved position, 37.7, -122.4, is the point
 * Enjoy It first searches around.
 */
package com.alrilia.watzzgoodapp.cahuenga.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import com.actionbarsherlock.widget.SearchView;
import com.alrilia.watzzgoodapp.AppHost;
import com.alrilia.watzzgoodapp.R;
import com.alrilia.watzzgoodapp.cahuenga.alriLiaApplication;
import com.alrilia.watzzgoodapp.cahuenga.model.Location;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.views.LoadMoreFeedListView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import stubserver.SpotRecord;
import unnamed.DateTimePickerFragment;
import unnamed.LoginSession;
import unnamed.PlanItSpotFragment;
import unnamed.SpotViewMode;

@RunWith(RobolectricTestRunner.class)
public class PlanItTest {
    private AppHost host;
    private String ann;
    private String bob;

    /** The platform's geocoder service, which Robolectric lacks: every name is found at 37.8, -122.39. */
    @Implements(Geocoder.class)
    public static class NameGeocoder {
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            // Each lookup returns exactly one Address named after the query, so searching any text
            // yields a single result.
            Address address = new Address(Locale.US);
            address.setFeatureName(name);
            address.setLatitude(37.8);
            address.setLongitude(-122.39);
            return Collections.singletonList(address);
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // Reverse lookups find nothing, so no place is ever named from coordinates.
            return Collections.emptyList();
        }
    }

    @Before
    public void setUp() {
        host = new AppHost();
        ann = host.server.state().createUser("ann@example.com", "secret123", "Ann", "Lee");
        bob = host.server.state().createUser("bob@example.com", "secret123", "Bob", "Moe");
        // A third user, so the searches for "bob" and "cy" each have one match; its id is not kept
        // because only the search uses it.
        host.server.state().createUser("cy@example.com", "secret123", "Cy", "Day");
        LoginSession session = host.signIn("ann@example.com", "secret123");
        session.setLatitude(37.7);
        session.setLongitude(-122.4);
        // Saving the session stores the position, so activities built later read it.
        session.saveSession(host.app);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Plan It, opened from the host's overlay menu. */
    private PlanItSpotActivity openPlanIt() {
        GOODHostActivity hostActivity = Robolectric.buildActivity(GOODHostActivity.class).setup(new Bundle()).get();
        // The overlay's plan_it_button starts Plan It; that started Intent is replayed below to
        // build the real activity.
        hostActivity.findViewById(R.id.plan_it_button).performClick();
        PlanItSpotActivity plan = Robolectric.buildActivity(PlanItSpotActivity.class, shadowOf(hostActivity).getNextStartedActivity()).setup().get();
        // Lets Plan It finish its startup loading before the fields are used.
        host.settle();
        return plan;
    }

    private static EditText field(Activity activity, int id) {
        return (EditText) activity.findViewById(id);
    }

    /** Taps the field and returns the screen it asked for. */
    private static IntentForResult tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Robolectric returns null here when the tap started nothing for a result.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static <T extends Activity> T build(Class<T> type, IntentForResult started) {
        // Built from the exact Intent the caller sent, so its extras match a real launch.
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    private static void answer(Activity caller, IntentForResult started, Activity callee) {
        // Passes the result code and data the callee set to the caller's result handling, as if
        // the callee had finished.
        shadowOf(caller).receiveResult(started.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    private static SearchView searchView(View view) {
        // Depth-first, searching children before the view itself; the loop ends at once for views
        // that are not groups, and null comes back when the tree holds no SearchView.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SearchView found = searchView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof SearchView ? (SearchView) view : null;
    }

    /** Picks a date and time in the dialog the field opens. */
    private void pickDate(PlanItSpotActivity plan, int fieldId, String tag, Calendar at) {
        plan.findViewById(fieldId).performClick();
        PlanItSpotFragment form = PlanItSpotActivity.getFormFragment(plan);
        // The date-time picker is a child fragment shown under the given tag; running pending
        // transactions makes it findable by that tag.
        form.getChildFragmentManager().executePendingTransactions();
        View dialog = ((DateTimePickerFragment) form.getChildFragmentManager().findFragmentByTag(tag)).getView();
        ((DatePicker) dialog.findViewById(R.id.picker_Date)).updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DATE));
        ((TimePicker) dialog.findViewById(R.id.picker_Time)).setCurrentHour(at.get(Calendar.HOUR_OF_DAY));
        ((TimePicker) dialog.findViewById(R.id.picker_Time)).setCurrentMinute(at.get(Calendar.MINUTE));
        // Confirming writes the chosen date and time back into the form.
        dialog.findViewById(R.id.picker_confirm_button).performClick();
    }

    /** Invites each user found by the name through the user search. */
    private void invite(UserSelectionActivity selection, String... names) {
        for (String name : names) {
            // Each name gets its own search round trip, adding one invitee per pass.
            IntentForResult pick = tap(selection, R.id.user_selection_invite);
            SearchUserActivity search = build(SearchUserActivity.class, pick);
            host.settle();
            // With submit false the search runs as the query changes; the wait expects one match
            // because each queried name belongs to only one of the three users.
            searchView(search.getWindow().getDecorView()).setQuery(name, false);
            ListView users = (ListView) search.findViewById(R.id.search_user_list);
            host.await(() -> users.getAdapter().getCount() == 1);
            // Choosing row 0 sets the search screen's result to that user.
            users.performItemClick(null, 0, 0);
            answer(selection, pick, search);
        }
    }

    private static Location place(String name, float latitude, float longitude) {
        Location location = new Location();
        location.setName(name);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    private SpotRecord seed(String owner, String name, Location location) {
        Map<String, Object> json = new HashMap<String, Object>();
        json.put("Name", name);
        json.put("StartDate", System.currentTimeMillis());
        // Starts now and ends an hour (3600000 ms) later.
        json.put("EndDate", System.currentTimeMillis() + 3600000L);
        SpotRecord record = host.server.state().addSpot(owner, json);
        // A null location leaves the record without a place; otherwise the place goes into the
        // record's location map under Name, Latitude and Longitude.
        if (location != null) {
            record.location = new HashMap<String, Object>();
            record.location.put("Name", location.getName());
            record.location.put("Latitude", location.getLatitude());
            record.location.put("Longitude", location.getLongitude());
        }
        return record;
    }

    @Test
    public void planASpotWithAPlaceTimesAndTwoInvitees() throws Exception {
        PlanItSpotActivity plan = openPlanIt();
        field(plan, R.id.TitleField).setText("Picnic");
        IntentForResult picker = tap(plan, R.id.LocationField);
        // The place picker is not built; its result is delivered directly.
        shadowOf(plan).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("LocationPickerActivity:Location", place("Dolores Park", 37.76f, -122.43f)));

        // A start after the planned end moves the end an hour after it.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, 2);
        start.set(Calendar.HOUR_OF_DAY, 10);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        // Start at 10:00 two days ahead, later than the end the form began with.
        pickDate(plan, R.id.startDate, "StartDate", start);
        // Only the date fields are compared: the end date has moved to the start's day.
        assertEquals(field(plan, R.id.startDate).getText().toString(), field(plan, R.id.endDate).getText().toString());
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MINUTE, 150);
        // End 150 minutes after the start, e.g. 10:00 to 12:30, picked through the end time field.
        pickDate(plan, R.id.endTime, "EndDate", end);

        IntentForResult people = tap(plan, R.id.sharedWithField);
        UserSelectionActivity selection = build(UserSelectionActivity.class, people);
        invite(selection, "bob", "cy");
        selection.findViewById(R.id.user_selection_done).performClick();
        answer(plan, people, selection);
        // The owner counts as going, and the two invitees as invited.
        assertEquals("1 going; 2 invited", field(plan, R.id.sharedWithField).getText().toString());

        plan.getSupportActionBar().getCustomView().findViewById(R.id.plan_it_save).performClick();
        // The plan screen finishes only once the server has stored the spot.
        host.await(plan::isFinishing);
        SpotRecord saved = host.server.state().spotsVisibleTo(ann).get(0);
        assertEquals("Picnic", saved.name());
        assertEquals("Dolores Park", saved.location.get("Name"));
        // Times are stored as epoch millis; they equal the picked calendars because seconds and
        // millis were zeroed.
        assertEquals(start.getTimeInMillis(), saved.fields.get("StartDate"));
        assertEquals(end.getTimeInMillis(), saved.fields.get("EndDate"));
        assertEquals(2, saved.invited.size());
        // Each invitee gets a SpotInvite notification.
        assertEquals("SpotInvite", host.server.state().notificationsOf(bob).get(0).get("NotificationType"));

        Intent page = shadowOf(plan).getNextStartedActivity();
        assertEquals(SpotViewerActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(saved.spotId, ((Spot) page.getSerializableExtra("extra_spot")).getSpotId());
        // The requested sync stores the new spot locally, with its two invitees.
        assertNotNull(host.runRequestedSync());
        List<Spot> stored = alriLiaApplication.getInstance(host.app).getDatabaseHelper().getSpotDao().queryForAll();
        assertEquals("Picnic", stored.get(0).getName());
        assertEquals(2, stored.get(0).getSpotOwnerCollection().getInvitedUsers().size());
    }

    @Test
    public void aMissingTitleOrAnEndBeforeTheStartIsRefused() {
        // A spot starting now and ending one minute (60000 ms) before its start.
        Spot spot = Spot.createNow(host.app);
        spot.setEndDate(new Date(spot.getStartDate().getTime() - 60000L));
        PlanItSpotActivity plan = Robolectric.buildActivity(PlanItSpotActivity.class,
                new Intent(host.app, PlanItSpotActivity.class).putExtra("extra_spot", spot)).setup().get();
        host.settle();
        View save = plan.getSupportActionBar().getCustomView().findViewById(R.id.plan_it_save);

        // Without a title the save is refused with a prompt; the start and end check only shows
        // once a title is set.
        save.performClick();
        host.await(() -> host.screenShows(plan, "Say what it is."));
        field(plan, R.id.TitleField).setText("Picnic");
        save.performClick();
        host.await(() -> host.screenShows(plan, "The start can't be after the end."));
        assertFalse(plan.isFinishing());
        // Neither a create request nor an edit request was sent.
        assertTrue(host.server.requests("Spot/CreateSpot.ashx").isEmpty());
        assertTrue(host.server.requests("Spot/EditSpot.ashx").isEmpty());
    }

    @Test
    public void editTheAttendees() {
        PlanItSpotActivity plan = openPlanIt();
        IntentForResult people = tap(plan, R.id.sharedWithField);
        UserSelectionActivity selection = build(UserSelectionActivity.class, people);
        invite(selection, "bob", "cy");
        host.settle();
        // After inviting, the screen is on navigation index 1, the invited list that holds both
        // invitees.
        assertEquals(1, selection.getSupportActionBar().getSelectedNavigationIndex());
        AdapterView<?> grid = (AdapterView<?>) selection.findViewById(R.id.attendee_list);
        host.await(() -> grid.getCount() == 2);
        // Selects the first invitee; removing it leaves one.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        selection.findViewById(R.id.user_selection_remove).performClick();
        assertEquals(1, grid.getCount());

        // The owner, first of those going, can't be chosen for removal.
        selection.getSupportActionBar().setSelectedNavigationItem(0);
        // Waits until both the adapter and the grid's laid-out children hold the single going
        // user, so getChildAt(0) exists.
        host.await(() -> grid.getCount() == 1 && grid.getChildCount() == 1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Choosing the owner is refused with a message, so the removal below changes nothing.
        host.await(() -> host.screenShows(selection, "You can't choose yourself."));
        selection.findViewById(R.id.user_selection_remove).performClick();
        assertEquals(1, grid.getCount());

        selection.findViewById(R.id.user_selection_done).performClick();
        answer(plan, people, selection);
        // One invitee is left after the removal.
        assertEquals("1 going; 1 invited", field(plan, R.id.sharedWithField).getText().toString());
    }

    @Test
    @Config(shadows = NameGeocoder.class)
    public void pickAPlaceBySearchAndFromMySpots() {
        host.server.state().addPlace("Pier 1 Cafe", "Pier 1", 37.801, -122.395);
        // Two places on the server; both are listed before any search.
        host.server.state().addPlace("Far Inn", "Sacramento", 38.58, -121.49);
        seed(ann, "Office party", place("Harbour Hall", 37.79f, -122.40f));
        // A spot with no location is left out of My Spots, so only Office party is listed.
        seed(ann, "Call", null);
        // Friendship makes bob's spot visible under the friends filter.
        host.server.state().makeFriends(ann, bob);
        seed(bob, "Bob's dinner", place("Bob's Bistro", 37.75f, -122.41f));
        PlanItSpotActivity plan = openPlanIt();

        IntentForResult pick = tap(plan, R.id.LocationField);
        LocationPickerActivity picker = build(LocationPickerActivity.class, pick);
        ListView places = (ListView) picker.findViewById(R.id.location_list);
        host.await(() -> places.getCount() == 2);
        // With submit true the search runs at once; NameGeocoder's single address is put first in
        // the list.
        searchView(picker.getWindow().getDecorView()).setQuery("Ferry Building", true);
        host.await(() -> places.getCount() == 3 && LocationPickerActivity.getLocations(picker).get(0).getName().equals("Ferry Building"));
        // Row 1 now holds Pier 1 Cafe, pushed down by the geocoder result.
        places.performItemClick(null, 1, 1);
        answer(plan, pick, picker);
        assertEquals("Pier 1 Cafe", field(plan, R.id.LocationField).getText().toString());

        pick = tap(plan, R.id.LocationField);
        LocationPickerActivity again = build(LocationPickerActivity.class, pick);
        again.findViewById(R.id.location_my_spots).performClick();
        answer(plan, pick, again);
        // My Spots answers Plan It, which then starts the spot-based picker for a new result, so
        // that next request is read from plan.
        pick = shadowOf(plan).getNextStartedActivityForResult();
        GOODLocationPickerActivity spots = build(GOODLocationPickerActivity.class, pick);
        LoadMoreFeedListView list = (LoadMoreFeedListView) spots.findViewById(R.id.spot_location_list);
        host.await(() -> GOODLocationPickerActivity.getAdapter(spots).getCount() == 1);
        assertEquals("Office party", ((Spot) GOODLocationPickerActivity.getAdapter(spots).getItem(0)).getName());
        // The friends filter swaps the list to bob's spot, and the me filter swaps it back.
        spots.findViewById(R.id.spot_type_friend).performClick();
        host.await(() -> GOODLocationPickerActivity.getAdapter(spots).getCount() == 1
                && ((Spot) GOODLocationPickerActivity.getAdapter(spots).getItem(0)).getName().equals("Bob's dinner"));
        spots.findViewById(R.id.spot_type_me).performClick();
        host.await(() -> GOODLocationPickerActivity.getAdapter(spots).getCount() == 1
                && ((Spot) GOODLocationPickerActivity.getAdapter(spots).getItem(0)).getName().equals("Office party"));
        list.performItemClick(null, 0, 0);
        // Confirming returns the chosen spot's place.
        spots.findViewById(R.id.location_confirm).performClick();
        answer(plan, pick, spots);
        // The picked spot's place name fills the location field.
        assertEquals("Harbour Hall", field(plan, R.id.LocationField).getText().toString());
    }

    @Test
    public void enjoyItShowsTheSpotsNearAPointAndOpensOne() {
        seed(bob, "Night market", place("Chinatown", 37.70f, -122.40f));
        // Chinatown sits on ann's saved position, and Napa lies far north of it.
        seed(bob, "Wine tasting", place("Napa", 38.30f, -122.30f));
        GOODHostActivity hostActivity = Robolectric.buildActivity(GOODHostActivity.class).setup(new Bundle()).get();
        hostActivity.findViewById(R.id.enjoy_it_button).performClick();
        EnjoyItActivity enjoy = Robolectric.buildActivity(EnjoyItActivity.class, shadowOf(hostActivity).getNextStartedActivity()).setup().get();
        GoogleMap map = ((SupportMapFragment) enjoy.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        // At first only the spot near the user's position is marked.
        host.await(() -> map.getMarkers().size() == 1 && map.getMarkers().get(0).getTitle().equals("Chinatown"));

        // Tapping the map near Napa moves the search there, replacing the markers.
        map.getOnMapClickListener().onMapClick(new LatLng(38.29, -122.31));
        host.await(() -> map.getMarkers().size() == 1 && map.getMarkers().get(0).getTitle().equals("Napa"));
        Marker napa = map.getMarkers().get(0);
        // Tapping the info window opens the spot page in SIMPLE mode.
        map.getOnInfoWindowClickListener().onInfoWindowClick(napa);
        Intent page = shadowOf(enjoy).getNextStartedActivity();
        assertEquals("Wine tasting", ((Spot) page.getSerializableExtra("extra_spot")).getName());
        assertEquals(SpotViewMode.SIMPLE, page.getSerializableExtra("extra_display_mode"));
    }
}
