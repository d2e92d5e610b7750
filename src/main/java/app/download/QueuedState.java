package app.download;

/**
 * Singleton state for a queued download, shared through INSTANCE.
 */
public final class QueuedState extends DownloadSnapshot {
    public static final QueuedState INSTANCE = new QueuedState();
}
