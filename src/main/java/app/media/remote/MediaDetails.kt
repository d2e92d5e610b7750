package app.media.remote

/** One person of a title's cast; [profilePath] is the TMDB image path of their photo. */
data class CastMember(
    val name: String,
    val character: String,
    val profilePath: String?,
)

/** The full TMDB details of a film or series as the cache stores them; absent values are null or empty. */
data class MediaDetails(
    val genres: List<String>,
    val overview: String?,
    val userScore: Float?,
    val runtime: Int?,
    val certification: String?,
    val languages: List<String>,
    val cast: List<CastMember>,
    val tagline: String?,
    val voteCount: Int,
    val directors: List<String>,
    val seasonCount: Int?,
    val episodeCount: Int?,
    val networks: List<String>,
    val status: String?,
    val releaseDate: String?,
    val streaming: List<Provider>,
)
