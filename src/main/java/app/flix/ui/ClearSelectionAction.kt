/*
 * Click handler that empties a shared selection state and then reports the captured item to
 * onSelect.
 */
package app.flix.ui

import androidx.compose.runtime.MutableState
import com.brivetor.streamla.domain.model.CatalogItem

internal class ClearSelectionAction(
    private val kind: Int,
    private val onSelect: (CatalogItem) -> Unit,
    private val item: CatalogItem,
    private val selection: MutableState<CatalogItem?>
) : Function0<Unit> {
    override fun invoke() {
        // Cleared before the callback runs, so onSelect already sees an empty selection.
        selection.value = null
        this.onSelect.invoke(this.item)
    }
}
