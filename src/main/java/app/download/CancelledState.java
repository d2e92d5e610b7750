/*
 * Singleton state for a cancelled download, shared through INSTANCE.
 */
package app.download;

public final class CancelledState extends DownloadSnapshot {
    public static final CancelledState INSTANCE = new CancelledState();
}
