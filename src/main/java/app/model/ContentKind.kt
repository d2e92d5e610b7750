package app.model

/** The three kinds of content the app browses: live channels, films and series. */
enum class ContentKind { LIVE_TV, FLIX_MOVIES, FLIX_SERIES }
