package com.alrilia.watzzgoodapp.cahuenga;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.model.User;
import com.octo.android.robospice.SpiceManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppApplication;
import unnamed.AppDatabaseHelper;
import unnamed.AppFlavor;
import unnamed.BitmapCache;
import unnamed.FacebookSync;
import unnamed.Fonts;
import unnamed.GcmHelper;
import unnamed.GoogleMapController;
import unnamed.LoginSession;
import unnamed.MapController;
import unnamed.NamedThreadFactory;
import unnamed.PhotoUploadQueue;

/**
 * The application: keeps the application context and the objects shared by all screens.
 */
public class alriLiaApplication extends Application implements AppApplication {
	private static Context appContext;
	private AppDatabaseHelper databaseHelper;
	private PhotoUploadQueue photoUploadQueue;
	private ExecutorService executorService;
	private ExecutorService photoLoadExecutor;
	private ExecutorService photoCacheExecutor;
	private BitmapCache bitmapCache;
	private SessionManager sessionManager;

	public static alriLiaApplication getInstance(Context context) {
		return (alriLiaApplication) context.getApplicationContext();
	}

	public static alriLiaApplication getApplication(Context context) {
		return getInstance(context);
	}

	public static Context getAppContext() {
		return appContext;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		Fonts.loadTypefaces(getAssets());
	}

	public synchronized AppDatabaseHelper getDatabaseHelper() {
		if (databaseHelper == null) {
			databaseHelper = new AppDatabaseHelper(this);
		}
		return databaseHelper;
	}

	public synchronized PhotoUploadQueue getPhotoUploadQueue() {
		if (photoUploadQueue == null) {
			photoUploadQueue = new PhotoUploadQueue(this);
		}
		return photoUploadQueue;
	}

	/**
	 * One thread, named "filters_thread" as AppUtils.scaleBitmap requires: it uploads the photos and
	 * writes the upload queue to the database, in turn.
	 */
	public synchronized ExecutorService getExecutorService() {
		if (executorService == null) {
			executorService = Executors.newSingleThreadExecutor(new NamedThreadFactory("filters_thread"));
		}
		return executorService;
	}

	public synchronized ExecutorService getPhotoLoadExecutor() {
		if (photoLoadExecutor == null) {
			photoLoadExecutor = Executors.newFixedThreadPool(2, new NamedThreadFactory("photo_load_thread"));
		}
		return photoLoadExecutor;
	}

	public synchronized ExecutorService getPhotoCacheExecutor() {
		if (photoCacheExecutor == null) {
			photoCacheExecutor = Executors.newFixedThreadPool(2, new NamedThreadFactory("photo_cache_thread"));
		}
		return photoCacheExecutor;
	}

	/**
	 * Holds up to an eighth of the memory the app may use.
	 */
	public synchronized BitmapCache getBitmapCache() {
		if (bitmapCache == null) {
			bitmapCache = new BitmapCache((int) (Runtime.getRuntime().maxMemory() / 8));
		}
		return bitmapCache;
	}

	public synchronized SessionManager getSessionManager() {
		if (sessionManager == null) {
			sessionManager = new SessionManager();
		}
		return sessionManager;
	}

	/**
	 * Cleared before each photo upload: it empties the bitmap cache, so the photo has memory to load.
	 */
	public class SessionManager {
		public void clear() {
			getBitmapCache().evictAll();
		}
	}

	@Override
	public AppFlavor getFlavor() {
		return AppFlavor.FACEBOOK_VERSION_WITH_GOOGLE;
	}

	@Override
	public MapController createMapController(Context context, FragmentManager fragmentManager, View contentView) {
		GoogleMapController controller = new GoogleMapController(context, fragmentManager);
		controller.initMap();
		return controller;
	}

	@Override
	public void clear() {
		getSessionManager().clear();
	}

	/**
	 * On the first start after a Facebook sign-in, a user without a picture or a cover takes the
	 * Facebook ones. Then registers for push messages and sends the token to the server.
	 */
	@Override
	public void execute(Activity activity, SpiceManager spiceManager) {
		LoginSession session = LoginSession.loadSession(activity);
		if (session.isFirstLogin()) {
			session.setFirstLogin(false);
			session.saveSession(activity);
			User user = session.getProfile();
			if (session.getFacebookSession() && TextUtils.isEmpty(user.getPictureLink())) {
				FacebookSync.downloadProfilePhoto(activity, spiceManager, user.getFacebookUid());
			}
			if (session.getFacebookSession() && TextUtils.isEmpty(user.getBackgroundLink())) {
				FacebookSync.fetchCoverPhoto(activity, spiceManager);
			}
		}
		GcmHelper.register(activity, spiceManager);
	}

	@Override
	public void executeWithDialog(Activity activity, SpiceManager spiceManager, ProgressDialog progressDialog) {
		GcmHelper.register(activity, spiceManager);
		progressDialog.dismiss();
	}
}
