package app.sync

import kotlin.jvm.internal.Ref

/**
 * Passes each reported count on to [onProgress] together with [playlistId]
 * and the current value of [countRef].
 */
class DownloadProgressForwarder(
    private val onProgress: (ProgressEvent) -> Unit,
    private val playlistId: Long,
    private val countRef: Ref.IntRef
) : Function1<Long, Unit> {
    override fun invoke(itemCount: Long) {
        // countRef is read on every call, so each event carries its current value, not the value
        // at construction.
        onProgress(ProgressEvent(itemCount, playlistId, countRef.element))
    }
}
