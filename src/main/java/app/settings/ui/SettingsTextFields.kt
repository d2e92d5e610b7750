/*
 * Draws one of three settings controls, chosen by an integer target: a name field, an EPG URL
 * field with a hint, or a button. Both fields write each edit straight back into textState, so the
 * caller reads the text from that state.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun SettingsTextFields(
    target: Int,
    textState: MutableState<String>,
    onClick: () -> Unit,
    buttonContent: @Composable RowScope.() -> Unit,
) {
    // Target 1, or any value above 2, becomes the button, so onClick and buttonContent are unused
    // for targets 0 and 2.
    when (target) {
        0 -> TextField(
            value = textState.value,
            onValueChange = { textState.value = it },
            label = { Text("Name") },
        )
        2 -> Column {
            Text(
                "Enter XMLTV EPG URL (supports .gz compressed)",
                style = MaterialTheme.typography.bodySmall,
            )
            // Puts 8 dp between the hint and the field.
            Spacer(Modifier.height(8.dp))
            TextField(
                value = textState.value,
                onValueChange = { textState.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("EPG URL") },
            )
        }
        // Every other target is a button.
        else -> Button(onClick = onClick, content = buttonContent)
    }
}
