package com.alrilia.watzzgoodapp.cahuenga.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;

import com.alrilia.watzzgoodapp.AppHost;
import com.alrilia.watzzgoodapp.cahuenga.alriLiaApplication;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODAlarmService;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import stubserver.SpotRecord;
import stubserver.State;
import unnamed.AppDatabaseHelper;
import unnamed.BusEvent;
import unnamed.SyncInfoStore;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    private AppHost host;
    private State state;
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

    public static class Events {
        public int syncs;

        public void onEvent(BusEvent event) {
            syncs++;
        }
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private SpotRecord spot(String ownerId, String name, long start) {
        return state.addSpot(ownerId, map("Name", name, "StartDate", start, "EndDate", start + 3600000L));
    }

    private SyncResult sync() {
        SyncInfoStore.requestSync(host.app);
        return host.runRequestedSync();
    }

    private AppDatabaseHelper db() {
        return alriLiaApplication.getInstance(host.app).getDatabaseHelper();
    }

    @Test
    public void fullSyncStoresTheSpotsWithTheirPeoplePhotosAndVideos() throws Exception {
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
        assertEquals(1, events.syncs);
    }

    @Test
    public void deltaSyncAppliesAChangeAndADeletionAndMovesTheSyncDate() throws Exception {
        SpotRecord lunch = spot(ann, "Lunch", System.currentTimeMillis() + 86400000L);
        SpotRecord tea = spot(ann, "Tea", System.currentTimeMillis() + 86400000L);
        sync();
        Date firstSync = SyncInfoStore.getSyncInfo(db()).getLastSyncDate();

        lunch.apply(map("Name", "Brunch"));
        tea.deleted = true;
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

        SyncResult result = sync();

        assertFalse(result.hasError());
        assertEquals(1, host.server.requests("Schedule/GetScheduleDelta.ashx").size());
        assertTrue(SyncInfoStore.getSyncInfo(db()).getLastSyncDate().after(firstSync));
    }

    @Test
    public void aReminderFiresFifteenMinutesBeforeASpotAndShowsItsNotification() throws Exception {
        long start = System.currentTimeMillis() + 2 * 3600000L;
        spot(ann, "Dinner", start);
        sync();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(start - 15 * 60000L, alarm.triggerAtTime);
        shadowOf(host.app).clearStartedServices();
        alarms.fireAlarm(alarm);
        host.settle();
        Intent work = shadowOf(host.app).getNextStartedService();
        assertEquals(GOODAlarmService.class.getName(), work.getComponent().getClassName());
        Robolectric.buildService(GOODAlarmService.class, work).create().startCommand(0, 1);

        NotificationManager notifications = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        host.await(() -> shadowOf(notifications).getNotification(1) != null);
        assertEquals("Dinner", shadowOf(shadowOf(notifications).getNotification(1)).getContentText().toString());
        assertEquals(0, db().getSpotDao().queryForAll().get(0).getClientAlarmId());
    }
}
