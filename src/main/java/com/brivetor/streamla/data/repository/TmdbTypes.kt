package com.brivetor.streamla.data.repository

import org.json.JSONObject

/** Image URLs of one TMDB title, as TmdbCacheRepository caches them; any may be missing. */
data class TmdbArtwork(
    val backdrop: String?,
    val logo: String?,
    val poster: String?,
)

/** The details of one TMDB title shown on the detail screen. */
data class TmdbMediaDetails(
    val title: String?,
    val overview: String?,
    val posterUrl: String?,
    val releaseDate: String?,
    val voteAverage: Double,
    val runtimeMinutes: Int?,
    val genres: List<String>,
    val cast: List<String>,
    val trailerKey: String?,
)

/** The TMDB id a film title was matched to. */
class MovieLookupResult(val id: Int) {
    /** Reads the form [toJson] writes. */
    constructor(json: String) : this(JSONObject(json).getInt("id"))

    fun toJson(): String = JSONObject().put("id", id).toString()
}

/** The TMDB id a series title was matched to. */
class TvShowLookupResult(val id: Int) {
    /** Reads the form [toJson] writes. */
    constructor(json: String) : this(JSONObject(json).getInt("id"))

    fun toJson(): String = JSONObject().put("id", id).toString()
}
