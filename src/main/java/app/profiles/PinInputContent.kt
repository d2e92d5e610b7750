/*
 * Renders the Save button for a profile dialog and checks entered PINs. For kind 0,
 * PinInputContent enables Save only when the input is exactly four characters long, and the button
 * runs a PIN-setting ProfileUpdateAction. For other kinds, it enables Save on non-blank input and
 * runs a renaming action. PinSubmitCallback asks the view model to verify a PIN. On success, it
 * closes the PIN dialog and marks the profile unlocked.
 */
package app.profiles

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.brivetor.streamla.domain.model.UserProfile
import com.brivetor.streamla.ui.screen.profiles.ProfilesViewModel
import theme.AppColors

class PinInputContent(
    private val viewModel: ProfilesViewModel,
    private val profile: UserProfile,
    private val inputState: MutableState<String>,
    private val dialogProfile: MutableState<UserProfile?>,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        render()
    }

    @Composable
    private fun render() {
        when (kind) {
            0 -> {
                // "123" keeps Save disabled and "1234" enables it.
                val enabled = inputState.value.length == 4
                val colors = ButtonDefaults.textButtonColors(contentColor = AppColors.Accent)
                // The action is remembered by viewModel, profile and inputState only.
                // dialogProfile is not a key, so a change to that holder alone does not rebuild
                // it.
                val onDone = remember(viewModel, profile, inputState) {
                    ProfileUpdateAction(viewModel, profile, inputState, dialogProfile, 0)
                }
                TextButton(onClick = onDone, enabled = enabled, colors = colors) {
                    Text("Save")
                }
            }
            else -> {
                val onDone = remember(viewModel, profile, inputState) {
                    ProfileUpdateAction(viewModel, profile, inputState, dialogProfile, 1)
                }
                // Whitespace-only input such as "  " counts as blank, so Save stays disabled.
                val enabled = !inputState.value.isBlank()
                TextButton(
                    onClick = onDone,
                    enabled = enabled,
                    colors = ButtonDefaults.textButtonColors(contentColor = AppColors.Accent),
                ) {
                    Text("Save")
                }
            }
        }
    }
}

/** Checks an entered PIN and either unlocks the profile or reports the failure. */
class PinSubmitCallback(
    private val viewModel: ProfilesViewModel,
    private val profile: UserProfile,
    private val pinProfile: MutableState<UserProfile?>,
    private val unlockedProfile: MutableState<UserProfile?>,
) : (String, () -> Unit) -> Unit {
    override fun invoke(pin: String, reportFailure: () -> Unit) {
        val id = profile.id
        // The answer arrives through the callback. On failure, pinProfile is left as it is and
        // only reportFailure runs.
        viewModel.verifyPin(id, pin) { verified ->
            if (verified) {
                pinProfile.value = null
                unlockedProfile.value = profile
            } else {
                reportFailure()
            }
        }
    }
}
