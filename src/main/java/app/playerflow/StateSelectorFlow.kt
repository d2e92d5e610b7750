/*
 * Wraps a nullable channel flow so that collectors see each change of channel and never the gaps
 * between channels.
 */
package app.playerflow

import com.brivetor.streamla.domain.model.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

/**
 * One part of the player's state as a flow of its own. Part 6 is the channel playing: it emits
 * each channel started and skips the times none plays, so collectors always get a channel.
 */
class StateSelectorFlow(private val state: Flow<Channel?>, private val part: Int) : Flow<Channel> {
    override suspend fun collect(collector: FlowCollector<Channel>) {
        require(part == 6) { "no player state part $part" }
        // Nulls are dropped before comparing, so channel A, then none, then A again gives a single
        // A: restarting the same channel after a gap emits nothing new.
        state.filterNotNull().distinctUntilChanged().collect(collector)
    }
}
