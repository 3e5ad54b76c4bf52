/*
 * Supplies view pager pages from an optional video list followed by a photo list. In NORMAL mode
 * each page shows a plain image. Video pages add a play button that opens a VideoClickListener,
 * and photo pages open a PhotoClickListener; both listeners read this adapter's lists, videoCount
 * and context directly. In any other mode, photos are shown in a zoomable PhotoView that forwards
 * taps to the given listener. Pages are built fresh in instantiateItem and removed in destroyItem,
 * with no recycling and no saved state.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alrilia.watzzgoodapp.cahuenga.model.Photo;
import com.alrilia.watzzgoodapp.cahuenga.model.Video;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener;

public class MediaPagerAdapter extends PagerAdapter{

	/**
	 * Number of leading video pages. It stays 0 when the adapter is built without videos or with a
	 * null video list, so photo positions then equal page positions.
	 */
	int videoCount = 0; 
	ArrayList<Video> videos;
	ArrayList<Photo> photos;
	private MediaPagerMode mode;
	private LayoutInflater inflater;
	private OnPhotoTapListener tapListener;
	Context context;
	private boolean clicksEnabled = true;

	public MediaPagerAdapter(Context c, ArrayList<Photo> photos, MediaPagerMode mode, OnPhotoTapListener listener) {
		// Photo-only constructor with clicks enabled.
		this(c, photos, mode, listener, true);
	}

	public MediaPagerAdapter(Context c, ArrayList<Photo> photos, MediaPagerMode mode, OnPhotoTapListener listener, boolean enableClicks) {
		context = c;
		videos = null;
		this.photos = photos;
		this.mode = mode;
		tapListener = listener;
		inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		clicksEnabled  = enableClicks;
	}

	/**
	 * clicksEnabled keeps its default of true here.
	 */
	public MediaPagerAdapter(Context c, ArrayList<Video> vs, ArrayList<Photo> photos, MediaPagerMode mode, OnPhotoTapListener listener) {
		context = c;
		videos = vs;
		if(videos != null) {
			videoCount = videos.size();
		}
		this.photos = photos;
		this.mode = mode;
		tapListener = listener;
		inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}


	@Override
	public void finishUpdate(View arg0) {
	}

	@Override
	public int getCount() {
		// Videos come first, then photos. For example, 2 videos and 3 photos give 5 pages: pages
		// 0–1 are videos and pages 2–4 are photos.
		return videoCount + photos.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		View photoView = inflater.inflate(R.layout.image_layout, container, false);

		ImageView imageView = (ImageView) photoView.findViewById(R.id.pager_image);
		PhotoView pview = (PhotoView) photoView.findViewById(R.id.photo);
		ImageView play = (ImageView) photoView.findViewById(R.id.play); 
		// Hidden by default; only video pages in NORMAL mode make it visible.
		play.setVisibility(View.GONE);

		if(MediaPagerMode.NORMAL == mode) {
			pview.setVisibility(View.GONE);			
			imageView.setVisibility(View.VISIBLE);
			// video pages come before the photo pages
			if(videos != null && videoCount > 0 && position < videoCount){
				play.setVisibility(View.VISIBLE);
				ImageLoader.loadImage(context, imageView, videos.get(position).getPictureLink()); 

				if(clicksEnabled){
					// The preview image is made non-clickable so only the play button reacts.
					imageView.setClickable(false);
					play.setOnClickListener(new VideoClickListener(this, position, container));
				}
			}else{
				// The photo index is the position minus videoCount; with 2 videos, page 2 shows
				// photo 0.
				ImageLoader.loadImage(context, imageView, photos.get(position - videoCount).getLink());

				if(clicksEnabled){
					imageView.setClickable(true);
					imageView.setOnClickListener(new PhotoClickListener(this, position, container));
				}
			}
		}else{
			pview.setVisibility(View.VISIBLE);			
			imageView.setVisibility(View.GONE);
			if(tapListener != null )
				pview.setOnPhotoTapListener(tapListener);

			// Photos are indexed by the raw page position here, so in this mode page n shows photo
			// n.
			ImageLoader.loadImage(context, pview, photos.get(position).getLink()); 
		}

		// The inflated page is itself the key object returned, which isViewFromObject matches by
		// equality.
		container.addView(photoView, 0);

		return photoView;

	}

	@Override
	public boolean isViewFromObject(View v, Object o) {
		return v.equals(o);
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public Parcelable saveState() {
		// No pager state is saved, and restoreState does nothing.
		return null;
	}

	@Override
	public void startUpdate(View arg0) {
	}


}
