/*
 * Sync state with no data, used through the single shared INSTANCE.
 */
package app.sync;

public final class Idle implements SyncState {
    public static final Idle INSTANCE;

    static {
        Idle idle = new Idle();
        INSTANCE = idle;
    }
}
