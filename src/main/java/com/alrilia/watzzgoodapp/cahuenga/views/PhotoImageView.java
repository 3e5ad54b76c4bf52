package com.alrilia.watzzgoodapp.cahuenga.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;

import com.alrilia.watzzgoodapp.cahuenga.model.misc.PhotoUpload;
import com.alrilia.watzzgoodapp.cahuenga.alriLiaApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import unnamed.BaseImageView;
import unnamed.BitmapCache;
import unnamed.BitmapCacheEntry;
import unnamed.OnBitmapReadyListener;
import unnamed.PhotoCacheTask;
import unnamed.PhotoLoadTask;

/**
 * An image view subclass designed to display photo upload
 * objects. It performs the background loading
 * and caching. 
 */
public class PhotoImageView extends BaseImageView {
	/*
	 * The amount of time a fade in transition on network loaded images takes. 
	 */
	private int fadeDuration;
	
	private Drawable placeholderDrawable;

    //Whether drawables should be faded in instead of shown without transition.
    //Defaults to false. 
    private boolean fadeInDrawables = false;

    /**
     * Future of the latest submitted task, kept so the next load or cancelLoad can cancel it.
     */
    private Future<?> loadTask;
	
	public PhotoImageView(Context context) {
        super(context);
    }
	
	public PhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	/**
	 * Cancels a pending or running load task.
	 */
	public void cancelLoad() {
		if (loadTask != null) {
			// cancel(true) may interrupt a running task. A task that has already finished is
			// unaffected.
			loadTask.cancel(true);
			loadTask = null;
		}
	}
	
	/**
	 * Obtain the current bitmap contained by this image view or null 
	 * if the value is not a bitmap. 
	 * 
	 * @return The bitmap contained in this view or null if the drawable is not a bitmap. 
	 */
	public Bitmap getCurrentBitmap() {
		Drawable cur = this.getDrawable();
		if (cur instanceof BitmapDrawable) {
			BitmapDrawable bm = (BitmapDrawable) cur;
			return bm.getBitmap();
		}
		
		return null;
	}

    /**
	 * Set the given photo on the view. 
	 * 
	 * @param photo The photo to be loaded into the view. 
	 * @param useThumbs Flag indicating if this view should use thumbnail
	 * 		  images when caching. Set false for full size images.
	 */
	public void loadPhoto(PhotoUpload photo, boolean useThumbs) {
		// Cancels the previous task and clears the image first, so the old photo is not left on
		// screen while this one loads.
		this.prepareLoad(true);
		
		// A local photo's thumbnail is loaded directly; anything else goes through the cache, at
		// full size when useThumbs is false.
		if (photo.isLocal() && useThumbs) {
			//Load the image directly and cache it.
			this.loadAndCache(photo, false, null);
		} else {
			//Use the cached image or fetch it.
			this.loadFromCacheOrFetch(photo, !useThumbs, null);
		}
	}

    /**
     * Set whether to use transitions for faded in images.
     * @param fade true if fade in transitions should be used. False otherwise.
     */
    public void setFadeInDrawables(boolean fade) {
        this.fadeInDrawables = fade;
        // The placeholder and duration are set the first time fading is turned on. Since
        // fadeInDrawables can only become true here, setImageDrawable always finds a placeholder.
        if (fadeInDrawables && placeholderDrawable == null) {
            placeholderDrawable = new ColorDrawable(Color.TRANSPARENT);
            fadeDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // A null drawable, as sent by prepareLoad, skips the transition so clearing is immediate.
        if (fadeInDrawables && drawable != null) {
            // Fades from transparent to the new drawable. While this is set, getCurrentBitmap
            // returns null because the drawable is not a BitmapDrawable.
            TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] { placeholderDrawable, drawable });
            super.setImageDrawable(transitionDrawable);
            transitionDrawable.startTransition(fadeDuration);
        } else {
            super.setImageDrawable(drawable);
        }
    }
	
	/**
	 * Execute a bit-pump task that will push the image encoded by
	 * the given photo upload into this view's ImageView. 
	 * A callback should be provided to perform any custom 
	 * actions once the operation is complete.
	 * 
	 * @param pu The upload object containing the resource to be loaded/cached. 
	 * @param needFull Flag indicating if full-sized images should be fetched. 
	 * @param doneCb The 'done' callback to notify once this operation is finished
	 * 				 successfully. 
	 */
	private void loadAndCache(PhotoUpload pu, boolean needFull, OnBitmapReadyListener doneCb) {
		alriLiaApplication app = alriLiaApplication.getInstance(this.getContext());
		ExecutorService es = app.getPhotoLoadExecutor();
		// Stored so a later load or cancelLoad can cancel it.
		this.loadTask = es.submit(new PhotoLoadTask(this, pu, app.getBitmapCache(), !needFull, doneCb));
	}
	
	/**
	 * Load a photo from the given upload object if it is already cached or queue a request
	 * to download it from the network. Upon completion, the {@link OnBitmapReadyListener} is notified.
	 * 
	 * @param pu The upload object containing the resource to be loaded/cached. 
	 * @param needFull Flag indicating if full-sized images should be fetched. 
	 * @param doneCb The 'done' callback to notify once this operation is finished
	 * 				 successfully. 
	 */
	private void loadFromCacheOrFetch(PhotoUpload pu, boolean needFull, OnBitmapReadyListener doneCb) {
		
    	String cacheKey;
    	if (needFull) {
    		cacheKey = pu.getDisplayImageKey();
    	} else {
    		cacheKey = pu.getThumbnailKey();
    	}
    	
    	BitmapCache bc = alriLiaApplication.getInstance(this.getContext()).getBitmapCache();
    	BitmapCacheEntry cached = bc.get(cacheKey);
    	
    	// Entries that are no longer valid are never shown, even though they are still in the
    	// cache.
    	if (cached != null && cached.isValid()) {
			//Already cached and not requested for a recycle.
    		this.setImageCachedBitmap(cached);
    		
			//Callback
    		if (doneCb != null) {
    			Bitmap btm = cached.getBitmap();
    			// On a cache hit the callback runs at once on the calling thread. Otherwise it
    			// goes to the queued task.
    			doneCb.onBitmapReady(btm);
    		}
    	} else {
    		/*
    		 * If the item was in cache, but was requested for a recycle, simply
    		 * remove it from the cache and let the request queue it again.
    		 * Otherwise, queue the request. 
    		 */
    		if (cached != null) {
    			bc.remove(cacheKey);
    		}
    		
			ExecutorService es = alriLiaApplication.getInstance(this.getContext()).getPhotoCacheExecutor();
			this.loadTask = es.submit(new PhotoCacheTask(this, pu, bc, !needFull, doneCb));
    	}
	}
	
	/**
	 * Reset a load request if one was created but was pending or running. 
	 * The image shown on this view is cleared if requested.
	 */
	private void prepareLoad(boolean clearImage) {
		// The previous task is always cancelled; the flag only decides whether the image is
		// cleared.
		this.cancelLoad();
		
		if (clearImage) {
			setImageDrawable(null);
		}
	}
}
