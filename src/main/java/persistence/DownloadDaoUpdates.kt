package persistence

import com.brivetor.streamla.data.db.dao.DownloadDao
import com.brivetor.streamla.data.db.entity.DownloadEntity

/**
 * Marks the download completed with its final location and size.
 */
suspend fun DownloadDao.markCompleted(mediaId: String, localPath: String, bytes: Long) {
    // DownloadDaoImpl binds the third argument to totalBytes and downloadedBytes, the fourth to
    // status and the fifth to updatedAt.
    updateCompleted(mediaId, localPath, bytes, DownloadEntity.STATUS_COMPLETED, System.currentTimeMillis())
}

/**
 * Marks the download failed with a reason.
 */
suspend fun DownloadDao.markFailed(mediaId: String, reason: String?) {
    updateFailed(mediaId, DownloadEntity.STATUS_FAILED, reason, System.currentTimeMillis())
}
