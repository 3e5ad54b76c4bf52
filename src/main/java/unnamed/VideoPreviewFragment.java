package unnamed;

import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * The story page that plays the chosen template's sample video, at the size its provider gives.
 */
public class VideoPreviewFragment extends Fragment {

    /**
     * Set only by newInstance and read in onCreateView, so the fragment must be made through
     * newInstance.
     */
    private DisplaySizeProvider sizeProvider;
    private VideoView videoView;
    /**
     * -1 matches no template, so the first loadTemplate always plays.
     */
    private int index = -1;
    private String videoUrl;

    public static VideoPreviewFragment newInstance(DisplaySizeProvider sizeProvider) {
        VideoPreviewFragment f = new VideoPreviewFragment();
        f.sizeProvider = sizeProvider;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(getActivity());
        videoView = new VideoView(getActivity());
        Point size = sizeProvider.getSize();
        // With no size the video fills the frame; otherwise it is centred at the given pixel size.
        frame.addView(videoView, size == null ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER) : new FrameLayout.LayoutParams(size.x, size.y, Gravity.CENTER));
        // Plays a template chosen before the view existed.
        play();
        return frame;
    }

    /**
     * Plays the template's video unless that template is already the one shown; the view may not
     * be made yet, in which case it plays once it is.
     */
    public void loadTemplate(int index, String videoUrl) {
        // Only the index is compared, so a new link under the same index is not played.
        if (index != this.index) {
            this.index = index;
            this.videoUrl = videoUrl;
            play();
        }
    }

    private void play() {
        if (videoView != null && videoUrl != null) {
            videoView.setVideoURI(Uri.parse(videoUrl));
            videoView.start();
        }
    }
}
