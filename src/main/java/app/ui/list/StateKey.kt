/*
 * Reads channels.value on each call, so keys follow the latest list.
 */
package app.ui.list

import androidx.compose.runtime.State
import com.brivetor.streamla.domain.model.Channel

/** The lazy-list key of the channel at an index of [channels]: [tag] and its id, so a row keeps its identity across changes. */
class StateKey(private val channels: State<List<Any?>>, private val tag: Int) : (Int) -> Any {
    /**
     * Tag 1 and a channel with id 42 give the key "1:42".
     */
    override fun invoke(index: Int): Any = "$tag:" + (channels.value[index] as Channel).id
}
