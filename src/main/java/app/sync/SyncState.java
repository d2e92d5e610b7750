/*
 * Marker type for sync states, implemented here by Idle and Running.
 */
package app.sync;

public interface SyncState {
}
