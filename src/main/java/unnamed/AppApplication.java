/*
 * Declares what each flavor implementation supplies: a clear operation, running work through a
 * SpiceManager with or without a ProgressDialog, building a MapController for a content view, and
 * naming its AppFlavor.
 */
package unnamed;

import com.octo.android.robospice.SpiceManager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;

public interface AppApplication {
	void clear();
	
	void execute(final Activity activity, final SpiceManager spiceManager);

	void executeWithDialog(final Activity activity, final SpiceManager spiceManager, final ProgressDialog progressDialog);	
	
	MapController createMapController(Context context, FragmentManager fragmentManager, View contentView);

	AppFlavor getFlavor();		
}
