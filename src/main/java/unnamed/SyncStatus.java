/*
 * Results that both sync engines and their pulls report.
 */
package unnamed;

public enum SyncStatus {
	SUCCESS,
	AUTH_EXCEPTION,
	IO_EXCEPTION,
	PARSE_EXCEPTION,
	CONFLICTED_DETECTED
}
