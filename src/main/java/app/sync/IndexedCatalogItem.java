/*
 * Pairs a CatalogItem with an int position; both are fixed at construction.
 */
package app.sync;

import com.brivetor.streamla.domain.model.CatalogItem;

public final class IndexedCatalogItem {
    public final int index;
    public final CatalogItem item;

    public IndexedCatalogItem(int i, CatalogItem catalogItem) {
        this.index = i;
        this.item = catalogItem;
    }
}
