/*
 * Supplies a DisplaySizeProvider for OurStoryTimesActivity; getSize returns null on every call and
 * does not read the activity.
 */
package unnamed;

import android.graphics.Point;

import com.alrilia.watzzgoodapp.cahuenga.activities.OurStoryTimesActivity;

public class OurStoryDisplaySizeProvider implements DisplaySizeProvider {
    final OurStoryTimesActivity activity;

    public OurStoryDisplaySizeProvider(OurStoryTimesActivity activity) {
        this.activity = activity;
    }

    @Override
    public Point getSize() {
        return null;
    }
}
