package app.ui4

import kotlinx.coroutines.CoroutineScope

/** Emits [interaction] to the node's interaction source. */
class FlowCollectLambda(
    val node: InteractionNode,
    val interaction: v.o_2
) : suspend (CoroutineScope) -> Unit {

    /**
     * Makes a single emit of interaction and returns.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        node.interactionSource.a(interaction)
    }
}
