package app.profiles

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.ui4.SwitchThunk
import com.brivetor.streamla.ui.screen.profiles.ProfilesViewModel
import kotlinx.coroutines.launch

/** The profile-choose action; both kinds do nothing while [busyState] is set. kind 0 → refreshes through the
 * repository and calls [onChosen] (via a [SwitchThunk]) when that succeeds; kind 1 → sets [busyState], stores the
 * profile-chosen flag and calls [onChosen]. */
internal class ProfileChooseAction(
    private val viewModel: ProfilesViewModel,
    private val onChosen: () -> Unit,
    private val busyState: MutableState<Boolean>,
    private val kind: Int = 1,
) : () -> Unit {
    /**
     * Swapped parameter order selects kind 0, distinguishing this overload from the primary
     * constructor.
     */
    constructor(
        viewModel: ProfilesViewModel,
        busyState: MutableState<Boolean>,
        onChosen: () -> Unit,
    ) : this(viewModel, onChosen, busyState, 0)

    override fun invoke() {
        when (kind) {
            // busyState is only read here, never set, so repeated taps may launch several
            // refreshes while one runs.
            0 -> if (!busyState.value) viewModel.viewModelScope.launch { refreshGuestProfile(viewModel) { SwitchThunk(onChosen, 23)() } }
            else -> if (!busyState.value) {
                // Set before any other step so a second invoke during the same frame is ignored.
                busyState.value = true
                // The preference write and the in-memory state are both updated so the flag
                // survives restarts and observers react at once.
                viewModel.appPreferences.prefs.edit().putBoolean("flix_profile_chosen", true).apply()
                viewModel.appPreferences.flixProfileChosenState.value = true
                onChosen()
            }
        }
    }
}
