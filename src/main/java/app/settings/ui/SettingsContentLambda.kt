/*
 * Builds the confirm buttons of the two clearing dialogs: variant 0 clears image caches and any
 * other value clears all data. Each button wraps a SettingsActionLambda with the matching variant,
 * 1 or 2, sharing the view model and the dialog's state.
 */
package app.settings.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

// Dialog buttons that run a SettingsActionLambda, selected by variant.

internal class SettingsContentLambda(
    private val variant: Int,
    private val viewModel: SettingsViewModel,
    private val state: MutableState<Any?>
) : @Composable () -> Unit {

    /** The order SettingsScreen passes the arguments in. */
    constructor(viewModel: SettingsViewModel, state: MutableState<Any?>, variant: Int) : this(variant, viewModel, state)

    @Composable
    override fun invoke() {
        when (variant) {
            0 -> ClearImageCachesButton()
            else -> ClearAllDataButton()
        }
    }

    @Composable
    private fun ClearImageCachesButton() {
        // remember keeps one action per viewModel, so a recomposition hands TextButton the same
        // onClick instance instead of building a new one.
        val onClick = remember(viewModel) { SettingsActionLambda(1, viewModel, state) }
        TextButton(
            onClick = onClick,
            content = dialogButtonContentClearCache
        )
    }

    @Composable
    private fun ClearAllDataButton() {
        val onClick = remember(viewModel) { SettingsActionLambda(2, viewModel, state) }
        TextButton(
            onClick = onClick,
            content = dialogButtonContentClearAllData
        )
    }
}
