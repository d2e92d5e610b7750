/*
 * Maps one input value to a flow in spawn and emits all of that flow's values into the given
 * collector. When built with a flow factory and a fallback, a true input re-emits the factory's
 * flow and a false input emits just the fallback. When built with a player view model and an id
 * list, a numeric input selects one position to query from the repository.
 */
package app.flix.ui

import app.flix.player.ProjectedFlow
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class PlayerFlowLambda private constructor(
    private val kind: Int,
    private val label: (() -> Flow<Boolean>)?,
    private val fallback: Any?,
    private val model: PlayerViewModel?,
    private val source: List<Long>?,
) {
    constructor(label: () -> Flow<Boolean>, fallback: Any?) : this(0, label, fallback, null, null)

    constructor(model: PlayerViewModel, source: List<Long>) : this(1, null, null, model, source)

    suspend fun spawn(collector: FlowCollector<Any?>, input: Any?) {
        when (kind) {
            0 -> {
                val ready = input as Boolean
                collector.emitAll(if (ready) label!!() else flowOf(fallback))
            }
            else -> {
                // Any Number is accepted; for example, input 3 asks the repository for bounds 3
                // and 4 over the source list, and the result is wrapped together with 3.
                val selected = (input as Number).toLong()
                collector.emitAll(
                    ProjectedFlow(model!!.repository.range(source!!, selected, selected + 1L), selected)
                        .flowOn(Dispatchers.Default)
                )
            }
        }
    }
}
