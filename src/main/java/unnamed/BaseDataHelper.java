/*
 * Base for the data helpers: keeps the context passed at construction and uses it on every call to
 * reach the application's database helper for subclasses.
 */
package unnamed;

import android.content.Context;

import com.alrilia.watzzgoodapp.cahuenga.alriLiaApplication;

public abstract class BaseDataHelper {

    private Context context;

    public BaseDataHelper(Context applicationContext) {
        this.context = applicationContext;
    }

    /**
     * Returns the application's database helper.
     */
    protected AppDatabaseHelper getDataHelper() {
        return alriLiaApplication.getInstance(context).getDatabaseHelper();
    }

    protected Context getContext() {
        return this.context;
    }
}
