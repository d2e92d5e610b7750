package app.profiles

import androidx.compose.runtime.MutableState
import com.brivetor.streamla.domain.model.UserProfile

/** Writes [profile] into one of two states. kind 0 → [pinnedState] if it has a PIN code, else [unpinnedState];
 * every other kind → [pinnedState], clearing [unpinnedState]. */
internal class ProfileStateUpdater(
    private val profile: UserProfile,
    private val pinnedState: MutableState<UserProfile?>,
    private val unpinnedState: MutableState<UserProfile?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Only kind 0 routes by PIN; a profile with a null PIN goes to unpinnedState.
            0 -> if (profile.pinCode != null) {
                pinnedState.value = profile
            } else {
                unpinnedState.value = profile
            }
            // Kinds 1, 2 and the else branch behave identically, always clearing unpinnedState
            // after setting pinnedState.
            1 -> {
                pinnedState.value = profile
                unpinnedState.value = null
            }
            2 -> {
                pinnedState.value = profile
                unpinnedState.value = null
            }
            else -> {
                pinnedState.value = profile
                unpinnedState.value = null
            }
        }
    }
}
