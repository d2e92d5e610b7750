/*
 * Renders the body of a profile or settings dialog from two shared state holders, with the layout
 * picked by kind. Kind 0 edits a profile name and has a checkbox card. Kind 1 takes a masked PIN
 * and shows an error line. Kind 2 takes a playlist name and URL. Any other kind shows two buttons
 * that set flags. The holders are typed Any?, so each branch casts them, and callers must store
 * values of the types that branch reads.
 */
package app.profiles

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.graphics.AppButton
import components.AppTextField
import app.graphics.ButtonVariant
import app.settings.ui.SettingsFocusTargets as SettingsIndicators
import theme.AppColors
import theme.SurfaceStyle
import widgets.SelectableCard
import ui.focusHighlight as focusIndicator

class SettingsSectionContent(
    private val nameState: MutableState<Any?>,
    private val secondState: MutableState<Any?>,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        render()
    }

    @Composable
    private fun render() {
        when (kind) {
            // Kind 0 needs a String in nameState and a Boolean in secondState. Any other type
            // makes the cast throw a ClassCastException.
            0 -> {
                Column {
                    AppTextField(
                        value = nameState.value as String,
                        onValueChange = { nameState.value = it },
                        modifier = Modifier.focusIndicator(DialogIndicators.ProfileName, true),
                        label = "Profile name",
                    )
                    Spacer(Modifier.height(16.dp))
                    SelectableCard(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = { secondState.value = !(secondState.value as Boolean) },
                        shape = RoundedCornerShape(12),
                        containerColor = AppColors.Surface,
                        focusedContainerColor = AppColors.SurfaceFocused,
                        contentColor = AppColors.OnSurface,
                        style = SurfaceStyle.Subtle,
                    ) {
                        // onCheckedChange is null, so the checkbox only shows secondState and the
                        // card's onClick does all the toggling.
                        Checkbox(checked = secondState.value as Boolean, onCheckedChange = null)
                    }
                }
            }
            // Kind 1 keeps the typed PIN in nameState and a Boolean error flag in secondState.
            1 -> {
                Column {
                    // Every keystroke sets the error flag to false, so the error styling and
                    // message go away as soon as the PIN is edited.
                    AppTextField(
                        value = nameState.value as String,
                        onValueChange = {
                            nameState.value = it
                            secondState.value = false
                        },
                        modifier = Modifier.focusIndicator(DialogIndicators.Pin, true),
                        label = "4-digit PIN",
                        isError = secondState.value as Boolean,
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                    )
                    // The message is drawn only while the flag is true, with an 8 dp gap above it.
                    if (secondState.value as Boolean) {
                        Spacer(Modifier.height(8.dp))
                        Text(
                            "That PIN is not correct.",
                            color = AppColors.Error,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
            // Kind 2 expects both holders to contain Strings: the playlist name and the URL.
            2 -> {
                Column {
                    AppTextField(
                        value = nameState.value as String,
                        onValueChange = { nameState.value = it },
                        modifier = Modifier.fillMaxWidth().focusIndicator(SettingsIndicators.PlaylistName, true),
                        label = "Playlist Name",
                        placeholder = "e.g. My IPTV",
                    )
                    Spacer(Modifier.height(8.dp))
                    AppTextField(
                        value = secondState.value as String,
                        onValueChange = { secondState.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = "M3U URL",
                        placeholder = "http://example.com/playlist.m3u",
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        "Paste the full URL to your M3U playlist. Both http:// and https:// are supported.",
                        color = AppColors.TextSecondary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            else -> {
                // Any other kind uses the holders as action flags. Each button only writes true,
                // and nothing in this branch resets a flag to false.
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    AppButton(
                        "Clear Cache",
                        onClick = { nameState.value = true },
                        icon = H.b_2.O1(),
                    )
                    // Clear All Data sets secondState and uses the Destructive variant, while
                    // Clear Cache sets nameState.
                    AppButton(
                        "Clear All Data",
                        onClick = { secondState.value = true },
                        variant = ButtonVariant.Destructive,
                        icon = B1.b_2.O(),
                    )
                }
            }
        }
    }
}
