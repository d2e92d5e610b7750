package app.download;

/**
 * Singleton phase with no data; one shared instance.
 */
public final class RunningState extends DownloadPhase {
    public static final RunningState INSTANCE = new RunningState();
}
