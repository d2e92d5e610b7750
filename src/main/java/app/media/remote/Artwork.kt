package app.media.remote

/** Image URLs of one TMDB title; any of them may be missing. */
data class Artwork(
    val logoUrl: String?,
    val posterUrl: String?,
    val backdropUrl: String?,
)
