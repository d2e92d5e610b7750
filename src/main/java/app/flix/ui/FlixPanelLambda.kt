/*
 * Composable content that passes the same items, selected key and callbacks to FlixPanel when
 * variant is 0, and to FlixPanelAlt for any other variant.
 */
package app.flix.ui

import androidx.compose.runtime.Composable

internal class FlixPanelLambda(
    private val items: List<Pair<String, FlixSection>>,
    private val selected: String,
    private val onSelect: () -> Unit,
    private val onDismiss: (Any?, Any?, Any?) -> Any?,
    // changed flags of the enclosing composable call
    @Suppress("unused") private val rightChangedFlags: Int,
    private val variant: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (variant == 0) {
            FlixPanel(items, selected, onSelect, onDismiss)
        } else {
            FlixPanelAlt(items, selected, onSelect, onDismiss)
        }
    }
}
