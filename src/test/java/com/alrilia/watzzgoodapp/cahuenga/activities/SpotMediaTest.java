/*
 * Drives the spot viewer's photos page, and the screens it opens, through Robolectric against the
 * stub server held by AppHost, then checks both the views and the server's records. setUp creates
 * one user, signs her in and gives her a spot with one photo; tearDown stops the host. spot()
 * turns the server record into the Spot extra, and each activity is built by hand and then waited
 * on with host.await until its asynchronous loading shows. Robolectric records started activities
 * without running them, so the tests build each one from the shadow's next started intent and feed
 * its result back with receiveResult.
 */
package com.alrilia.watzzgoodapp.cahuenga.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alrilia.watzzgoodapp.AppHost;
import com.alrilia.watzzgoodapp.R;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.ApiError;
import stubserver.SpotRecord;
import unnamed.FacebookManager;

/** The spot page's photos page for the spot's owner: story videos, their Facebook share, editing the photos. */
@RunWith(RobolectricTestRunner.class)
public class SpotMediaTest {
    /**
     * Recreated for every test and stopped in tearDown; its server field holds the stub state that
     * tests seed and then inspect.
     */
    private AppHost host;
    /**
     * The id createUser returns for the signed-in user, used as owner when seeding and as the
     * viewer when the record is serialised.
     */
    private String ann;
    /**
     * The server-side record; tests change its photos and videos lists directly before opening
     * screens, and read them afterwards to see what the app's requests changed.
     */
    private SpotRecord beach;

