package app.download;

/**
 * Singleton phase with no data; one shared instance.
 */
public final class PausedState extends DownloadPhase {
    public static final PausedState INSTANCE = new PausedState();
}
