/*
 * Runs on the view's thread once PhotoLoadTask posts it. It puts the loaded bitmap on the view,
 * then passes that same bitmap to the task's listener if one is set.
 */
package unnamed;

import android.graphics.Bitmap;

import com.alrilia.watzzgoodapp.cahuenga.views.PhotoImageView;

class BitmapSetRunnable implements Runnable
{
  final PhotoLoadTask owner;

  private final PhotoImageView view;
  private final Bitmap              bitmap;

  BitmapSetRunnable(PhotoLoadTask owner,
                    PhotoImageView view,
                    Bitmap bitmap)
  {
    this.owner = owner;
    this.view = view;
    this.bitmap = bitmap;
  }

  @Override
  public void run()
  {
    view.setImageBitmap(bitmap);
    if (owner.listener != null) {
        owner.listener.onBitmapReady(bitmap);
    }
  }
}
