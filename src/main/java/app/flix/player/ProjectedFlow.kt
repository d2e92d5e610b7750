package app.flix.player

import com.brivetor.streamla.domain.model.EpgProgram
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Programmes as they stand at [atMs]: the one on air then on each channel, by channel id. */
class ProjectedFlow(
    private val programmes: Flow<List<EpgProgram>>,
    private val atMs: Long,
) : Flow<Map<String, EpgProgram>> {
    override suspend fun collect(collector: FlowCollector<Map<String, EpgProgram>>) {
        programmes.collect { list ->
            collector.emit(list.filter { it.startTime <= atMs && atMs < it.endTime }.associateBy { it.channelId })
        }
    }
}
