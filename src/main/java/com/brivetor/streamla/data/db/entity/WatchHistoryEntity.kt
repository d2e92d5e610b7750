/*
 * Stores one watch-history row per played item in the Room table watch_history and converts it to
 * and from the WatchHistory domain model, passing fields by position in both directions.
 */
package com.brivetor.streamla.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.brivetor.streamla.domain.model.WatchHistory

@Entity(tableName = "watch_history")
data class WatchHistoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val profileId: Long,
    val channelId: String,
    val channelName: String,
    val programTitle: String?,
    val logoUrl: String?,
    val streamUrl: String,
    val watchedAt: Long = System.currentTimeMillis(),
    val durationWatched: Long = 0,
    val progress: Float = 0f,
    val contentType: String = "LIVE",
    val positionMs: Long = 0
) {
    /**
     * Arguments are positional, so their order must match WatchHistory's constructor; swapping two
     * same-typed fields would still compile.
     */
    fun toDomain() = WatchHistory(
        id, profileId, channelId, channelName, programTitle,
        logoUrl, streamUrl, watchedAt, durationWatched, progress, contentType, positionMs
    )

    companion object {
        // A domain id of 0 lets Room auto-generate a new key on insert.
        fun fromDomain(history: WatchHistory) = WatchHistoryEntity(
            history.id, history.profileId, history.channelId, history.channelName, history.programTitle,
            history.logoUrl, history.streamUrl, history.watchedAt, history.durationWatched, history.progress,
            history.contentType, history.positionMs
        )
    }
}
