package app.media.remote

/** A title's TMDB rating summary as the cache stores it; [rating] is the vote average (0-10). */
data class MediaSummary(
    val title: String,
    val year: String?,
    val voteCount: Int,
    val rating: Float,
    val overview: String?,
    val posterPath: String?,
    val backdropPath: String?,
)
