/*
 * Works out which item gets focus for the current browse mode and scrolls to it. The folder branch
 * reopens the child folder just left when moving up; the channel branch restores the last focused
 * channel if the group object is unchanged, otherwise the group's default. The remaining two
 * branches target fixed requesters. previousPath and previousGroup persist between runs, so each
 * branch resets the ones it doesn't use.
 */
package app.player2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import com.brivetor.streamla.domain.model.Channel
import kotlinx.coroutines.CoroutineScope

/**
 * Scrolls the list of the current browse level to the item that should get focus,
 * then requests focus on it, retrying once per frame until the target is attached.
 */
internal class ChannelSwitchCoroutine(
    private val browse: SwitcherFocus,
    private val previousPath: MutableState<List<String>?>,
    private val anchorId: String?,
    private val folderFocus: FocusRequester,
    private val channels: List<Channel>,
    private val previousGroup: MutableState<ChannelGroup?>,
    private val lastFocusedChannelId: MutableState<String?>,
    private val channelListState: LazyListState,
    private val channelFocus: FocusRequester,
    private val alternateFocus: FocusRequester,
    private val fallbackFocus: FocusRequester,
    private val folderState: State<FolderBrowserState>,
    private val focusedFolderKey: MutableState<String?>,
    private val folderListState: LazyListState,
    private val groupState: State<ChannelGroup>,
    private val focusedChannelId: MutableState<String?>,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(p1: CoroutineScope): Any? {
        val focusTarget = when (browse.ordinal) {
            0 -> {
                val path = folderState.value.path
                val previous = previousPath.value
                // Stored before any early return, so the next run compares against this path even
                // if no target is found.
                previousPath.value = path
                // Coming back up from a subfolder: prefer the folder that was just left
                var targetKey: String? = null
                // For example, previous [a, b, c] and path [a, b] match on their first two
                // entries, so the child key is "f:" plus c.
                if (previous != null && previous.size > path.size && previous.take(path.size) == path) {
                    val childKey = "f:" + previous[path.size]
                    if (folderState.value.items.any { it.key == childKey }) {
                        targetKey = childKey
                    }
                }
                // Without a child match the anchor is used, and with neither the coroutine ends
                // without requesting focus.
                val key = targetKey ?: anchorId ?: return Unit
                focusedFolderKey.value = key
                val index = folderState.value.items.indexOfFirst { it.key == key }
                // A missing key gives -1, which is clamped to 0. Scroll failures are swallowed so
                // that focus is still attempted.
                runCatching { folderListState.scrollToItem(index.coerceAtLeast(0)) }
                folderFocus
            }
            1 -> {
                previousPath.value = null
                if (channels.isEmpty()) return Unit
                // Identity comparison: the group counts as the same only if it is the same object,
                // not an equal copy.
                val sameGroup = previousGroup.value === groupState.value
                previousGroup.value = groupState.value
                val lastId = lastFocusedChannelId.value
                // The last channel is kept only if the group is unchanged and the channel is still
                // in the list.
                val targetId = if (lastId != null && sameGroup && channels.any { it.id == lastId }) {
                    lastId
                } else {
                    groupState.value.defaultChannelId
                }
                val index = channels.indexOfFirst { it.id == targetId }
                if (index < 0) return Unit
                focusedChannelId.value = targetId
                val isVisible = channelListState.layoutInfo.visibleItemsInfo.any { it.key == "ch:$targetId" }
                if (!isVisible) {
                    // Scrolls only when the item is off screen, landing three rows above it. For
                    // example, index 10 scrolls to 7 and index 2 to 0.
                    runCatching { channelListState.scrollToItem((index - 3).coerceAtLeast(0)) }
                }
                channelFocus
            }
            2 -> {
                previousPath.value = null
                previousGroup.value = null
                alternateFocus
            }
            3 -> {
                previousPath.value = null
                previousGroup.value = null
                fallbackFocus
            }
            else -> throw NoWhenBranchMatchedException()
        }

        // The target may not be attached yet, so retry once per frame
        repeat(MAX_RETRIES) {
            // Waiting a frame lets composition attach the requester. requestFocus throws while the
            // requester is unattached, and runCatching turns that into another try, up to
            // MAX_RETRIES frames.
            withFrameNanos { }
            if (runCatching { focusTarget.requestFocus() }.isSuccess) return Unit
        }

        // After every try fails, every mode except ROOT falls back to fallbackFocus.
        if (browse != SwitcherFocus.ROOT) {
            runCatching { fallbackFocus.requestFocus() }
        }
        return Unit
    }

    private companion object {
        const val MAX_RETRIES = 30
    }
}
