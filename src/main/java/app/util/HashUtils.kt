/*
 * Maps each value of a source flow to a list and emits it downstream, with the mapping chosen by a
 * mode number.
 */
package app.util

import com.brivetor.streamla.data.db.entity.RecordingEntity
import com.brivetor.streamla.domain.model.EpgProgram
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The collector behind app.sync.IndexedFlow. */
object HashUtils {
    /**
     * Collects [source] into [sink], each value mapped as [mode] picks: 6, 7 and 8 turn recording
     * rows into recordings; any other mode takes the programme list of a (programmes, channels)
     * pair, once per channel and start time.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun collectByMode(sink: FlowCollector<Any?>, mode: Int, source: Flow<Any?>) {
        source.collect { value ->
            sink.emit(
                when (mode) {
                    // distinctBy keeps the first programme per (channelId, startTime): of two
                    // entries with the same channel and start, the later one in the list is
                    // dropped.
                    6, 7, 8 -> (value as List<RecordingEntity>).map { it.toDomain() }
                    else -> ((value as Pair<*, *>).first as Iterable<EpgProgram>).distinctBy { it.channelId to it.startTime }
                },
            )
        }
    }
}
