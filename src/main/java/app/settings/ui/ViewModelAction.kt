/*
 * Plain-function click handler. For any kind, invoking it sets the view model's pending action
 * state to null.
 */
package app.settings.ui

import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

/**
 * An action on the settings view model, chosen by [kind]: 0 drops the backup waiting to be
 * restored, which closes the restore preview.
 */
class ViewModelAction(private val viewModel: SettingsViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        viewModel.pendingActionState.value = null
    }
}
