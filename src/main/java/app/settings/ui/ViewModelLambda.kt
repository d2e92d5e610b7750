/*
 * Composable lambda object that draws one text button of the restore dialog. Kind 5 runs the view
 * model's pending action. Every other kind shows Cancel, wired to a ViewModelAction that clears
 * that action.
 */
package app.settings.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

/**
 * The restore preview's buttons, chosen by [kind]: 5 restores the backup shown, 6 (Cancel) drops
 * it.
 */
class ViewModelLambda(private val viewModel: SettingsViewModel, private val kind: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            5 -> TextButton(onClick = { viewModel.runPendingAction() }) { Text("Restore") }
            else -> TextButton(onClick = ViewModelAction(viewModel, 0), content = dialogButtonContentCancel)
        }
    }
}
