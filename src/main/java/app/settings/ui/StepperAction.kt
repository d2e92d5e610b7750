/*
 * A click handler that lowers the subtitle size by one when idx is 0 and raises it otherwise,
 * reading the current size on each click.
 */
package app.settings.ui

import androidx.compose.runtime.State
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

internal class StepperAction(
    val idx: Int,
    val viewModel: SettingsViewModel,
    val fontSize: State<Int>,
) : () -> Unit {
    override fun invoke() {
        when (idx) {
            0 -> viewModel.setSubtitleSize(fontSize.value - 1)
            else -> viewModel.setSubtitleSize(fontSize.value + 1)
        }
    }
}
