package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;

public interface AppApplication {
	void clear();
	
	void execute(final Activity activity, final AccountInfo account);

	/**
	 * Takes the same inputs as execute, plus a ProgressDialog.
	 */
	void executeWithDialog(final Activity activity, final AccountInfo account, final ProgressDialog progressDialog);	
	
	MapController createView(Context context, FragmentManager fragmentManager, View contentView);

	/**
	 * Returns the build flavor, not a version number.
	 */
	AppFlavor getVersion();		
}
