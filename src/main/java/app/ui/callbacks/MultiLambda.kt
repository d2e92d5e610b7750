/*
 * A predicate that says whether a live TV channel is hidden, either by its own id or by the
 * category it is shown in. A folder override's target takes the place of the group title, so a
 * channel moved out of its group is judged by the folder it was moved to.
 */
package app.ui.callbacks

import app.prefs.FolderOverride
import com.brivetor.streamla.domain.model.Channel

/**
 * The live TV's hidden-channel test (kind 21): a channel is hidden when its id is in [hiddenIds] or
 * when [isHiddenCategory] holds for the category it is shown in (its moved-to folder in
 * [overrides], else its group title), as ChannelRepository.observeHiddenChannelFilter tells.
 */
class MultiLambda(
    private val hiddenIds: Set<*>,
    private val isHiddenCategory: (Any?) -> Any?,
    private val overrides: Map<*, *>,
    private val kind: Int,
) : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        // The cast fails for anything that is not a Channel, null included.
        val channel = p1 as Channel
        // Only a result equal to true hides the channel, so null or any non-Boolean counts as
        // shown. For example, a channel in group "News" with an override to "Sports" is tested on
        // "Sports".
        return channel.id in hiddenIds ||
            isHiddenCategory((overrides[channel.id] as FolderOverride?)?.to ?: channel.groupTitle) == true
    }
}
