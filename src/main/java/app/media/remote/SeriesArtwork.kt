package app.media.remote

/** A series' logo, poster and backdrop, as the TMDB cache stores them. */
typealias SeriesArtwork = Artwork
