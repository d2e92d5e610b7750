/*
 * Serves as one callback whose work is picked by kind: kinds 0 to 2 scale a graphics layer, kind 3
 * picks a series folder, kind 6 records a channel with its neighbour, and the others store a key
 * with a display name. Each branch casts the event and sourceState.value to its own types and
 * writes targetState. Both states must match the kind, or the call throws ClassCastException.
 */
package app.flix.ui

import androidx.compose.ui.graphics.GraphicsLayerScope
import folders.FolderNode as CategoryGroup
import com.brivetor.streamla.domain.model.Channel
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State as StateHolder
import app.flix.ui.SeriesFolder as FolderItem

class ChannelCallbacks(
    private val kind: Int,
    private val targetState: MutableState<*>,
    private val sourceState: StateHolder<*>
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        when (kind) {
            0, 1, 2 -> {
                val scope: GraphicsLayerScope = event as GraphicsLayerScope
                // Both axes take the same source value, so a value of 1.1 makes the layer 10%
                // larger in each direction.
                scope.scaleX = (sourceState.value as Number).toFloat()
                scope.scaleY = (sourceState.value as Number).toFloat()
                // Shadow elevation is set only while targetState is true: kinds 0 and 1 use 20,
                // and kind 2 uses 24.
                if (targetState.value as Boolean) {
                    scope.shadowElevation = if (kind < 2) 20f else 24f
                }
            }
            3 -> {
                val card: ContinueSeriesCard = event as ContinueSeriesCard
                val items = sourceState.value
                for (item in items as List<FolderItem>) {
                    // The first folder with a matching name wins. With no match, targetState keeps
                    // its old value.
                    if (item.name == card.seriesName) {
                        val state: MutableState<FolderItem?> = targetState as MutableState<FolderItem?>
                        state.value = item
                        break
                    }
                }
            }
            4 -> selectFolder(event as CategoryGroup)
            5 -> selectCategory(event as String)
            6 -> {
                val channel: Channel = event as Channel
                val channels = sourceState.value
                var index: Int = -1
                for (candidate in channels as List<Channel>) {
                    // indexOf returns the first element equal to the match. That is the match's
                    // own position unless an equal element comes earlier.
                    if (candidate.id == channel.id) { index = if (index == -1) (channels as List<Channel>).indexOf(candidate) else index; break }
                }
                if (index >= 0) {
                    val channelId: String = channel.id
                    // Neighbour to move to: the next channel, or the previous one at the end of the list
                    val neighbour: Channel? = (channels as List<Channel>).getOrNull(index + 1) ?: (channels as List<Channel>).getOrNull(index - 1)
                    val state: MutableState<Pair<String, String?>> = targetState as MutableState<Pair<String, String?>>
                    // For ids [a, b, c] and event c, index 2 has no next entry, so the pair is (c,
                    // b). A one-channel list gives (id, null), and an id not in the list leaves
                    // targetState unchanged.
                    state.value = Pair(channelId, neighbour?.id)
                }
            }
            7 -> selectFolder(event as CategoryGroup)
            else -> selectCategory(event as String)
        }
    }
    private fun selectFolder(group: CategoryGroup) {
        when (kind) {
            4 -> {
                val map = sourceState.value as Map<String, String>
                // A key missing from the map falls back to the group's own name, so an absent key
                // k gives (k, group.name).
                var disp = map.get(group.key) ?: group.name
                val state: MutableState<Pair<String, String>> = targetState as MutableState<Pair<String, String>>
                state.value = Pair(group.key, disp)
            }
            else -> {
                val map = sourceState.value as Map<String, String>
                var disp = map.get(group.key) ?: group.name
                val state: MutableState<Pair<String, String>> = targetState as MutableState<Pair<String, String>>
                state.value = Pair(group.key, disp)
            }
        }
    }
    private fun selectCategory(cat: String) {
        when (kind) {
            5 -> {
                val map = sourceState.value as Map<String, String>
                // An unmapped category is its own display name, so "News" absent from the map
                // gives ("News", "News").
                var disp = map.get(cat) ?: cat
                val state: MutableState<Pair<String, String>> = targetState as MutableState<Pair<String, String>>
                state.value = Pair(cat, disp)
            }
            else -> {
                val map = sourceState.value as Map<String, String>
                var disp = map.get(cat) ?: cat
                val state: MutableState<Pair<String, String>> = targetState as MutableState<Pair<String, String>>
                state.value = Pair(cat, disp)
            }
        }
    }
}
