/*
 * Turns the stored channel rows into domain channels and drops each one whose id is in the hidden
 * set, keeping the stored order.
 */
package sync

import com.brivetor.streamla.data.db.entity.ChannelEntity
import com.brivetor.streamla.domain.model.Channel
import kotlin.coroutines.Continuation

/** Combines the stored channels with the hidden ids into the channels the user sees; [kind] 1 is the only one. */
class ChannelFilterSuspend(
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (List<ChannelEntity>, Set<String>) -> List<Channel> {
    /**
     * An empty hidden set keeps every channel.
     */
    override suspend fun invoke(channels: List<ChannelEntity>, hidden: Set<String>): List<Channel> =
        channels.map { it.toDomain() }.filter { it.id !in hidden }
}
