package com.brivetor.streamla.data.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.brivetor.streamla.domain.model.SeriesProgress

/**
 * The composite index serves lookups of a series within a profile, but it is not unique, so the
 * table itself allows more than one row per series and profile.
 */
@Entity(
    tableName = "series_progress",
    indices = [Index("profileId"), Index(value = ["seriesId", "profileId"])]
)
/**
 * With id 0 Room generates a key on insert; updatedAt defaults to when the object is built, not
 * when it is written.
 */
data class SeriesProgressEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val profileId: Long,
    val seriesId: String,
    val seriesName: String,
    val lastEpisodeId: String,
    val lastSeasonNumber: Int,
    val lastEpisodeNumber: Int,
    val progress: Float = 0f,
    val isTracking: Boolean = true,
    val updatedAt: Long = System.currentTimeMillis()
) {
    fun toDomain(): SeriesProgress = SeriesProgress(
        id = id,
        profileId = profileId,
        seriesId = seriesId,
        seriesName = seriesName,
        lastEpisodeId = lastEpisodeId,
        lastSeasonNumber = lastSeasonNumber,
        lastEpisodeNumber = lastEpisodeNumber,
        progress = progress,
        isTracking = isTracking,
        updatedAt = updatedAt
    )

    companion object {
        // The domain id and updatedAt are copied unchanged, so mapping back neither refreshes the
        // timestamp nor forces a new row.
        fun fromDomain(progress: SeriesProgress): SeriesProgressEntity = SeriesProgressEntity(
            id = progress.id,
            profileId = progress.profileId,
            seriesId = progress.seriesId,
            seriesName = progress.seriesName,
            lastEpisodeId = progress.lastEpisodeId,
            lastSeasonNumber = progress.lastSeasonNumber,
            lastEpisodeNumber = progress.lastEpisodeNumber,
            progress = progress.progress,
            isTracking = progress.isTracking,
            updatedAt = progress.updatedAt
        )
    }
}
