package app.download;

/**
 * Singleton state for an idle download, shared through INSTANCE.
 */
public final class IdleState extends DownloadSnapshot {
    public static final IdleState INSTANCE = new IdleState();
}
