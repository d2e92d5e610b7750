package app.sync

/** Builds a [RefreshProgress] with the defaults of its constructor for the values not given. */
fun RefreshProgress(
    stage: ImportState,
    bytesRead: Long = 0L,
    totalBytes: Long = -1L,
    channelsSaved: Int = 0,
    channelsTotal: Int = 0,
): RefreshProgress = RefreshProgress(stage, bytesRead, totalBytes, channelsSaved, channelsTotal, 0)
