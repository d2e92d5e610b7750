/*
 * Load result with no data, used through the shared INSTANCE.
 */
package app.sync;

public final class Stopped implements EpgLoadResult {
    public static final Stopped INSTANCE;

    static {
        Stopped stopped = new Stopped();
        INSTANCE = stopped;
    }
}
