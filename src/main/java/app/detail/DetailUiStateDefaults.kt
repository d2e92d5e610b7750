package app.detail

/** Builds a [DetailUiState] with the defaults of its constructor for the values not given. */
fun DetailUiState(
    title: String = "",
    year: String? = null,
    backdropUrl: String? = null,
    posterUrl: String? = null,
    rating: Float? = null,
    overview: String? = null,
    channelId: String? = null,
): DetailUiState = DetailUiState(title, year, backdropUrl, posterUrl, rating, overview, channelId, 0)

/** A copy of this state with the given values replaced; title and channelId always stay. */
fun DetailUiState.copy(
    year: String? = this.year,
    backdropUrl: String? = this.backdropUrl,
    posterUrl: String? = this.posterUrl,
    rating: Float? = this.rating,
    overview: String? = this.overview,
    genres: List<*> = this.genres,
    runtime: String? = this.runtime,
    mediaType: String? = this.mediaType,
    certification: String? = this.certification,
    userScore: Float? = this.userScore,
    languages: List<*> = this.languages,
    cast: List<*> = this.cast,
    logoUrl: String? = this.logoUrl,
    tagline: String? = this.tagline,
    voteCount: Int = this.voteCount,
    directors: List<*> = this.directors,
    seasonCount: Int? = this.seasonCount,
    episodeCount: Int? = this.episodeCount,
    networks: List<*> = this.networks,
    status: String? = this.status,
    releaseDate: String? = this.releaseDate,
    streaming: List<*> = this.streaming,
    criticScore: Int? = this.criticScore,
    willYouLikeThis: String? = this.willYouLikeThis,
): DetailUiState = DetailUiState.copy(
    this, year, backdropUrl, posterUrl, rating, overview, genres, runtime, mediaType, certification, userScore,
    languages, cast, logoUrl, tagline, voteCount, directors, seasonCount, episodeCount, networks, status,
    releaseDate, streaming, criticScore, willYouLikeThis, 0,
)
