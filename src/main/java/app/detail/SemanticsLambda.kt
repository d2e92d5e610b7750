package app.detail

/** Semantics block that sets a Unit-valued property on the node; both kinds do the same. */
class SemanticsLambda(val kind: Int) : (w0.v_2) -> Unit {
    /**
     * Ignores the kind; both instances write the same property.
     */
    override operator fun invoke(node: w0.v_2) {
        (node as w0.j_2).c(w0.r_2.i, Unit)
    }

    companion object {
        @JvmField
        val primary = SemanticsLambda(0)

        @JvmField
        val secondary = SemanticsLambda(1)
    }
}
