package app.flix.ui

/** Callback that ignores its Boolean argument. */
internal object BooleanSink : (Boolean) -> Unit {
    /**
     * Always returns Unit, so it fits wherever a Boolean callback is required.
     */
    override fun invoke(p1: Boolean) = Unit
}
