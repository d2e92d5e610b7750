/*
 * Describes one series by id and name; cover, plot, genre and rating may be null, and seasons
 * default to empty.
 */
package com.brivetor.streamla.domain.model

data class SeriesInfo(
    val id: String,
    val name: String,
    val coverUrl: String?,
    val plot: String?,
    val genre: String?,
    val rating: String?,
    val seasons: List<SeasonInfo> = emptyList()
)
