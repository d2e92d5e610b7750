/*
 * A callback that takes a series folder and does nothing with it.
 */
package app.flix.ui

object ItemNoopHandler {
    operator fun invoke(item: SeriesFolder) {}
}
