package app.download;

/**
 * Singleton phase with no data; one shared instance.
 */
public final class QueuedState extends DownloadPhase {
    public static final QueuedState INSTANCE = new QueuedState();
}
