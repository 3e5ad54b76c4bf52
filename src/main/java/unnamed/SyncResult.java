/*
 * Pairs a pull's status with the server request time in milliseconds.
 */
package unnamed;

class SyncResult {

	public SyncStatus status;
	public long lastSyncTime;
}
