package app.download;

/**
 * Base of the download states: IdleState, QueuedState, DownloadingState, DownloadedState,
 * FailedState and the other singletons in this package.
 */
public abstract class DownloadSnapshot {
}
