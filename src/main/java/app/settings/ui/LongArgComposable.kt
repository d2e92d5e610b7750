/*
 * Composable that renders LastRefreshLabel for the stored item id; every variant makes the same
 * call.
 */
package app.settings.ui

import androidx.compose.runtime.Composable

internal class LongArgComposable(
    private val variant: Int,
    private val itemId: Long,
) {
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> LastRefreshLabel(itemId)
            else -> LastRefreshLabel(itemId)
        }
    }
}
