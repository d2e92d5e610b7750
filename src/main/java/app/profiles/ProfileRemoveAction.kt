/*
 * Starts repository work for one profile in the view model's scope and then resets busyState to
 * null. kind 0 clears the profile's PIN through updateProfile, and any other kind deletes it
 * through deleteProfile.
 */
package app.profiles

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.brivetor.streamla.domain.model.UserProfile
import com.brivetor.streamla.ui.screen.profiles.ProfilesViewModel
import kotlinx.coroutines.launch

/** Action on a profile that then clears [busyState]. kind 0 → updates it with a null PIN code, otherwise → deletes it. */
internal class ProfileRemoveAction(
    private val viewModel: ProfilesViewModel,
    private val profile: UserProfile,
    private val busyState: MutableState<UserProfile?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val profileId = profile.id
                // launch returns at once, so busyState is cleared before the update runs. Reading
                // profileId first means the coroutine holds the id rather than the profile.
                viewModel.viewModelScope.launch { updateProfile(viewModel, profileId, null) }
                busyState.value = null
            }
            else -> {
                val profileId = profile.id
                viewModel.viewModelScope.launch { deleteProfile(viewModel, profileId) }
                busyState.value = null
            }
        }
    }
}
