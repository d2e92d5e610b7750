package app.media.remote

import app.media.model.MediaType

/** One title of a TMDB list (trending, popular, top rated, similar). */
data class MediaItem(
    val id: Int,
    val title: String,
    val mediaType: MediaType,
    val posterUrl: String?,
    val year: String?,
)
