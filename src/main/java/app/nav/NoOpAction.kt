package app.nav

/**
 * Stateless singleton; invoking it has no effect.
 */
object NoOpAction : () -> Unit {
    // Does nothing.
    override fun invoke() {}
}
