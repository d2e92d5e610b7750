/*
 * Takes any id and position, null included, and ignores both.
 */
package app.detail

/** The detail screen's default play handler: does nothing. */
object ActionRunner : (Any?, Any?) -> Unit {
    override fun invoke(id: Any?, position: Any?) {}
}
