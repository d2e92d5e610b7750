package app.sync

/**
 * Builds a [RefreshProgress] under the names the import coroutines give its values; [phase] is
 * never null.
 */
fun RefreshProgress(
    phase: ImportState?,
    downloadedBytes: Long = 0L,
    totalBytes: Long = -1L,
    insertedChannels: Int = 0,
    totalChannels: Int = 0,
): RefreshProgress = RefreshProgress(phase!!, downloadedBytes, totalBytes, insertedChannels, totalChannels, 0)
