package app.download;

/**
 * Singleton state for a running download, shared through INSTANCE.
 */
public final class RunningState extends DownloadSnapshot {
    public static final RunningState INSTANCE = new RunningState();
}
