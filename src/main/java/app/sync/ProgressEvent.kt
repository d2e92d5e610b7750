package app.sync

/**
 * One progress report of a playlist download: the items counted so far, the playlist they belong
 * to and the running count the reporter keeps beside them.
 */
data class ProgressEvent(
    val itemCount: Long,
    val playlistId: Long,
    val count: Int,
)
