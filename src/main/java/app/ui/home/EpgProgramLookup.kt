package app.ui.home

import com.brivetor.streamla.domain.model.EpgProgram
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Suspend bodies selected by the branch: pairing the channel list with the current time,
 * picking for each channel the program airing at that time, or launching the node's follow-up
 * work with the given value.
 */
class EpgProgramLookup private constructor(
    val branch: Int,
    private val node: u.v0_2?,
) : suspend (Any?, Any?) -> Any? {

    constructor(branch: Int) : this(branch, null)

    constructor(node: u.v0_2) : this(2, node)

    /**
     * Branches 0 and 1 need both arguments. Branch 2 and higher ignore the first argument and read
     * only the second.
     */
    override suspend fun invoke(first: Any?, second: Any?): Any? {
        return when (branch) {
            0 -> {
                val channels = first as List<*>
                val timeMillis = (second as Number).toLong()
                // Bundles the list and the time so that later stages receive both values as one.
                Pair(channels, timeMillis)
            }

            1 -> {
                val epgEntries = first as Map<String, List<EpgProgram>>
                val timeMillis = (second as Number).toLong()
                buildMap {
                    for ((channelName, programs) in epgEntries) {
                        // The start time is inclusive and the end time exclusive. A time exactly
                        // equal to one program's end matches the next program starting then, so
                        // back-to-back programs never both match.
                        val active = programs.firstOrNull { program ->
                            timeMillis >= program.startTime && timeMillis < program.endTime
                        }
                        // Channels with no program airing at that time are left out of the result,
                        // so an empty entry list gives an empty map.
                        if (active != null) put(channelName, active)
                    }
                }
            }

            else -> {
                val target = node as u.v0_2
                val value = (second as K0.p_2).a
                // The launch call returns at once. The block runs as its own job in the scope that
                // c returns.
                target.A.c().launch(
                    block = u.u0_2(target, value, null) as suspend CoroutineScope.() -> Unit,
                )
                // Returns Unit rather than the Job, so callers cannot wait for or cancel the
                // launched work.
                Unit
            }
        }
    }
}
