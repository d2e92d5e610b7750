/*
 * Acts as a two-argument suspend function whose behavior is fixed by kind: kind 0 turns channel
 * rows into domain channels, drops those the predicate matches, arranges them and caps them at
 * limit; kind 1 arranges items through the owning view model and caps them at the given count; any
 * other kind maps a subscriber count to sharing commands.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import app.util.arrangeList
import com.brivetor.streamla.data.db.entity.ChannelEntity
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.StartedWhileSubscribed

class StreamingSuspendFunction(
    private val kind: Int,
    private val owner: Any?
) {
    /**
     * Set only by the one-argument constructor and otherwise 0, so a kind 0 instance built the
     * primary way always returns an empty list.
     */
    private var limit = 0

    constructor(limit: Int) : this(0, null) {
        this.limit = limit
    }

    suspend operator fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        0 -> {
            val list = first as List<ChannelEntity>
            val predicate = second as (Channel) -> Boolean
            arrangeList(list.map { row -> row.toDomain() }.filterNot { channel ->
                predicate(channel)
            }).take(limit)
        }
        1 -> {
            val items = first as List<Any?>
            val count = (second as Number).toInt()
            (owner as FlixViewModel).arrangeItems(items).take(count)
        }
        else -> {
            // Turns the current subscriber count into sharing commands
            val collector = first as FlowCollector<SharingCommand>
            val subscriptionCount = (second as Number).toInt()
            val started = owner as StartedWhileSubscribed
            if (subscriptionCount > 0) {
                collector.emit(SharingCommand.START)
            } else {
                delay(started.stopTimeout)
                // A zero replayExpiration skips the plain STOP and resets the replay cache right
                // after stopTimeout.
                if (started.replayExpiration > 0) {
                    collector.emit(SharingCommand.STOP)
                    delay(started.replayExpiration)
                }
                collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
            }
            Unit
        }
    }
}
