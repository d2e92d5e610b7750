/*
 * Returns a new Insets from its no-argument constructor on every call.
 */
package app.ui.layout

object ObjectFactoryLambda : () -> Insets {
    override fun invoke(): Insets = Insets()
}
