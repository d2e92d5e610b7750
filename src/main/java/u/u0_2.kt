/*
 * Suspend function object that runs node's onDragStopped in the scope it is invoked with, passing
 * the stored velocity.
 */
package u

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The drag-stop body [node] launches: its [v0_2.onDragStopped] with [velocity]. */
class u0_2(private val node: v0_2, private val velocity: Long, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = node.onDragStopped(scope, velocity)
}
