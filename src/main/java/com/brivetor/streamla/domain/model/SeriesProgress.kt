/*
 * Records, for each profile and series, the last episode reached, its season and episode numbers,
 * and a progress value.
 */
package com.brivetor.streamla.domain.model

/**
 * Progress defaults to 0, tracking to on, and updatedAt to the clock time when the object is
 * built.
 */
data class SeriesProgress(
    val id: Long = 0,
    val profileId: Long,
    val seriesId: String,
    val seriesName: String,
    val lastEpisodeId: String,
    val lastSeasonNumber: Int,
    val lastEpisodeNumber: Int,
    val progress: Float = 0f,
    val isTracking: Boolean = true,
    val updatedAt: Long = System.currentTimeMillis()
)
