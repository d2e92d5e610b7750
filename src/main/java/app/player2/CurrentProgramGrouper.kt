/*
 * Narrows each emitted EPG program list to the programs airing at timeMillis (start inclusive, end
 * exclusive), keys them by channelId and forwards that map to the wrapped collector; if two match
 * one channel, the later one in the list wins.
 */
package app.player2

import com.brivetor.streamla.domain.model.EpgProgram
import kotlinx.coroutines.flow.FlowCollector

class CurrentProgramGrouper(
    private val upstream: FlowCollector<Map<String, EpgProgram>>,
    private val timeMillis: Long,
) : FlowCollector<List<EpgProgram>> {
    override suspend fun emit(value: List<EpgProgram>) {
        upstream.emit(
            value
                .filter { it.startTime <= timeMillis && it.endTime > timeMillis }
                .associateBy { it.channelId },
        )
    }
}
