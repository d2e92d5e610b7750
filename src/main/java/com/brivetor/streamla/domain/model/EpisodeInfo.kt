/*
 * Carries one episode's numbering and stream URL; plot, duration and cover are nullable.
 */
package com.brivetor.streamla.domain.model

data class EpisodeInfo(
    val id: String,
    val title: String,
    val episodeNumber: Int,
    val seasonNumber: Int,
    val plot: String?,
    val duration: Long?,
    val streamUrl: String,
    val coverUrl: String?,
)
