/*
 * Serves as the transform of a flow combine: for most kinds it just pairs its inputs; for kind 15
 * it filters a programme list by channel visibility and returns it paired with the same channel
 * map.
 */
package screens

import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram

/**
 * The pairing step of the search flows' combine calls, picked by [kind]: 15 drops programmes whose
 * channel the visibility filter hides; any other kind pairs the two latest values.
 */
class ZipSuspend(private val kind: Int) : suspend (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(first: Any?, second: Any?): Any? {
        if (kind != 15) return Pair(first, second)
        val (programs, channels) = first as Pair<List<EpgProgram>, Map<String, Channel>>
        // Example: programmes on channels a, b and c, with a hidden and c absent from the map,
        // keep b and c.
        val isHidden = second as (Channel) -> Boolean
        // Programmes without a loaded channel stay; only a known hidden channel removes them.
        return Pair(programs.filter { channels[it.channelId]?.let(isHidden) != true }, channels)
    }
}
