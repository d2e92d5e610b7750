/*
 * Draws one profile card per index of rows. Clicks and long presses only write screen-owned
 * MutableStates, which the screen watches to ask for a PIN, activate the profile or open its menu.
 * rows gives the card's profile, while the live rowsState is read only to find which card is last.
 */
package app.profiles.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import app.profiles.ProfileStateUpdater
import app.ui.components.ProfileItem
import com.brivetor.streamla.domain.model.UserProfile
import com.brivetor.streamla.ui.screen.profiles.ProfilesViewModel

/**
 * A profile card of the profile choice (RowsLazyBuilder's profile kind). A click puts the profile
 * into [profileState] when it has a PIN (its PIN is asked for), else into [keyState] (the screen
 * activates it); a long press opens its menu through [menuState]. The last profile takes
 * [focusRequester]. The screen goes on from the activated profile itself: [profilesViewModel],
 * [onSelect] and [guestState] (its busy flag) are the guest entry's.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class ProfileItemsRenderer(
    private val rows: List<*>,
    private val focusRequester: FocusRequester,
    profilesViewModel: ProfilesViewModel,
    onSelect: () -> Unit,
    private val rowsState: MutableState<List<*>>,
    private val profileState: MutableState<*>,
    guestState: MutableState<*>,
    private val keyState: MutableState<*>,
    private val menuState: MutableState<*>,
) {
    @Composable
    fun renderItems(scope: LazyItemScope, index: Int) {
        // index must fall within rows and point at a UserProfile, or the lookup or the cast
        // throws.
        val profile = rows[index] as UserProfile
        // Matched by id against the live list's last item: with A, B, C only C gets the requester;
        // with an empty list no card does.
        val modifier = if (profile.id == (rowsState.value.lastOrNull() as UserProfile?)?.id) Modifier.focusRequester(focusRequester) else Modifier
        // Keyed on profile, so a changed profile builds a new updater.
        val onClick = remember(profile) {
            ProfileStateUpdater(profile, profileState as MutableState<UserProfile?>, keyState as MutableState<UserProfile?>, 0)
        }
        ProfileItem(profile, onClick, { (menuState as MutableState<UserProfile?>).value = profile }, modifier)
    }
}
