/*
 * Static helpers shared across the app, covering app metadata, timestamp and count formatting,
 * error banners, media files and bitmaps, device features, accounts and locale. No fields are
 * kept; each method works on its arguments or on platform state such as the application context,
 * the default locale and the current thread. Bitmap work runs in stages. decodeSampledBitmap
 * decodes a content or file URI down-sampled, getExifOrientation reads its rotation and
 * rotateBitmap applies it. scaleBitmap then shrinks it further and must run on the thread named
 * "filters_thread". The user agent builds on the version name, which comes from the same package
 * lookup as the version code.
 */
package unnamed;

import de.keyboardsurfer.android.widget.crouton.Style;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.lightbox.android.photoprocessing.PhotoProcessing;
import com.alrilia.watzzgoodapp.cahuenga.services.PhotoUploadService;
import com.alrilia.watzzgoodapp.cahuenga.alriLiaApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.ocpsoft.prettytime.PrettyTime;

public class AppUtils {

    /**
     * Returns -1 when the package lookup fails. GcmHelper compares the stored registration version
     * against this value, so a failed lookup never matches a real stored version code.
     */
    public static int getVersionCode() {
        int versionCode = -1;
        try {
            Context context = alriLiaApplication.getAppContext();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (NameNotFoundException e) {
        }

        return versionCode;
    }

    /**
     * Falls back to "unknown" when the package cannot be found, after printing the stack trace.
     */
    public static String getVersionName() {
        Context context = alriLiaApplication.getAppContext();
        String versionName = "unknown";

        try {
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * Appends the JVM's http.agent system property after the app label and the version name, with
     * a space between each part.
     */
    public static String getUserAgent() {
        String userAgent = System.getProperty("http.agent");
        return "Spotshare " + getVersionName() + " " + userAgent;
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatTimestamp(Date date) {
        // Formats in GMT, as parseTimestamp reads it.
        DateFormat formatter = new SimpleDateFormat("M-d-yyyy HH:mm");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        return formatter.format(date);
    }

    /**
     * Parses the same "M-d-yyyy HH:mm" GMT pattern that formatTimestamp writes. Any exception
     * during parsing is swallowed and the current time is returned, so a failed parse cannot be
     * told apart from a timestamp of now.
     */
    @SuppressLint("SimpleDateFormat")
    public static Date parseTimestamp(String time) {
        Date date = new Date();
        try {
            DateFormat formatter = new SimpleDateFormat("M-d-yyyy HH:mm");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            date = formatter.parse(time);
        } catch (Exception ex) {
        }

        return date;
    }

    /**
     * Abbreviates with integer division, so values are truncated, not rounded: 999 gives "999",
     * 1500 gives "1K", 2999999 gives "2M". Negative numbers pass through unchanged. Any value of
     * one billion or more matches no branch and yields the initial "0".
     */
    public static String formatCount(int num) {
        String buttonFormat = "0";
        if (1000 > num) {
            buttonFormat = String.valueOf(num);
        } else if (1000 <= num && 1000000 > num) {
            buttonFormat = num / 1000 + "K";
        } else if (1000000 <= num && 1000000000 > num) {
            buttonFormat = num / 1000000 + "M";
        }

        return buttonFormat;
    }

    /**
     * Produces a phrase relative to the current moment, using PrettyTime's default locale.
     */
    public static String formatRelative(Date date) {
        PrettyTime prettyTime = new PrettyTime();
        return prettyTime.format(date);
    }

    /**
     * Unlike the GMT timestamp pair, this method and formatTime use the device's default time zone
     * and locale. The same Date can therefore show different text on different devices.
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDay(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM d, yyyy");
        return sdf.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");
        return sdf.format(date);
    }


    /**
     * Shows the banner on the activity itself rather than inside a given view group.
     */
    public static void showError(Activity context, ErrorCode errorCode) {
        showError(context, errorCode, null);
    }


    /**
     * Maps each error code to a string resource and shows it as a Crouton banner. DONE is the only
     * code shown in the confirm style; all others use the alert style. A code without a case
     * leaves msgId at 0, so nothing is shown. When view is non-null, the banner is placed inside
     * that view group instead of on the activity.
     */
    public static void showError(Activity context, ErrorCode errorCode, ViewGroup view) {

        int msgId = 0;
        Style style = Style.ALERT;
        switch (errorCode) {
            case LOGIN_FAILED:
                msgId = R.string.login_failed;
                break;
            case FACEBOOK_PERMISSION_DENIED:
                msgId = R.string.permission_denied;
                break;
            case UNKNOWN_LOCATION:
                msgId = R.string.location_unknown;
                break;
            case SEARCH_NO_RESULT:
                msgId = R.string.search_no_result;
                break;

            case NO_NETWORK:
                msgId = R.string.no_network;
                break;
            case EMPTY_WHERE:
                msgId = R.string.empty_where;
                break;
            case EMPTY_WHAT:
                msgId = R.string.empty_what;
                break;
            case START_DATE_LARGE_THAN_END_DATE:
                msgId = R.string.start_date_cant_be_larger_than_end_date;
                break;
            case GENERIC_ERROR:
                msgId = R.string.something_wrong;
                break;
            case NO_PHOTO_SELECTED:
                msgId = R.string.please_select_a_photo;
                break;
            case CANT_CHOOSE_OWNER:
                msgId = R.string.cant_choose_yourself;
                break;
            case DONE:
                msgId = R.string.done;
                style = Style.CONFIRM;
                break;
            case INVALID_EMAIL:
                msgId = R.string.enter_invalid_email;
                break;
            case INVALID_PASSWORD:
                msgId = R.string.enter_invalid_password;
                break;
            case INVALID_FIRSTNAME:
                msgId = R.string.enter_invalid_firstname;
                break;
            case INVALID_LASTNAME:
                msgId = R.string.enter_invalid_lastname;
                break;
            case INVALID_DOB:
                msgId = R.string.enter_invalid_dob;
                break;
            case EXISTING_FRIEND:
                msgId = R.string.existing_friend;
                break;
            case EXISTING_PENDING_REQUEST:
                msgId = R.string.friend_request_sent_wait_for_confirm;
                break;
            case EXISTING_SENT_REQUEST:
                msgId = R.string.friend_request_sent_wait_for_your_confirmation;
                break;
            case VERSION_NOT_SUPPORTED:
                msgId = R.string.this_version_not_supported_update_to_the_latest_version;
                break;
            case SPOT_DELETED:
                msgId = R.string.this_spot_is_deleted;
                break;
            case NO_SPOT_SELECTED:
                msgId = R.string.no_spot_selected;
                break;
            case NO_TIMESNAP_SELECTED:
                msgId = R.string.no_timesnap_selected;
                break;
            case PASSWORD_NOT_MATCH:
                msgId = R.string.password_not_match;
                break;

        }

        if (msgId > 0) {
            if (view != null) {
                Crouton.showText(
                        context,
                        context.getResources().getString(msgId),
                        style,
                        view);
            } else {
                Crouton.showText(
                        context,
                        context.getResources().getString(msgId),
                        style);
            }
        }
    }


    /**
     * Sends the media-scanner broadcast with a file URI and returns at once, with no completion
     * callback. scanMediaFile is the variant that reports back.
     */
    public static void notifyMediaScanner(Context context, File file) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }


    /**
     * Scans one file through MediaScannerConnection and tells the listener when the scan
     * completes. The file is always declared as "image/jpg", whatever its real type.
     */
    public static void scanMediaFile(
            Context context,
            File file,
            MediaScannerConnection.OnScanCompletedListener listener
    ) {
        String filePath = file.getAbsolutePath();
        MediaScannerConnection.scanFile(context, new String[]{filePath}, new String[]{"image/jpg"}, listener);
    }


    /**
     * Content URIs are looked up in the MediaStore DATA column of the first row, and file URIs
     * give their path directly. Returns null for any other scheme, when the query gives no cursor,
     * or when it has no rows.
     */
    public static String getPathFromUri(ContentResolver resolver, Uri uri) {
        String path = null;

        if ("content".equals(uri.getScheme())) {

            Cursor cursor = resolver.query(
                    uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA},
                    null,
                    null,
                    null
            );

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                    path = cursor.getString(columnIndex);
                }
                // Closes the cursor whether or not a row was found.
                cursor.close();
            }
        } else if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        }

