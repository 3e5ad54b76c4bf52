package unnamed;

// Logging hooks for the sync engines; they currently do nothing.
public class SyncLog {

	/**
	 * Called with a null helper too, so any real implementation must allow that.
	 */
	public static void log(AppDatabaseHelper dataHelper, String message) {
	}
	
	public static void log(AppDatabaseHelper dataHelper, Exception exception) {
	}
	
	public static void logWithObject(AppDatabaseHelper dataHelper, String message, Object object) {
	}
}
