package app.flix.ui

/**
 * A title of the Flix library as its list, grid and group layouts show it: a film
 * ([com.brivetor.streamla.domain.model.FlixTitle], by its id) or a series ([SeriesFolder], by its name).
 */
class FlixItem(val id: String, val title: Any)
