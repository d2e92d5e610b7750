package app.download

import com.brivetor.streamla.data.db.entity.DownloadEntity
import com.brivetor.streamla.download.OfflineDownloadManager
import kotlinx.coroutines.flow.FlowCollector

// Mode 0 maps a single entity to its state; any other mode maps a list to states keyed by media id.
class DownloadEntityFlowMapper(
    private val downstream: FlowCollector<Any?>,
    private val manager: OfflineDownloadManager,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            // A mode that does not match the emitted type fails here with a ClassCastException; a
            // missing row (null) maps to the idle state.
            0 -> downstream.emit(manager.toDownloadState(value as DownloadEntity?))
            else -> {
                @Suppress("UNCHECKED_CAST")
                val entities = value as List<DownloadEntity>
                // If two entities share a media id, the later one in the list replaces the earlier
                // in the map.
                downstream.emit(entities.associate { it.mediaId to manager.toDownloadState(it) })
            }
        }
    }
}
