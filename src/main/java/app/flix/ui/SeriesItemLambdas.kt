/*
 * Gives each series card a lazy-list key from its folder name and one shared content type.
 */
package app.flix.ui

/** Keys and content types of the series cards in a lazy list. */
object SeriesItemLambdas {
    fun key(folder: SeriesFolder): Any = "series:" + folder.name

    fun contentType(folder: SeriesFolder): Any = "series"
}
