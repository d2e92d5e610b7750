/*
 * Builds the two fixed cards that follow the profile cards, each a full-width Material 3 Card. The
 * private constructor holds every field, and the two public ones fill only their own kind's fields
 * and leave the rest null. So kind must match the constructor used: kind 7 reads focusRequester,
 * addState and rowsState, and every other kind reads viewModel, guestState and onSelect. A field
 * left null fails at its !!.
 */
package app.profiles.items

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import app.profiles.ProfileCardContent
import app.profiles.ProfileChooseAction
import com.brivetor.streamla.ui.screen.profiles.ProfilesViewModel

/**
 * The entries after the profile list. kind 7 → "Add profile": sets [addState] (the screen opens its
 * create dialog), and takes the focus requester while there is no profile; kind 8 → "Continue as
 * guest": the guest profile becomes the active one, then [onSelect] (ignored while [guestState],
 * the screen's busy flag, is set).
 */
@Suppress("UNCHECKED_CAST")
class ProfileExtraItem private constructor(
    private val kind: Int,
    private val focusRequester: FocusRequester?,
    private val addState: MutableState<*>?,
    private val rowsState: MutableState<List<*>>?,
    private val viewModel: ProfilesViewModel?,
    private val onSelect: (() -> Unit)?,
    private val guestState: MutableState<*>?,
) {
    /**
     * For the add card; pass kind 7, the only branch that reads these three fields.
     */
    constructor(focusRequester: FocusRequester, addState: MutableState<*>, rowsState: MutableState<List<*>>, kind: Int) :
        this(kind, focusRequester, addState, rowsState, null, null, null)

    /**
     * For the guest card; any kind but 7 takes the guest branch.
     */
    constructor(viewModel: ProfilesViewModel, onSelect: () -> Unit, guestState: MutableState<*>, kind: Int) :
        this(kind, null, null, null, viewModel, onSelect, guestState)

    @Composable
    fun render(scope: LazyItemScope) {
        when (kind) {
            7 -> {
                // Only one card should hold the requester: with no profiles this card takes it,
                // otherwise the last profile card does (ProfileItemsRenderer).
                val modifier = if (rowsState!!.value.isEmpty()) Modifier.focusRequester(focusRequester!!) else Modifier
                // The unchecked cast needs addState to hold a Boolean; the click only sets it
                // true.
                Card({ (addState as MutableState<Boolean>).value = true }, modifier.fillMaxWidth()) {
                    Box { ProfileCardContent.ADD_PROFILE_CARD(this, false) }
                }
            }
            else -> {
                // Remembered per viewModel, so recompositions reuse one ProfileChooseAction until
                // the view model changes.
                val onClick = remember(viewModel) { ProfileChooseAction(viewModel!!, guestState as MutableState<Boolean>, onSelect!!) }
                Card(onClick, Modifier.fillMaxWidth()) {
                    Box { ProfileCardContent.GUEST_CARD(this, false) }
                }
            }
        }
    }
}
