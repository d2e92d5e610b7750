/*
 * Updates a download's status through DownloadDao.updateStatus, passing the current wall-clock
 * time in milliseconds as the update time.
 */
package com.brivetor.streamla.data.db.dao

/**
 * Sets the status code of the download and stamps updatedAt.
 */
suspend fun DownloadDao.setStatus(mediaId: String, status: Int) {
    updateStatus(mediaId, status, System.currentTimeMillis())
}
