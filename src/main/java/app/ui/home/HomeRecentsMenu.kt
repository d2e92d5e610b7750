/*
 * Shows a button whose click handler is a remembered HomeRecentsAction built with the same mode
 * and states.
 */
package app.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.brivetor.streamla.ui.screen.home.HomeViewModel
import theme.AppColors as ThemeColors

// Mode 0 shows the clear-recents button; any other mode shows the add button, enabled once a name is typed.
@Composable
fun HomeRecentsMenu(
    mode: Int,
    viewModel: HomeViewModel,
    nameInput: MutableState<*>,
    dialogVisible: MutableState<*>,
    content: @Composable RowScope.() -> Unit,
) {
    when (mode) {
        0 -> {
            // The action is remembered per viewModel only, so if different state objects are
            // passed later it keeps the ones it was first built with.
            val onClearAll = remember(viewModel) { HomeRecentsAction(viewModel, nameInput, dialogVisible, 0) }
            Button(onClick = onClearAll, content = content)
        }
        else -> {
            val onAdd = remember(viewModel) { HomeRecentsAction(viewModel, nameInput, dialogVisible, 1) }
            Button(
                onClick = onAdd,
                enabled = (nameInput.value as String).isNotBlank(),
                colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.buttonPrimary),
                content = content,
            )
        }
    }
}