        return path;
    }


    /**
     * Decodes in two passes: the first reads only the image bounds, the second decodes pixels with
     * a power-of-two sample size. A SecurityException on the first open returns null. A missing
     * file on either open propagates as FileNotFoundException.
     */
    public static Bitmap decodeSampledBitmap(ContentResolver resolver, Uri uri, int max) throws FileNotFoundException {
        Bitmap bitmap = null;

            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, the first decode fills outWidth and outHeight without
            // allocating pixels.
            options.inJustDecodeBounds = true;

        try {
            decodeAndClose(resolver.openInputStream(uri), options);
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        }

            int width = options.outWidth;
                int height = options.outHeight;


            int scale = 1;

            // The same options object is reused for the real decode, so bounds-only mode must be
            // switched off here. Pixels are decoded as 16-bit RGB_565 with dithering.
            options.inJustDecodeBounds = false;
            options.inScaled = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inDither = true;
            options.inPreferredConfig = Config.RGB_565;

        // The loop halves both edges only while both halves stay at or above max, so the shorter
        // edge is never sampled below max. With max 1000, a 4000x3000 image halves once to
        // 2000x1500, since the next halving would give 750, so scale is 2. A 4000x500 image never
        // enters the loop and decodes at full size.
        if (width > max || height > max) {
                while ((width / 2) >= max && (height / 2) >= max) {
                    width /= 2;
                    height /= 2;
                    scale *= 2;
                }

                    options.inSampleSize = scale;

                bitmap = decodeAndClose(resolver.openInputStream(uri), options);
            } else {
                // Images within max on both edges decode at full size, because inSampleSize is
                // left at its default.
                bitmap = decodeAndClose(resolver.openInputStream(uri), options);
            }

        return bitmap;
    }

    /**
     * Decodes the stream and closes it, whether the decode succeeds or not.
     */
    static Bitmap decodeAndClose(InputStream stream, BitmapFactory.Options options) {
        try {
            return BitmapFactory.decodeStream(stream, null, options);
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
            }
        }
    }


    /**
     * Scales the bitmap to fit the specified max edge size keeping the aspect ratio intact.
     *
     * @param original the original bitmap to be scaled
     * @param maxSize  edge size to be used for longer side
     * @return scaled bitmap if new size is smaller than original, original
     *         otherwise
     */
    public static Bitmap scaleBitmap(Bitmap original, int maxSize) {
        // Throws IllegalStateException unless called on the thread named "filters_thread".
        AppUtils.checkFilterThread();

        int width = original.getWidth();
        int height = original.getHeight();
        int longerEdge = Math.max(width, height);
        // For a 4000x3000 bitmap and maxSize 1000, the ratio is 0.25, so PhotoProcessing.a
        // receives the rounded size 1000x750.
        float aspectRatio = (float) maxSize / longerEdge;

        if (longerEdge > maxSize) {
            return PhotoProcessing.a(original,
                    Math.round(width * aspectRatio),
                    Math.round(height * aspectRatio));
        }

        return original;
    }


    /**
     * True if either a rear-facing or a front-facing camera feature is reported.
     */
    public static boolean hasCamera(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)
                || pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }


    /**
     * Only builds the File object in the public Pictures directory; nothing is created on disk.
     * The name comes from the current millisecond, so two calls in the same millisecond yield the
     * same path.
     */
    public static File createImageFile() {
        File imagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return new File(imagePath, "spotshare_" + System.currentTimeMillis() + ".jpg");
    }


    /**
     * Targets PhotoUploadService with the upload-all action; the caller still has to start the
     * service with this intent.
     */
    public static Intent createUploadIntent(Context context) {
        Intent intent = new Intent(context, PhotoUploadService.class);
        intent.setAction("alrilia.intent.action.UPLOAD_ALL");
        return intent;
    }


    /**
     * Returns the original untouched for multiples of 360. Otherwise it draws into a new bitmap
     * and recycles the original, so callers must use only the returned bitmap afterwards. Only
     * exactly 90 or 270 swap width and height; values such as -90 or 450 keep the original size.
     */
    public static Bitmap rotateBitmap(Bitmap original, int degrees) {
        if (degrees % 360 != 0) {

            boolean adjustSize = degrees == 90 || degrees == 270;
            int width = original.getWidth();
            int height = original.getHeight();

            int rotatedWidth = adjustSize ? height : width;
            int rotatedHeight = adjustSize ? width : height;

            Bitmap output = Bitmap.createBitmap(rotatedWidth, rotatedHeight, original.getConfig());
            Canvas canvas = new Canvas(output);
            Matrix matrix = new Matrix();
            // Centres the source in the output before rotating about the output centre. For
            // example, 400x300 at 90 degrees gives a 300x400 output, and the translate is (-50,
            // 50). That moves the source centre from (200, 150) to (150, 200), the output centre,
            // so the rotated image fills the frame exactly.
            matrix.preTranslate((rotatedWidth - width) / 2f, (rotatedHeight - height) / 2f);
            matrix.postRotate(degrees, output.getWidth() / 2f, output.getHeight() / 2);

            canvas.drawBitmap(original, matrix, null);
            original.recycle();
            original = output;
        }

        return original;
    }

    /**
     * Guards the photo-processing helpers by thread name only, so any thread named
     * "filters_thread" passes.
     */
    public static void checkFilterThread() {
        if (!"filters_thread".equals(Thread.currentThread().getName())) {
            throw new IllegalStateException("PhotoProcessing should be done on corrent thread!");
        }
    }


    /**
     * Attempts to resolve the camera orientation in degrees, from provided URI.
     *
     * @param resolver content resolver
     * @param uri image URI
     * @return rotation degrees for image, {@code 0} if none defined
     */
    public static int getExifOrientation(ContentResolver resolver, Uri uri) {
        // Content URIs read the MediaStore ORIENTATION column of the first row, and file URIs read
        // the tag through ExifHelper using the path. Any other scheme, a null cursor or an empty
        // result leaves 0.
        int orientation = 0;
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = resolver.query(
                    uri,
                    new String[] { MediaStore.Images.ImageColumns.ORIENTATION },
                    null, null, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION);
                    orientation = cursor.getInt(columnIndex);
                }
                cursor.close();
            }
        } else if ("file".equals(uri.getScheme())) {
            orientation = ExifHelper.readOrientation(uri.getPath());
        }
        return orientation;
    }


    /**
     * On API 11 and later this uses the platform spinner item layout; on older versions it uses
     * the app's own copy.
     */
    public static int getSpinnerLayout() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ?
                android.R.layout.simple_spinner_item : R.layout.simple_spinner_item;
    }


    /**
     * focused must be non-null, because its window token identifies the window whose keyboard is
     * hidden. HIDE_NOT_ALWAYS keeps a keyboard that was shown with the forced flag.
     */
    public static void hideKeyboard(Context context, View focused) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focused.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    public static boolean isValidEmail(String email) {
        Pattern emailPattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
        return emailPattern.matcher(email).matches();
    }


    /**
     * Returns the name of the first Google account, or null when there is none. It returns "" only
     * if an exception is thrown before the assignment.
     */
    public static String getAccountEmail(Context context) {
        String email = "";

        try {
        	AccountManager manager = AccountManager.get(context);
            Account account = AppUtils.findGoogleAccount(manager);

            email = account == null ? null : account.name;
            
        } catch (Exception e) {
        }

        return email;
    }


    /**
     * Picks the first account of type "com.google" in the order the manager returns them; any
     * exception yields null.
     */
    public static Account findGoogleAccount(AccountManager accountManager) {
        Account account = null;

        try {
            Account[] accounts = accountManager.getAccountsByType("com.google");
            if (accounts.length > 0) {
                account = accounts[0];
            }
        } catch (Exception e) {
        }

        return account;
    }

    /**
     * Chinese with country HK or TW gives "tc", any other Chinese gives "sc", and every other
     * language gives "en".
     */
    public static String getLanguageCode() {
        String lang = "sc";
        String loc = Locale.getDefault().getLanguage();
        if (loc.equals("zh"))   {
            String country = Locale.getDefault().getCountry();
            if (country.equals("HK") || country.equals("TW")) {
                lang = "tc";
            }
        } else {
            lang = "en";
    	}
        
        return lang;
    }


}
