/*
 * Supplies one of two Compose content blocks, chosen by variant, over the same three credential
 * states. Variant 0 draws a button whose content is dialogButtonContentCancel and whose click runs
 * a CredentialsAction built with mode 1 over those states. Any other variant draws a column of
 * server URL, username and password fields, each bound two-way to its state.
 */
package app.settings.ui

import actions.CredentialsAction
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import components.AppTextField as SettingsTextField
import ui.focusHighlight

class ServerFieldsContent(
    private val serverUrl: MutableState<String>,
    private val username: MutableState<String>,
    private val password: MutableState<String>,
    private val variant: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (variant) {
            0 -> {
                // The action is remembered with no keys, so the instance built on first
                // composition is kept across recompositions, even if other state objects are
                // passed in later.
                Button(
                    onClick = remember { CredentialsAction(serverUrl, username, password, 1) },
                    content = dialogButtonContentCancel,
                )
            }
            else -> {
                Column {
                    // Each field writes every edit straight back into its MutableState, and
                    // reading .value here makes the column recompose when a state changes anywhere
                    // else.
                    SettingsTextField(
                        value = serverUrl.value,
                        onValueChange = { serverUrl.value = it },
                        modifier = Modifier.fillMaxWidth().focusHighlight(SettingsFocusTargets.ServerUrl, true),
                        label = "Server URL",
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    SettingsTextField(
                        value = username.value,
                        onValueChange = { username.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = "Username",
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // Only the display is masked; the state still holds the plain text, and
                    // KeyboardType.Password asks the platform for a password-style keyboard.
                    SettingsTextField(
                        value = password.value,
                        onValueChange = { password.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = "Password",
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Password,
                        ),
                    )
                }
            }
        }
    }
}
