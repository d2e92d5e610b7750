/*
 * A shared catalog-item callback that ignores the item it receives.
 */
package app.flix.ui

import com.brivetor.streamla.domain.model.CatalogItem

object NoOpItemHandler : Function1<CatalogItem, Unit> {
    override fun invoke(item: CatalogItem) { }
}
