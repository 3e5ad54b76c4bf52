package unnamed;

import android.support.v4.content.CursorLoader;

import android.content.Context;
import android.net.Uri;

/**
 * Add support for controlling whether the loader responds to changes in the
 * underlying data.
 */
public class GatedCursorLoader extends CursorLoader {
    /**
     * When false, content changes are ignored and the loader does not reload on its own.
     */
    private final boolean notifyEnabled;

    public GatedCursorLoader(Context context, Uri uri, String[] projection,
            String selection, String[] selectionArgs, String sortOrder, 
            boolean notifyEnabled) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
        this.notifyEnabled = notifyEnabled;
    }

    @Override
    public void onContentChanged() {
        // Skipping the super call suppresses the reload that a data change would trigger.
        if (notifyEnabled)
            super.onContentChanged();
    }
}
