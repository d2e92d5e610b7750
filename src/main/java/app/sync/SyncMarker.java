/*
 * Declares an empty interface with no members.
 */
package app.sync;

public interface SyncMarker {
}
