/*
 * Supplies three two-argument setters for a subcompose layout host, chosen by caseId. Case 0
 * stores the composition context on the host's state, case 1 installs a measure policy built from
 * that state and the given block, and any other id attaches subcomposition state to a layout node.
 * The first two cases read state through requireState, which depends on the third case having set
 * owner.state.
 */
package app.lambda

import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.node.LayoutNode

class NodeLambda(val owner: SubcomposeLayoutHost, val caseId: Int) : kotlin.jvm.internal.Lambda<Unit>(2), (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        when (caseId) {
            0 -> {
                owner.requireState().compositionContext = p2 as CompositionContext
            }
            1 -> {
                val layoutNode = p1 as LayoutNode
                val block = p2 as (Any?, Any?) -> Any?
                val state = owner.requireState()
                layoutNode.measurePolicy = SubcomposeMeasurePolicy(state, block, state.intermediateMeasurePolicy)
            }
            else -> {
                // Attach the node's subcomposition state (creating it once) and apply the current reuse policy
                val layoutNode = p1 as LayoutNode
                var state = layoutNode.subcompositionsState
                // State already stored on the node is reused, so a node keeps a single state
                // object.
                if (state == null) {
                    state = SubcompositionState(layoutNode, owner.reusePolicy)
                    layoutNode.subcompositionsState = state
                }
                owner.state = state
                owner.requireState().makeStateConsistent()
                val current = owner.requireState()
                val policy = owner.reusePolicy
                // A changed reuse policy is stored, active nodes are marked as reused with false,
                // and the root is asked to remeasure.
                if (current.reusePolicy !== policy) {
                    current.reusePolicy = policy
                    current.markActiveNodesAsReused(false)
                    current.root.requestRemeasure()
                }
            }
        }
    }
}
