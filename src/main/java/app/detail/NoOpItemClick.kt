/*
 * Takes any item, null included, and ignores it.
 */
package app.detail

/** The detail screen's default similar-title click: does nothing. */
object NoOpItemClick : (Any?) -> Unit {
    override fun invoke(item: Any?) {}
}
