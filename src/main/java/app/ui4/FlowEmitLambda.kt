package app.ui4

import kotlinx.coroutines.CoroutineScope

/** Emits the interaction that ends [interaction] to the node's interaction source. */
class FlowEmitLambda(
    val node: InteractionNode,
    val interaction: v.o_2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Emits interaction wrapped in v.p_2, not the interaction itself.
        node.interactionSource.a(v.p_2(interaction))
    }
}
