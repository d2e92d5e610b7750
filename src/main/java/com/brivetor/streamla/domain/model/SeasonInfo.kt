/*
 * Groups a season number with its episodes, which default to an empty list.
 */
package com.brivetor.streamla.domain.model

data class SeasonInfo(
    val seasonNumber: Int,
    val episodes: List<EpisodeInfo> = emptyList()
)
