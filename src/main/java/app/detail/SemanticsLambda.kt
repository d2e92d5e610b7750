package app.detail

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

/** Semantics block that sets a Unit-valued property on the node; both kinds do the same. */
class SemanticsLambda(val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Ignores the kind; both instances write the same property.
     */
    override operator fun invoke(node: SemanticsPropertyReceiver) {
        node.heading()
    }

    companion object {
        @JvmField
        val primary = SemanticsLambda(0)

        @JvmField
        val secondary = SemanticsLambda(1)
    }
}
