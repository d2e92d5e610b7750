package app.sync

/**
 * The states [com.brivetor.streamla.data.repository.EpgSync] publishes, under the names
 * EpgFetchJob and EpgResetJob use for them.
 */
object EpgSyncState {
    /** A download in progress. */
    typealias Loading = Progress

    /** A finished download with its programme count. */
    typealias Success = Finished

    /** A failed download with the message to show. */
    typealias Failure = FailureMessage

    /** No download running. */
    val Stopped: app.sync.Stopped = app.sync.Stopped.INSTANCE
}
