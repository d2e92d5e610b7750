package tmdb

/** One title of a TMDB list (trending, popular, top rated): the list item TmdbApi reads. */
typealias TmdbTitle = app.media.remote.MediaItem
