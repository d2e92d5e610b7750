/*
 * When invoked, sends the item to onMovie if isMovie is set, and to onSeries otherwise.
 */
package app.flix.ui

import com.brivetor.streamla.domain.model.CatalogItem

class MovieOrSeriesDispatch(
    private val item: CatalogItem,
    private val onMovie: (CatalogItem) -> Unit,
    private val onSeries: (CatalogItem) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (item.isMovie) onMovie(item) else onSeries(item)
    }
}
