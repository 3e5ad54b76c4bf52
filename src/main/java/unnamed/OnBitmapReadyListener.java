package unnamed;

import android.graphics.Bitmap;

/**
 * Callback interface for photo bitmap set requests.
 */
public interface OnBitmapReadyListener {
    /**
     * Called from a posted runnable after the view is set. The bitmap may be null.
     */
    public void onBitmapReady(Bitmap bitmap);
}
