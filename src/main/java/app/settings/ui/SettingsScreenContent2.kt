/*
 * Composable that picks one settings body by variant: 0 shows the primary section, 1 the
 * secondary, and any other value the panel content. Each receives the same click callback and view
 * model.
 */
package app.settings.ui

import androidx.compose.runtime.Composable
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

internal class SettingsScreenContent2(
    private val variant: Int,
    private val onClick: () -> Unit,
    private val viewModel: SettingsViewModel,
) {
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> SettingsSections.PrimaryContent(onClick = onClick, viewModel = viewModel)
            1 -> SettingsSections.SecondaryContent(onClick = onClick, viewModel = viewModel)
            else -> SettingsPanelContent(onClick = onClick, viewModel = viewModel)
        }
    }
}
