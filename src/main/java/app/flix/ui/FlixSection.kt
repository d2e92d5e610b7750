package app.flix.ui

/** The order of the Flix title grids; CONTINUE_WATCHING shows the continue-watching row instead. */
enum class FlixSection { NAME, RECENTLY_ADDED, YEAR, RATED, CONTINUE_WATCHING }
