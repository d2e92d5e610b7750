package app.media.model

/** Whether a TMDB title is a film or a series. */
enum class MediaType { MOVIE, TV_SERIES }
