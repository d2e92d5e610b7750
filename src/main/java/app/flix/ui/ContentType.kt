package app.flix.ui

/** The two kinds of Flix content: the movie and the series screens. */
enum class ContentType { MOVIES, SERIES }
