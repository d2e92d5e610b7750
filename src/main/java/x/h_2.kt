/*
 * Draws a catalogue item's title with 12dp padding.
 */
package x

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import model.CatalogItem

/** Card contents the rows remember; [kind] 5 is a menu card's title ([item] is its model.CatalogItem). */
class h_2(private val kind: Int, private val item: Any?) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // item must be a non-null CatalogItem; any other value makes the cast throw.
        Text((item as CatalogItem).title, Modifier.padding(12.dp))
    }
}
