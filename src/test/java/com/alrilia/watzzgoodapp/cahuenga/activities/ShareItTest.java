/*
 * Robolectric tests of the share flow, run against the stub server. In this flow the user picks
 * gallery photos or takes one with the camera, chooses a place, and creates a spot. The chosen
 * photos then go through PhotoUploadQueue and PhotoUploadService. A FakeMediaProvider serves as
 * MediaStore, and addImage writes each JPEG both to its row's file path and to the gallery map, so
 * uploaded bytes can be compared exactly. pickPlace and share drive the pager's share page. Other
 * tests cover closing the picked photo's streams, full-size tiles, the camera opening only once,
 * validation messages, and uploads failing or waiting for the network.
 */
package com.alrilia.watzzgoodapp.cahuenga.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;

import com.alrilia.watzzgoodapp.AppHost;
import com.alrilia.watzzgoodapp.R;
import com.alrilia.watzzgoodapp.cahuenga.model.Location;
import com.alrilia.watzzgoodapp.cahuenga.model.WGCategory;
import com.alrilia.watzzgoodapp.cahuenga.model.misc.PhotoUpload;
import com.alrilia.watzzgoodapp.cahuenga.services.PhotoUploadService;
import com.alrilia.watzzgoodapp.cahuenga.views.PhotoItemLayout;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.FakeMediaProvider;

import stubserver.SpotRecord;
import unnamed.AppUtils;
import unnamed.PhotoUploadQueue;

@RunWith(RobolectricTestRunner.class)
public class ShareItTest {
    private AppHost host;
    private String ann;
    /** The gallery's images (the platform's MediaStore, which the test fills), by uri. */
    private final Map<Uri, byte[]> gallery = new HashMap<Uri, byte[]>();

    @Before
    public void setUp() {
        host = new AppHost();
        ann = host.server.state().createUser("ann@example.com", "secret123", "Ann", "Lee");
        host.signIn("ann@example.com", "secret123");
        // Registering the fake provider under MediaStore's authority sends the app's gallery
        // queries, and the test's own inserts, to it.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static byte[] jpeg(int color) {
        return jpeg(color, 64, 48);
    }

    /**
     * Encodes a solid-color bitmap as JPEG at quality 90; the single-argument version makes it 64
     * by 48.
     */
    private static byte[] jpeg(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** A photo in the gallery's "Harbour" album. */
    private Uri addImage(String name, int color) throws IOException {
        return addImage(name, jpeg(color));
    }

    private Uri addImage(String name, byte[] image) throws IOException {
        ContentResolver resolver = host.app.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Every image goes into the same album path and bucket.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Harbour");
        values.put(MediaStore.Images.Media.BUCKET_ID, "harbour");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        gallery.put(uri, image);
        // The provider chooses the file path, so the test reads the row's DATA column and writes
        // the bytes there, creating parent folders first.
        Cursor row = resolver.query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToFirst();
        File file = new File(row.getString(0));
        row.close();
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(gallery.get(uri));
        }
        return uri;
    }

    private static ViewPager pager(ShareItActivity activity) {
        return ShareItActivity.getViewPager(activity);
    }

