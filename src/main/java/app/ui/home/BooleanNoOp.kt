package app.ui.home

/** A boolean callback that does nothing. */
class BooleanNoOp : (Boolean) -> Unit {
    override operator fun invoke(value: Boolean) {}

    companion object {
        /**
         * Shared instance, so callers can pass one stable no-op.
         */
        val instance = BooleanNoOp()
    }
}
