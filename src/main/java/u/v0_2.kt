/*
 * Pairs a scope holder with a suspend drag-stop callback whose receiver is the coroutine scope and
 * whose argument is a packed Long velocity.
 */
package u

import kotlinx.coroutines.CoroutineScope

/**
 * A draggable node as its drag-stop launch sees it (foundation keeps its own internal): [A] gives the
 * node's scope, [onDragStopped] runs with the drag's packed velocity.
 */
class v0_2(@JvmField val A: NodeScope, val onDragStopped: suspend CoroutineScope.(Long) -> Unit) {
    /** The scope the node's work is launched in. */
    class NodeScope(private val scope: CoroutineScope) {
        fun c(): CoroutineScope = scope
    }
}
