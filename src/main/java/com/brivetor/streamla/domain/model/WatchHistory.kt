/*
 * Records one viewed stream for a profile; watchedAt defaults to the creation time, contentType to
 * LIVE, and progress and positionMs to zero.
 */
package com.brivetor.streamla.domain.model

data class WatchHistory(
    val id: Long = 0,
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
    val positionMs: Long = 0L
)
