/*
 * Sends a profile dialog's text input to the view model and then closes the dialog by setting
 * dialogProfile to null. Kind 0 passes the raw input to setPin, and any other kind passes the
 * trimmed input to renameProfile.
 */
package app.profiles

import androidx.compose.runtime.MutableState
import com.brivetor.streamla.domain.model.UserProfile
import com.brivetor.streamla.ui.screen.profiles.ProfilesViewModel

class ProfileUpdateAction(
    private val viewModel: ProfilesViewModel,
    private val profile: UserProfile,
    private val inputState: MutableState<String>,
    private val dialogProfile: MutableState<UserProfile?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val id = profile.id
                val value = inputState.value
                viewModel.setPin(id, value)
                dialogProfile.value = null
            }
            else -> {
                val id = profile.id
                // Trimming turns an entry such as " Kids " into "Kids" before the rename.
                val s = inputState.value.trim()
                viewModel.renameProfile(id, s)
                dialogProfile.value = null
            }
        }
    }
}
