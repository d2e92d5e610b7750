/*
 * Click action that moves the subtitle size one step from the current state value. For example,
 * size 16 with kind 0 sets 15.
 */
package app.settings.ui

import androidx.compose.runtime.State
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

/** One step of the subtitle size: kind 0 makes it a point smaller, any other kind a point larger. */
internal class SubtitleSizeAction(
    private val viewModel: SettingsViewModel,
    private val sizeState: State<Number>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.setSubtitleSize(sizeState.value.toInt() + if (kind == 0) -1 else 1)
    }
}
