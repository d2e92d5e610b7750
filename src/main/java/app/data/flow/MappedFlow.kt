/*
 * A cold Flow wrapper: every collect call collects upstream again and passes each value through
 * the mapping picked by kind before it reaches the collector.
 */
package app.data.flow

import app.database.impl.ChannelViewCount
import app.flow.TransformingCollector
import com.brivetor.streamla.data.db.entity.FavoriteListEntity
import com.brivetor.streamla.domain.model.EpgProgram
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [upstream] with each value mapped by [kind]: 1 turns a profile's favourite lists into the set of
 * their channel ids, 10 the most-watched rows into channel ids (most watched first), 21 the guide's
 * programmes into lists by EPG channel id.
 */
class MappedFlow(private val upstream: Flow<*>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The mapping is handed to TransformingCollector, which applies it to each upstream value
        // on the way to the collector.
        val transform: suspend (Any?) -> Any? = { value -> map(value) }
        upstream.collect(TransformingCollector(collector, kind, transform))
    }

    @Suppress("UNCHECKED_CAST")
    private fun map(value: Any?): Any? = when (kind) {
        // An id that appears in several lists ends up once in the set.
        1 -> (value as List<FavoriteListEntity>).flatMap { it.toDomain().channelIds }.toSet()
        10 -> (value as List<ChannelViewCount>).map { it.channelId }
        else -> (value as List<EpgProgram>).groupBy { it.channelId }
    }
}
