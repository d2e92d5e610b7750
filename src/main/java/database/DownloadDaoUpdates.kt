package database

import com.brivetor.streamla.data.db.dao.DownloadDao
import com.brivetor.streamla.data.db.dao.setStatus
import persistence.markFailed

/** Marks the download failed with a reason. */
suspend fun markDownloadFailed(dao: DownloadDao, mediaId: String, reason: String?) =
    dao.markFailed(mediaId, reason)

/** Sets the status code of the download. */
suspend fun updateDownloadStatus(dao: DownloadDao, mediaId: String, status: Int) =
    dao.setStatus(mediaId, status)