    @Before
    public void setUp() {
        host = new AppHost();
        ann = host.server.state().createUser("ann@example.com", "secret123", "Ann", "Lee");
        host.signIn("ann@example.com", "secret123");
        Map<String, Object> json = new HashMap<String, Object>();
        json.put("Name", "Beach day");
        json.put("StartDate", System.currentTimeMillis());
        beach = host.server.state().addSpot(ann, json);
        // One photo is needed so the media pager gets a child for spotPage to wait on; the edit
        // test adds a second.
        beach.photos.add(host.server.state().newPhoto(ann));
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Serialises the record as ann sees it and reads it back as a Spot with Jackson; an
     * IOException is rethrown unchecked so the tests need no throws clause.
     */
    private Spot spot() {
        try {
            ObjectMapper mapper = new ObjectMapper();
            return mapper.readValue(mapper.writeValueAsString(beach.toJson(host.server.state(), ann)), Spot.class);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The spot page on its photos page, laid out. */
    private SpotViewerActivity spotPage() {
        // extra_default_page 2 makes the viewer open at pager index 2, the photos page.
        Intent intent = new Intent(host.app, SpotViewerActivity.class).putExtra("extra_spot", spot()).putExtra("extra_default_page", 2);
        SpotViewerActivity activity = Robolectric.buildActivity(SpotViewerActivity.class, intent).setup().get();
        host.await(() -> media(activity) != null && media(activity).getChildCount() > 0);
        return activity;
    }

    private static ViewPager media(Activity activity) {
        return (ViewPager) activity.findViewById(R.id.spot_media_pager);
    }

    /**
     * Opens the story screen straight from a Spot extra, skipping the spot page and its dialog.
     */
    private OurStoryTimesActivity story() {
        Intent intent = new Intent(host.app, OurStoryTimesActivity.class).putExtra("extra_spot", spot());
        return Robolectric.buildActivity(OurStoryTimesActivity.class, intent).setup().get();
    }

    /** The list of a story page, once it shows that many rows. */
    private ListView list(OurStoryTimesActivity story, int page, int id, int rows) {
        // The list is found through the fragment of the given story page, so that fragment's view
        // must already exist when this is called.
        ListView list = (ListView) OurStoryTimesActivity.getPageDetails(story).get(page).getFragment().getView().findViewById(id);
        // Rows are counted without footers, and every adapter item, footers included, must also
        // have a child view, so getChildAt by position works afterwards; with 2 rows and one
        // footer that is count 3 and 3 children.
        host.await(() -> list.getCount() - list.getFooterViewsCount() == rows && list.getChildCount() == list.getCount());
        return list;
    }

    @Test
    public void makeAStoryVideoWithATemplateASongAndATitle() {
        host.server.state().addVideoTemplate("Sunny", "Waves");
        // The returned map is kept so its VideoLink and its second song's SongId can be compared
        // with what the app sends.
        Map<String, Object> retro = host.server.state().addVideoTemplate("Retro", "Disco", "Funk");
        SpotViewerActivity spotPage = spotPage();
        spotPage.findViewById(R.id.spot_media_story).performClick();
        // Confirming the dialog finishes the spot page and starts the story screen, which is then
        // built from that intent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        assertTrue(spotPage.isFinishing());
        OurStoryTimesActivity story = Robolectric.buildActivity(OurStoryTimesActivity.class,
                shadowOf(spotPage).getNextStartedActivity()).setup().get();

        // Only an ACTION_DOWN at (5, 5) is sent to the first row of the photo list on story page
        // 0.
        list(story, 0, R.id.spotPhotoListView, 1).getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ListView templates = list(story, 1, R.id.listview, 2);
        // Position 1 of the two template rows; the later checks expect Retro's link and songs, so
        // that row must be Retro.
        templates.performItemClick(templates.getChildAt(1), 1, 1);
        ViewPager pager = (ViewPager) story.findViewById(R.id.story_pager);
        // The song list lives on page 3 and the title field on page 4, so the pager is moved
        // before each is used.
        pager.setCurrentItem(3);
        ListView songs = list(story, 3, R.id.listview, 2);
        songs.performItemClick(songs.getChildAt(1), 1, 1);
        pager.setCurrentItem(4);
        ((EditText) story.findViewById(R.id.story_title)).setText("Sunset swim");
        story.findViewById(R.id.story_start).performClick();

        // Both the stored video and the hidden progress dialog are needed before the result dialog
        // can be read.
        host.await(() -> !beach.videos.isEmpty() && !OurStoryTimesActivity.getProgressDialog(story).isShowing());
        assertEquals(story.getString(R.string.story_video_created), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        Map<String, Object> video = beach.videos.get(0);
        assertEquals("Sunset swim", video.get("Description"));
        assertEquals(retro.get("VideoLink"), video.get("Link"));
        // The song id is checked in the first CreateSpotVideo request the server logged, not in
        // the stored video.
        assertEquals(((List<Map<String, Object>>) retro.get("Songs")).get(1).get("SongId"),
                host.server.requests("Video/CreateSpotVideo.ashx").get(0).jsonString("SongId"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        assertTrue(story.isFinishing());
    }

    @Test
    public void submittingWithNoSpotChosenAsksForOne() {
        OurStoryTimesActivity story = story();
        story.findViewById(R.id.story_start).performClick();
        host.await(() -> host.screenShows(story, story.getString(R.string.no_spot_selected)));
        // The server's request log shows no CreateSpotVideo call at all.
        assertTrue(host.server.requests("Video/CreateSpotVideo.ashx").isEmpty());
    }

    @Test
    public void aTemplateListThatFailsToLoadClosesTheScreen() {
        // Every template request throws ApiError, so loading fails as the screen starts.
        host.server.secured("Video/GetVideoTemplate.ashx", r -> {
            throw new ApiError(ApiError.GENERIC_ERROR, "Templates unavailable");
        });
        OurStoryTimesActivity story = story();
        host.await(() -> host.screenShows(story, story.getString(R.string.no_network)));
        assertTrue(story.isFinishing());
    }

    @Test
    public void shareAWatchedStoryVideoOnFacebookOnce() {
        Map<String, Object> video = new HashMap<String, Object>();
        video.put("VideoId", "vid-1");
        video.put("OwnerId", ann);
        video.put("Link", "http://127.0.0.1:1/v.mp4");
        // With the prompt flag set, returning from the video player brings up the sharing dialog;
        // the same map is later checked for the flag turned to false.
        video.put("IsPromptFacebookSharing", true);
        beach.videos.add(video);
        SpotViewerActivity spotPage = spotPage();
        // The pager can hold more than one child; the one laid out at left 0 is the page on
        // screen.
        View page = media(spotPage).getChildAt(0).getLeft() == 0 ? media(spotPage).getChildAt(0) : media(spotPage).getChildAt(1);
        page.findViewById(R.id.play).performClick();
        IntentForResult watch = shadowOf(spotPage).getNextStartedActivityForResult();
        // The player must be started for result with request code 99.
        assertEquals(99, watch.requestCode);
        FullScreenVideoViewerActivity viewer = Robolectric.buildActivity(FullScreenVideoViewerActivity.class, watch.intent).setup().get();
        // Handing the player's result back to the spot page is what raises the sharing dialog.
        shadowOf(spotPage).receiveResult(watch.intent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.await(() -> host.server.state().isOnFacebook("vid-1") && Boolean.FALSE.equals(video.get("IsPromptFacebookSharing")));
        String link = FacebookManager.getInstance(spotPage).getSharedContents().get(0).getLink();
        // Hyphens are dropped from both ids: a spotId of a-b must give a link ending in
        // deeplink=spotab&v=vid1.
        assertTrue(link, link.endsWith("deeplink=spot" + beach.spotId.replace("-", "") + "&v=vid1"));
    }

    @Test
    public void editTheSpotsPhotosSoOneIsRemoved() {
        Map<String, Object> second = host.server.state().newPhoto(ann);
        beach.photos.add(second);
        SpotViewerActivity spotPage = spotPage();
        // Both photos in the record give two pager items.
        assertEquals(2, media(spotPage).getAdapter().getCount());
        spotPage.findViewById(R.id.spot_media_edit).performClick();
        IntentForResult edit = shadowOf(spotPage).getNextStartedActivityForResult();
        EditPhotoActivity editor = Robolectric.buildActivity(EditPhotoActivity.class, edit.intent).setup().get();
        // Waits until the grid shows both photos, so that child 1 exists.
        host.await(() -> editor.findViewById(R.id.photoGrid) != null && ((GridView) editor.findViewById(R.id.photoGrid)).getChildCount() == 2);

        // Edit mode is entered before a photo's select icon is clicked, then submit sends the
        // change.
        editor.findViewById(R.id.edit_photo_edit).performClick();
        ((GridView) editor.findViewById(R.id.photoGrid)).getChildAt(1).findViewById(R.id.photo_select_icon_view).performClick();
        editor.findViewById(R.id.edit_photo_submit).performClick();
        host.await(editor::isFinishing);
        assertEquals(1, beach.photos.size());
        // The one photo left is not the second, so the one selected at grid position 1 was the one
        // removed.
        assertNotEquals(second.get("PhotoId"), beach.photos.get(0).get("PhotoId"));

        // Feeding the editor's result back makes the spot page show one photo.
        shadowOf(spotPage).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals(1, media(spotPage).getAdapter().getCount());
    }
}
