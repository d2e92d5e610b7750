/*
 * A SeriesFolder callback whose invoke ignores its argument and does nothing.
 */
package app.flix.ui

class SingleItemLambda : (SeriesFolder) -> Unit {
    override fun invoke(folder: SeriesFolder) {}
}
