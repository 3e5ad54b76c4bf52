/*
 * Stages of the stored Facebook sync record; runSync switches on them.
 */
package unnamed;

public enum FacebookSyncState {
    INIT,
    RECEIVING_POSTS,
    PROCESSING_POSTS,
    DONE
}