    /** Opens the share page and picks the place there, as the location picker would answer. */
    private void pickPlace(ShareItActivity activity) {
        // Page index 2 is the share page; its "where" field shows that the page's view exists.
        pager(activity).setCurrentItem(2);
        host.await(activity, () -> activity.findViewById(R.id.uploads_edittext_where) != null);
        SupportMapFragment map = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map);
        // A tap on the map must start LocationPickerActivity. The test then returns that picker's
        // result itself: Pier 39 at 37.81, -122.41.
        map.getMap().getOnMapClickListener().onMapClick(new LatLng(0, 0));
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocationPickerActivity.class.getName(), picker.getComponent().getClassName());
        Location place = new Location();
        place.setName("Pier 39");
        place.setLatitude(37.81f);
        place.setLongitude(-122.41f);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("LocationPickerActivity:Location", place));
    }

    private void share(ShareItActivity activity, String what) {
        ((EditText) activity.findViewById(R.id.uploads_edittext_what)).setText(what);
        // Settling after the click lets the share work that was posted run before the test checks
        // it.
        activity.findViewById(R.id.share_it_share).performClick();
        host.settle();
    }

    @Test
    public void readingAPickedPhotoClosesTheStreamsItOpens() {
        Uri uri = Uri.parse("content://photos.test/1");
        int[] opened = {0};
        int[] closed = {0};
        // Each open of the uri hands out a fresh green JPEG stream that counts its close. Reading
        // the thumbnail opens the uri twice, and both streams must be closed.
        shadowOf(host.app.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            opened[0]++;
            return new ByteArrayInputStream(jpeg(Color.GREEN)) {
                @Override
                public void close() {
                    closed[0]++;
                }
            };
        });
        assertNotNull(PhotoUpload.fromUri(uri).getThumbnailImage(host.app));
        assertEquals(2, opened[0]);
        assertEquals(2, closed[0]);
    }

    @Test
    public void thePickerShowsAGalleryPhotoAtFullSize() throws IOException {
        // A 1200 by 900 photo whose tile bitmap must still be 1200 wide, so the picker shows it at
        // full size.
        addImage("wide.jpg", jpeg(Color.BLUE, 1200, 900));
        Intent start = new Intent(host.app, ShareItActivity.class).putExtra("extra_bypass_camera", true);
        ShareItActivity activity = Robolectric.buildActivity(ShareItActivity.class, start).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.photopicker_gridview);
        host.await(activity, () -> grid.getChildCount() == 1 && ((PhotoItemLayout) grid.getChildAt(0)).getImageView().getCurrentBitmap() != null);
        assertEquals(1200, ((PhotoItemLayout) grid.getChildAt(0)).getImageView().getCurrentBitmap().getWidth());
    }

    @Test
    public void theCameraOpensOnceWhenTheScreenIsRecreated() {
        // The camera feature plus a provider that answers the media scan call make the screen
        // start image capture as soon as it is created.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        shadowOf(host.app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ActivityController<ShareItActivity> screen = Robolectric.buildActivity(ShareItActivity.class, new Intent(host.app, ShareItActivity.class)).setup();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(screen.get()).getNextStartedActivity().getAction());
        // After recreation no second capture intent may be started.
        screen.recreate();
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }

    @Test
    public void leavingTheScreenWhileASharedSpotIsShownLaterDoesNotCrash() throws Exception {
        addImage("pier.jpg", Color.BLUE);
        Intent start = new Intent(host.app, ShareItActivity.class).putExtra("extra_bypass_camera", true);
        ActivityController<ShareItActivity> screen = Robolectric.buildActivity(ShareItActivity.class, start).setup();
        ShareItActivity activity = screen.get();
        GridView grid = (GridView) activity.findViewById(R.id.photopicker_gridview);
        host.await(activity, () -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.photo_item_check).performClick();
        pickPlace(activity);
        share(activity, "Sea lions");
        // The share is only done once an UPLOAD_ALL service start has been requested.
        host.await(() -> shadowOf(host.app).getAllStartedServices().stream().anyMatch(i -> "alrilia.intent.action.UPLOAD_ALL".equals(i.getAction())));

        List<Throwable> crashes = new ArrayList<Throwable>();
        // Crashes on any thread are collected instead of ending the run. The saved handler is put
        // back in finally, and the six-second sleep lets delayed work run after destroy.
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            screen.pause().stop().destroy();
            Thread.sleep(6000);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(saved);
        }
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void sharesTwoGalleryPhotosAsANewSpotThatThenShowsThem() throws IOException {
        addImage("pier.jpg", Color.BLUE);
        addImage("boats.jpg", Color.RED);
        Intent start = new Intent(host.app, ShareItActivity.class).putExtra("extra_bypass_camera", true);
        ShareItActivity activity = Robolectric.buildActivity(ShareItActivity.class, start).setup().get();

        GridView grid = (GridView) activity.findViewById(R.id.photopicker_gridview);
        host.await(activity, () -> grid.getChildCount() == 2);
        // The album spinner must list two entries for photos that share one bucket.
        assertEquals(2, ((Spinner) activity.findViewById(R.id.photopicker_bucket_spinner)).getCount());
        grid.getChildAt(0).findViewById(R.id.photo_item_check).performClick();
        grid.getChildAt(1).findViewById(R.id.photo_item_check).performClick();
        // Checking the two tiles puts both photos in the shared upload queue.
        List<PhotoUpload> picked = PhotoUploadQueue.getInstance(host.app).getPendingUploads();
        assertEquals(2, picked.size());

        pager(activity).setCurrentItem(1);
        GridView review = (GridView) activity.findViewById(R.id.photoGrid);
        host.await(activity, () -> review.getChildCount() == 2);

        pickPlace(activity);
        // The share page's view is made again when the pager comes back to it; the place stays.
        pager(activity).setCurrentItem(0, false);
        host.settle();
        pager(activity).setCurrentItem(2, false);
        host.settle();
        // The shopping icon sets the category sent with the spot, checked later against
        // WGCategory's code for shopping.
        activity.findViewById(R.id.shopping_icon).performClick();
        share(activity, "Sea lions");
        host.await(() -> host.server.state().spotsVisibleTo(ann).size() == 1);
        SpotRecord spot = host.server.state().spotsVisibleTo(ann).get(0);
        assertEquals("Sea lions", spot.name());
        assertEquals("Pier 39", spot.location.get("Name"));
        assertEquals(37.81, ((Number) spot.location.get("Latitude")).doubleValue(), 0.001);
        assertEquals(WGCategory.toCode(WGCategory.CATEGORY_SHOPPING), ((Number) spot.fields.get("Category")).intValue());

        // The service is started only after the second photo reaches status 2, and then both must
        // reach status 5.
        host.await(() -> picked.get(1).getStatus() == 2);
        ServiceController<PhotoUploadService> service = host.startRequestedService(PhotoUploadService.class);
        host.await(() -> picked.get(0).getStatus() == 5 && picked.get(1).getStatus() == 5);
        for (int i = 0; i < 2; i++) {
            // Photos are matched by pick order: each queue entry's file name is the server's
            // PhotoId, and its progress is 100. The server's file "2" must equal the gallery
            // bytes, and files "0" and "1" must exist.
            String photoId = (String) spot.photos.get(i).get("PhotoId");
            assertEquals(photoId, picked.get(i).getFileName());
            assertEquals(100, picked.get(i).getProgress());
            assertArrayEquals(gallery.get(picked.get(i).getUri()), host.server.state().photoFile(photoId, "2"));
            assertNotNull(host.server.state().photoFile(photoId, "0"));
            assertNotNull(host.server.state().photoFile(photoId, "1"));
        }
        service.destroy();

        // The screen then opens the new spot, whose photos come from the server.
        host.await(activity, activity::isFinishing);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        SpotViewerActivity viewer = Robolectric.buildActivity(SpotViewerActivity.class, opened).setup().get();
        host.await(viewer, () -> viewer.getPages() != null);
        host.await(viewer, () -> viewer.getPages().get(2).getFragment().getView() != null);
        ViewPager photos = (ViewPager) viewer.getPages().get(2).getFragment().getView().findViewById(R.id.spot_media_pager);
        assertEquals(2, photos.getAdapter().getCount());
        // The page's image is set once Picasso has fetched it (there is no placeholder).
        host.await(viewer, () -> ((ImageView) photos.getChildAt(0).findViewById(R.id.pager_image)).getDrawable() != null);
    }

    @Test
    public void refusesAnEmptyWhatAndASpotWithoutPhotos() {
        Intent start = new Intent(host.app, ShareItActivity.class).putExtra("extra_bypass_camera", true);
        ShareItActivity activity = Robolectric.buildActivity(ShareItActivity.class, start).setup().get();
        pickPlace(activity);
        share(activity, "");
        // An empty "what" must show the empty_what message, and text without a photo must show
        // please_select_a_photo. Neither may reach CreateSpot or finish the screen.
        host.await(activity, () -> host.screenShows(activity, activity.getString(R.string.empty_what)));
        share(activity, "Sea lions");
        host.await(activity, () -> host.screenShows(activity, activity.getString(R.string.please_select_a_photo)));
        assertTrue(host.server.requests("Spot/CreateSpot.ashx").isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anUploadFailsWhileTheServerIsDownAndOneWaitingForTheNetworkResumesWhenItIsBack() throws IOException {
        PhotoUploadQueue queue = PhotoUploadQueue.getInstance(host.app);
        PhotoUpload failing = PhotoUpload.fromUri(addImage("pier.jpg", Color.BLUE));
        String failingId = (String) host.server.state().newPhoto(ann).get("PhotoId");
        // finishUpload with a server photo id queues the photo; with the server down, its upload
        // must end in status 4 within 40,000 ms.
        queue.finishUpload(failing, failingId);
        host.server.setDown(true);
        host.app.startService(AppUtils.createUploadIntent(host.app));
        ServiceController<PhotoUploadService> service = host.startRequestedService(PhotoUploadService.class);
        host.await(null, 40000, () -> failing.getStatus() == 4);
        host.settle();
        // After that failure the service stops itself, nothing is left waiting, and the server has
        // no file for that photo.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertFalse(queue.hasWaitingUpload());
        assertNull(host.server.state().photoFile(failingId, "0"));
        service.destroy();

        // Queued while there is no network, an upload waits; the connectivity change starts it.
        ConnectivityManager connectivity = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, a queued upload waits: the connectivity broadcast must not
        // request the service.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PhotoUpload waiting = PhotoUpload.fromUri(addImage("boats.jpg", Color.RED));
        String waitingId = (String) host.server.state().newPhoto(ann).get("PhotoId");
        queue.finishUpload(waiting, waitingId);
        host.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        host.settle();
        assertNull(host.startRequestedService(PhotoUploadService.class));

        // Putting the network back and bringing the server up, then broadcasting again, must start
        // the service. The waiting photo then reaches status 5, while the failed one is not tried
        // again.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        host.server.setDown(false);
        host.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        host.settle();
        service = host.startRequestedService(PhotoUploadService.class);
        host.await(() -> waiting.getStatus() == 5);
        assertArrayEquals(gallery.get(waiting.getUri()), host.server.state().photoFile(waitingId, "2"));
        assertNull(host.server.state().photoFile(failingId, "0"));
        service.destroy();
    }

    /**
     * The platform's media scan, which Android calls to hand a camera a file (FakeMediaProvider
     * lacks it); the file keeps its uri.
     */
    public static class MediaScanner extends ContentProvider {
        /**
         * Answers the scan call with a Bundle whose EXTRA_STREAM is the file uri of the given
         * path; the provider's other methods return null or 0.
         */
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theHostsShareItButtonOpensTheCameraAndQueuesThePhotoTaken() throws IOException {
        // The camera flow needs the scan provider and the camera feature before the host's share
        // button is tapped.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        shadowOf(host.app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        GOODHostActivity home = Robolectric.buildActivity(GOODHostActivity.class).setup().get();
        home.findViewById(R.id.share_it_button).performClick();
        Intent start = shadowOf(home).getNextStartedActivity();
        assertEquals(ShareItActivity.class.getName(), start.getComponent().getClassName());
        ShareItActivity activity = Robolectric.buildActivity(ShareItActivity.class, start).setup().get();

        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The capture output must be a file directly inside the public Pictures folder. The test
        // writes a JPEG there before returning RESULT_OK with no data intent.
        assertEquals(pictures, new File(output.getPath()).getParentFile());
        pictures.mkdirs();
        try (OutputStream out = new FileOutputStream(output.getPath())) {
            out.write(jpeg(Color.GREEN));
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        // The queue must then hold exactly the captured file's uri.
        assertEquals(Collections.singletonList(PhotoUpload.fromUri(output)), PhotoUploadQueue.getInstance(host.app).getPendingUploads());

        // The grid's first tile takes another photo.
        GridView grid = (GridView) activity.findViewById(R.id.photopicker_gridview);
        host.await(activity, () -> grid.getChildCount() > 0);
        // Clicking the grid's first tile must start another image capture.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
