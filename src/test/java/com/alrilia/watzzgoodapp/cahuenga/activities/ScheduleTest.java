/*
 * Robolectric tests of schedule sync, the calendar screen and spot reminders, all run against the
 * stub server after Ann signs in. A sync is requested through SyncInfoStore and run by the host,
 * and the resulting spots are read back from the app's database helper. The first sync is a full
 * fetch, and later ones go through GetScheduleDelta. The last sync date moves forward only when a
 * sync succeeds. Other tests cover turning on the periodic sync, calendar marking and day lists,
 * and reminder alarms whose notifications open their own spot.
 */
package com.alrilia.watzzgoodapp.cahuenga.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.alrilia.watzzgoodapp.AppHost;
import com.alrilia.watzzgoodapp.R;
import com.alrilia.watzzgoodapp.cahuenga.alriLiaApplication;
import com.alrilia.watzzgoodapp.cahuenga.model.GOODPageRedirectorInfo;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.model.misc.FragmentDetails;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODAlarmService;
import com.alrilia.watzzgoodapp.cahuenga.views.calendar.GOODCalendarSingleMonthView;

import com.fasterxml.jackson.databind.ObjectMapper;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import stubserver.SpotRecord;
import stubserver.State;
import unnamed.AccountHelper;
import unnamed.AppDatabaseHelper;
import unnamed.BusEvent;
import unnamed.CalendarDay;
import unnamed.DateUtils;
import unnamed.MonthGridAdapter;
import unnamed.SpotDataHelper;
import unnamed.SyncInfoStore;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    private AppHost host;
    private State state;
    /**
     * Ann's server user id, used as owner and invitee in the spots the tests build.
     */
    private String ann;

    @Before
    public void setUp() {
        host = new AppHost();
        state = host.server.state();
        ann = state.createUser("ann@example.com", "secret123", "Ann", "Lee");
        host.signIn("ann@example.com", "secret123");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Subscriber for greenrobot's EventBus, which calls onEvent by name; it counts every BusEvent
     * posted while it is registered.
     */
    public static class Events {
        public int syncs;

        public void onEvent(BusEvent event) {
            syncs++;
        }
    }

    /**
     * Builds a map from alternating key and value arguments; for example map("Name", "Brunch")
     * gives {Name=Brunch}. An odd count throws at keysAndValues[i + 1], and a non-String key fails
     * the cast.
     */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * Adds a one-hour spot to the server: EndDate is start plus 3,600,000 ms.
     */
    private SpotRecord spot(String ownerId, String name, long start) {
        return state.addSpot(ownerId, map("Name", name, "StartDate", start, "EndDate", start + 3600000L));
    }

    /**
     * Requests a sync the way the app does, then has the host run it and return its SyncResult, so
     * each call is one complete sync.
     */
    private SyncResult sync() {
        SyncInfoStore.requestSync(host.app);
        return host.runRequestedSync();
    }

    private AppDatabaseHelper db() {
        return alriLiaApplication.getInstance(host.app).getDatabaseHelper();
    }

    @Test
    public void fullSyncStoresTheSpotsWithTheirPeoplePhotosAndVideos() throws Exception {
        // Dinner is Bob's and invites Ann, so it belongs in Ann's schedule; "Not for Ann" is Bob's
        // with no invite, and the single stored spot shows it is left out.
        String bob = state.createUser("bob@example.com", "pw", "Bob", "Moe");
        String cy = state.createUser("cy@example.com", "pw", "Cy", "Day");
        SpotRecord dinner = spot(bob, "Dinner", System.currentTimeMillis() + 86400000L);
        dinner.invited.add(ann);
        dinner.accepted.add(cy);
        dinner.emailInvited.add(map("EmailUserId", "e1", "Email", "dee@example.com"));
        dinner.photos.add(map("PhotoId", "p1", "Link", "http://example.com/p1.jpg"));
        dinner.videos.add(map("VideoId", "v1", "Link", "http://example.com/v1.mp4"));
        spot(bob, "Not for Ann", System.currentTimeMillis());
        Events events = new Events();
        // The subscriber is registered just before the sync so the count covers only what the sync
        // posts, and it is unregistered right after because the default bus is shared across
        // tests.
        EventBus.getDefault().register(events);

        sync();

        EventBus.getDefault().unregister(events);
        List<Spot> spots = db().getSpotDao().queryForAll();
        assertEquals(1, spots.size());
        Spot stored = spots.get(0);
        assertEquals("Dinner", stored.getName());
        assertEquals("Bob Moe", stored.getOwner().getName());
        assertEquals(ann, stored.getSpotOwnerCollection().getInvitedUsers().iterator().next().getUserId());
        assertEquals(cy, stored.getSpotOwnerCollection().getAcceptedUsers().iterator().next().getUserId());
        assertEquals("e1", stored.getSpotOwnerCollection().getEmailInvitedUsers().iterator().next().getEmailUserId());
        assertEquals("http://example.com/p1.jpg", stored.getPhotos().iterator().next().getLink());
        assertEquals("v1", stored.getVideos().iterator().next().getVideoId());
        // A full sync must post exactly one BusEvent.
        assertEquals(1, events.syncs);
    }

    @Test
    public void deltaSyncAppliesAChangeAndADeletionAndMovesTheSyncDate() throws Exception {
        SpotRecord lunch = spot(ann, "Lunch", System.currentTimeMillis() + 86400000L);
        SpotRecord tea = spot(ann, "Tea", System.currentTimeMillis() + 86400000L);
        // The first sync is full, so only the second one uses GetScheduleDelta, and exactly one
        // delta request is expected later.
        sync();
        Date firstSync = SyncInfoStore.getSyncInfo(db()).getLastSyncDate();

        lunch.apply(map("Name", "Brunch"));
        tea.deleted = true;
        // Tea is marked deleted and given a fresh update time so the delta after the first sync
        // includes its removal.
        tea.updated = System.currentTimeMillis();
        sync();

        List<Spot> spots = db().getSpotDao().queryForAll();
        assertEquals(1, spots.size());
        assertEquals("Brunch", spots.get(0).getName());
        assertEquals(1, host.server.requests("Schedule/GetScheduleDelta.ashx").size());
        assertTrue(SyncInfoStore.getSyncInfo(db()).getLastSyncDate().after(firstSync));
    }

    @Test
    public void anEmptyDeltaSucceeds() {
        sync();
        Date firstSync = SyncInfoStore.getSyncInfo(db()).getLastSyncDate();

        // A delta with no changes must still succeed and still move the sync date forward.
        SyncResult result = sync();

        assertFalse(result.hasError());
        assertEquals(1, host.server.requests("Schedule/GetScheduleDelta.ashx").size());
        assertTrue(SyncInfoStore.getSyncInfo(db()).getLastSyncDate().after(firstSync));
    }

    @Test
    public void theHostSwitchesOnThePeriodicSync() {
        // Creating the host with a saved-state Bundle is enough to switch on sync for the app's
        // account.
        Robolectric.buildActivity(GOODHostActivity.class).setup(new Bundle());

        android.accounts.Account account = AccountHelper.getOrCreateAccount(host.app);
        // The provider must be syncable (1), sync automatically, and have one periodic sync every
        // 3600 seconds.
        assertEquals(1, ContentResolver.getIsSyncable(account, "com.alrilia.watzzgoodapp.provider"));
        assertTrue(ContentResolver.getSyncAutomatically(account, "com.alrilia.watzzgoodapp.provider"));
        assertEquals(1, ContentResolver.getPeriodicSyncs(account, "com.alrilia.watzzgoodapp.provider").size());
        assertEquals(3600L, ContentResolver.getPeriodicSyncs(account, "com.alrilia.watzzgoodapp.provider").get(0).period);
    }

    @Test
    public void emailInvitesOfTwoSpotsAreKeptApart() throws Exception {
        // Both email invites carry the same local "id" of 1; a count of 2 after sync shows that
        // rows from different spots do not replace each other.
        spot(ann, "Dinner", System.currentTimeMillis() + 86400000L).emailInvited.add(map("EmailUserId", "e1", "Email", "dee@example.com", "id", 1));
        spot(ann, "Lunch", System.currentTimeMillis() + 2 * 86400000L).emailInvited.add(map("EmailUserId", "e2", "Email", "eve@example.com", "id", 1));

        sync();

        assertEquals(2, db().getSpotEmailInvitedUserDao().countOf());
    }

    @Test
    public void aDeltaThatCantStoreAPlaceFailsAndIsTriedAgain() {
        SpotRecord lunch = spot(ann, "Lunch", System.currentTimeMillis() + 86400000L);
        sync();
        Date firstSync = SyncInfoStore.getSyncInfo(db()).getLastSyncDate();
        // Dropping the Location table makes storing the new spot location fail. The delta must
        // then report an error and leave the last sync date unchanged, so the next sync asks again
        // from the same point.
        db().getWritableDatabase().execSQL("DROP TABLE Location");
        lunch.apply(map("SpotLocation", map("Name", "Cafe", "LocationId", "l1")));

        assertTrue(sync().hasError());
        assertEquals(firstSync, SyncInfoStore.getSyncInfo(db()).getLastSyncDate());
    }

    @Test
    public void aStoredSpotWithoutInvitedUsersCountsEveryInviteAsNew() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        SpotDataHelper store = new SpotDataHelper(host.app);
        // The stored spot has no owner collections at all, and the edit invites bob, so bob must
        // count as a new invitee rather than the check failing on the missing list.
        store.saveSpot(mapper.readValue("{\"SpotId\":\"s1\",\"Name\":\"Walk\"}", Spot.class));
        Spot edited = mapper.readValue("{\"SpotId\":\"s1\",\"SpotOwnerCollections\":{\"InvitedUsers\":[{\"UserId\":\"bob\"}]}}", Spot.class);
        assertEquals(Collections.singletonList("bob"), store.getNewInvitedUserIds(edited));
    }

    /**
     * Returns the time of day shifted by days, plus millis; for example at(today, 1, 60000) is one
     * minute past midnight tomorrow. It works on a clone, so the caller's Calendar is not changed.
     */
    private static long at(Calendar day, int days, long millis) {
        Calendar at = (Calendar) day.clone();
        at.add(Calendar.DATE, days);
        return at.getTimeInMillis() + millis;
    }

    /**
     * Finds the month view's cell whose CalendarDay tag falls on the same date as day, or returns
     * null when the grid has no such cell.
     */
    private static View cell(GOODCalendarSingleMonthView month, Calendar day) {
        for (int i = 0; i < month.getChildCount(); i++) {
            if (DateUtils.isSameDay(((CalendarDay) month.getChildAt(i).getTag()).getDate().getTime(), day.getTime())) {
                return month.getChildAt(i);
            }
        }
        return null;
    }

    /** The calendar's view of the current month, once the pager holds it. */
    private static GOODCalendarSingleMonthView currentMonth(GOODHostActivity activity) {
        ViewGroup calendar = (ViewGroup) activity.findViewById(R.id.calendarView);
        // The calendar view may not exist yet, so a null container yields null and the caller
        // keeps waiting.
        for (int i = 0; calendar != null && i < calendar.getChildCount(); i++) {
            GOODCalendarSingleMonthView month = (GOODCalendarSingleMonthView) calendar.getChildAt(i);
            if (DateUtils.isSameDay(month.getMonth().getTime(), DateUtils.startOfMonth().getTime())) {
                return month;
            }
        }
        return null;
    }

    /**
     * A day counts as marked when its indicator image has a drawable set.
     */
    private static boolean marked(View cell) {
        return ((ImageView) cell.findViewById(R.id.cell_indicator)).getDrawable() != null;
    }

    @Test
    public void calendarMarksDaysWithSpotsListsATappedDayAndTodayListsOnlyToday() {
        Calendar today = DateUtils.startOfToday();
        Calendar other = (Calendar) today.clone();
        // Picks a second day in the same month that is never today or tomorrow: if today is the
        // 1st to 14th, the other day is the 20th, otherwise it is the 5th. For example, today the
        // 14th gives the 20th, and today the 15th gives the 5th.
        other.set(Calendar.DATE, today.get(Calendar.DATE) <= 14 ? 20 : 5);
        // Lunch is at noon today, Breakfast one minute after midnight tomorrow, and Picnic at noon
        // on the other day.
        spot(ann, "Lunch", at(today, 0, 12 * 3600000L));
        spot(ann, "Breakfast", at(today, 1, 60000L));
        spot(ann, "Picnic", at(other, 0, 12 * 3600000L));
        sync();

        ActivityController<GOODHostActivity> screen = Robolectric.buildActivity(GOODHostActivity.class).setup(new Bundle());
        GOODHostActivity activity = screen.get();
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        // Opens the drawer entry whose title matches the schedule tab.
        for (int i = 0; i < drawer.getCount(); i++) {
            if (((FragmentDetails) drawer.getItemAtPosition(i)).getTitle().equals(activity.getString(R.string.tab_schedule))) {
                GOODHostActivity.selectItem(activity, i, false, 0);
            }
        }
        host.await(() -> currentMonth(activity) != null && currentMonth(activity).getChildCount() > 0);
        GOODCalendarSingleMonthView month = currentMonth(activity);
        assertTrue(marked(cell(month, today)));
        assertTrue(marked(cell(month, other)));
        // The day after the other day is never today or tomorrow under the rule above, so it has
        // no spot and must stay unmarked.
        Calendar next = (Calendar) other.clone();
        next.add(Calendar.DATE, 1);
        assertFalse(marked(cell(month, next)));
        assertTrue(host.screenShows(activity, "Lunch"));
        // A day's spots are those of its date, whatever its time.
        Calendar noon = (Calendar) today.clone();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        assertEquals(1, new SpotDataHelper(host.app).getSpotsForDay(noon).size());
        assertEquals(1, new SpotDataHelper(host.app).countSpotsForDay(noon));

        View otherCell = cell(month, other);
        // Tapping the other day's cell must switch the list to that day's Picnic only.
        month.performItemClick(otherCell, month.getPositionForView(otherCell), 0);
        host.settle();
        assertTrue(host.screenShows(activity, "Picnic"));
        assertFalse(host.screenShows(activity, "Lunch"));

        // The action bar's custom view returns the list to today, showing Lunch but not tomorrow's
        // Breakfast.
        activity.getSupportActionBar().getCustomView().performClick();
        host.settle();
        assertTrue(host.screenShows(activity, "Lunch"));
        assertFalse(host.screenShows(activity, "Breakfast"));

        // Turning the device brings the page back with its month title.
        screen.recreate();
        host.settle();
        // After recreation the page must again show today's month title, formatted as full month
        // name and year in the default locale.
        assertTrue(host.screenShows(screen.get(), new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(today.getTime())));
    }

    @Test
    public void calendarDaysAreKeyedByDateAndAMonthGridStartsAtItsFirstWeek() {
        Calendar late = Calendar.getInstance();
        late.clear();
        late.set(2014, Calendar.MARCH, 28);
        // Two CalendarDay objects with the same date and label must collapse to one entry in a
        // HashSet.
        assertEquals(1, new HashSet<CalendarDay>(Arrays.asList(new CalendarDay(late, "28"), new CalendarDay(late, "28"))).size());

        // The adapter starts at the current month and is then moved to March 2014. Some cell of
        // the refilled grid must be March 1, so the grid begins at or before the month's first
        // week.
        MonthGridAdapter month = new MonthGridAdapter(host.app, DateUtils.startOfMonth());
        month.setMonth(late);
        month.fillCells();
        Calendar first = (Calendar) late.clone();
        first.set(Calendar.DATE, 1);
        boolean shown = false;
        for (int i = 0; i < month.getCount(); i++) {
            shown |= DateUtils.isSameDay(((CalendarDay) month.getView(i, null, null).getTag()).getDate().getTime(), first.getTime());
        }
        assertTrue(shown);
    }

    @Test
    public void aReminderFiresFifteenMinutesBeforeASpotAndShowsItsNotification() throws Exception {
        // The start is two hours ahead, so the reminder 15 minutes earlier is still in the future
        // when it is scheduled.
        long start = System.currentTimeMillis() + 2 * 3600000L;
        spot(ann, "Dinner", start);
        sync();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The trigger time is the start minus 900,000 ms, which is 15 minutes.
        assertEquals(start - 15 * 60000L, alarm.triggerAtTime);
        // Clearing the started services first means the next started service is the one the alarm
        // caused.
        shadowOf(host.app).clearStartedServices();
        alarms.fireAlarm(alarm);
        host.settle();
        Intent work = shadowOf(host.app).getNextStartedService();
        assertEquals(GOODAlarmService.class.getName(), work.getComponent().getClassName());
        Robolectric.buildService(GOODAlarmService.class, work).create().startCommand(0, 1);

        NotificationManager notifications = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        host.await(() -> shadowOf(notifications).getNotification(1) != null);
        assertEquals("Dinner", shadowOf(shadowOf(notifications).getNotification(1)).getContentText().toString());
        // Once the reminder has fired, the stored spot's client alarm id must be back to 0.
        assertEquals(0, db().getSpotDao().queryForAll().get(0).getClientAlarmId());
    }

    @Test
    public void twoRemindersEachOpenTheirOwnSpot() throws Exception {
        SpotRecord dinner = spot(ann, "Dinner", System.currentTimeMillis() + 2 * 3600000L);
        SpotRecord supper = spot(ann, "Supper", System.currentTimeMillis() + 3 * 3600000L);
        sync();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE));
        // Each scheduled alarm is fired in turn, and its GOODAlarmService is run before the next
        // one, after clearing the started services so the right intent is picked up.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            shadowOf(host.app).clearStartedServices();
            alarms.fireAlarm(alarm);
            host.settle();
            Robolectric.buildService(GOODAlarmService.class, shadowOf(host.app).getNextStartedService()).create().startCommand(0, 1);
        }

        NotificationManager notifications = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Dinner, which starts sooner, must get notification id 1 and Supper id 2, and each must
        // point to its own spot.
        host.await(() -> shadowOf(notifications).getNotification(2) != null && shadowOf(notifications).getNotification(1) != null);
        assertEquals(dinner.spotId, redirect(shadowOf(notifications).getNotification(1)).getObjectId());
        assertEquals(supper.spotId, redirect(shadowOf(notifications).getNotification(2)).getObjectId());
    }

    /**
     * Reads the redirect info saved in the notification's content intent, under the host
     * activity's extra key.
     */
    private static GOODPageRedirectorInfo redirect(Notification notification) {
        return (GOODPageRedirectorInfo) shadowOf(notification.contentIntent).getSavedIntent()
                .getSerializableExtra("GOODHostActivity:GoodPageRedirectorInfo");
    }
}
