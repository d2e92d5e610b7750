/*
 * Singleton state for a completed download, shared through INSTANCE.
 */
package app.download;

public final class CompletedState extends DownloadSnapshot {
    public static final CompletedState INSTANCE = new CompletedState();
}
