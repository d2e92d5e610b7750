/*
 * Renders the confirm button of a rename dialog and hands the click to a RenameCallback built with
 * the same mode. The caller picks the mode only through argument order: passing the view model
 * first gives mode 0, and passing the name first gives mode 1. The button reads inputState on each
 * recomposition to decide whether it is enabled.
 */
package app.settings.ui

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import theme.AppColors

/**
 * Confirm button of a rename dialog; the mode picks which rename the callback applies.
 */
class RenameButtonContent private constructor(
    private val mode: Int,
    private val viewModel: SettingsViewModel,
    private val originalName: String,
    private val inputState: MutableState<String>,
    private val dialogState: MutableState<String?>
) : @Composable () -> Unit {

    /**
     * View model first selects mode 0.
     */
    constructor(
        viewModel: SettingsViewModel,
        originalName: String,
        inputState: MutableState<String>,
        dialogState: MutableState<String?>
    ) : this(0, viewModel, originalName, inputState, dialogState)

    /**
     * Name first selects mode 1; the argument types are otherwise identical.
     */
    constructor(
        originalName: String,
        viewModel: SettingsViewModel,
        inputState: MutableState<String>,
        dialogState: MutableState<String?>
    ) : this(1, viewModel, originalName, inputState, dialogState)

    @Composable
    override operator fun invoke() {
        // Each mode maps to the RenameCallback constructor with the same argument order, so the
        // callback gets the same mode number.
        val rememberedCallback = remember(viewModel, originalName, inputState) {
            when (mode) {
                0 -> RenameCallback(viewModel, originalName, inputState, dialogState)
                else -> RenameCallback(originalName, viewModel, inputState, dialogState)
            }
        }

        // Enabled only while the trimmed input has text, so an entry of only spaces keeps the
        // button disabled and its callback is not invoked.
        Button(
            onClick = rememberedCallback,
            enabled = inputState.value.trim().isNotEmpty(),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent),
        ) {
            Text(
                text = when (mode) {
                    0 -> "Rename"
                    else -> "Rename"
                },
            )
        }
    }
}
