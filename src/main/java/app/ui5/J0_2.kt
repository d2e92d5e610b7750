/*
 * Answers a Boolean for one catalog item from the state's current list of similar titles.
 */
package app.ui5

import androidx.compose.runtime.State
import app.detail.SimilarTitle
import app.media.model.CatalogItem2

/** One-argument lambdas reading a state; [kind] 5 tells whether a similar title has a channel here. */
class J0_2(private val state: State<*>, private val kind: Int) : (Any?) -> Any? {
    /**
     * True when an entry has the item's id and a non-null channelId; an entry with that id but no
     * channel does not count.
     */
    override fun invoke(item: Any?): Any? = when (kind) {
        else -> (state.value as List<*>).any {
            (it as SimilarTitle).item.id == (item as CatalogItem2).id && it.channelId != null
        }
    }
}
