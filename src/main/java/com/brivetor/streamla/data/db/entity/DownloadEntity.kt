/*
 * Room row for one tracked download, keyed by mediaId, so the downloads table holds at most one
 * row per media item. It carries descriptive fields, byte and percent progress, and an integer
 * status taken from the companion constants.
 */
package com.brivetor.streamla.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "downloads"
)
data class DownloadEntity(
    @PrimaryKey val mediaId: String,
    val title: String,
    val contentType: String,
    val streamUrl: String,
    val logoUrl: String?,
    val groupTitle: String,
    val seasonNumber: Int?,
    val episodeNumber: Int?,
    val seriesName: String?,
    val status: Int,                    // QUEUED, DOWNLOADING, COMPLETED, FAILED, REMOVING
    val progressPercent: Float = 0f,
    val totalBytes: Long = 0,
    val downloadedBytes: Long = 0,
    val localFilePath: String? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis(),
    val failureReason: String? = null,
    val httpHeaders: String? = null
) {
    /**
     * Status is stored as a plain Int, so nothing here rejects values outside 0 to 4.
     */
    companion object {
        const val STATUS_QUEUED = 0
        const val STATUS_DOWNLOADING = 1
        const val STATUS_COMPLETED = 2
        const val STATUS_FAILED = 3
        const val STATUS_REMOVING = 4
    }
}
