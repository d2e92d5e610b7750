package app.download;

/**
 * Singleton state for a paused download, shared through INSTANCE.
 */
public final class PausedState extends DownloadSnapshot {
    public static final PausedState INSTANCE = new PausedState();
}
