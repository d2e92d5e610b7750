/*
 * Draws one lazy-list row for either a channel list or a profile list, chosen by a kind that the
 * two public constructors fix as 0 or 1. Both constructors pass their arguments into one private
 * constructor whose untyped slots hold different things per kind, and drawListItem casts each slot
 * back before using it. Clicks and long presses write into the shared MutableState fields, which
 * is how the hosting screen sees selection and highlight changes.
 */
package app.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.lifecycle.ViewModel
import app.ui.components.ProfileItem
import app.ui.components.selectableItem
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram
import com.brivetor.streamla.domain.model.UserProfile
import com.brivetor.streamla.ui.screen.home.HomeViewModel
import com.brivetor.streamla.ui.screen.profiles.ProfilesViewModel

// Item content for the channel list (kind 0) and the profile list (kind 1).
// The fields are shared by both kinds, so each kind casts them to what it holds.
@Suppress("UNCHECKED_CAST")
class ChannelOrProfileItemContent private constructor(
    private val kind: Int,
    private val selectedChannelId: MutableState<Any?>,
    private val itemsState: State<List<*>>,
    private val searchQuery: MutableState<Any?>,
    private val highlightedState: MutableState<Any?>,
    private val items: Any,
    private val callback: Any,
    private val viewModel: ViewModel,
    private val favouriteIds: Any,
    private val epgPrograms: State<Any?>
) {

    /**
     * Channel form (kind 0): the click callback goes into the items slot and the focus callback
     * into callback, and the unchecked casts widen the typed states to Any?.
     */
    constructor(
        selectedChannelId: MutableState<String?>,
        onChannelClick: (Channel) -> Unit,
        onChannelFocused: (Channel, Boolean) -> Unit,
        viewModel: HomeViewModel,
        itemsState: State<List<Channel>>,
        favouriteIds: State<Set<String>>,
        epgPrograms: State<Map<String, EpgProgram>>,
        searchQuery: MutableState<String?>,
        highlightedState: MutableState<Channel?>
    ) : this(
        0,
        selectedChannelId as MutableState<Any?>,
        itemsState,
        searchQuery as MutableState<Any?>,
        highlightedState as MutableState<Any?>,
        onChannelClick,
        onChannelFocused,
        viewModel,
        favouriteIds,
        epgPrograms
    )

    /**
     * Profile form (kind 1): the profile list fills items, the focus requester fills callback, the
     * chosen-profile callback fills favouriteIds, and a Boolean state fills epgPrograms.
     */
    constructor(
        items: List<UserProfile>,
        focusRequester: FocusRequester,
        viewModel: ProfilesViewModel,
        onProfileChosen: () -> Unit,
        itemsState: State<List<UserProfile>>,
        selectedChannelId: MutableState<Any?>,
        searchQuery: MutableState<Any?>,
        highlightedState: MutableState<Any?>,
        epgPrograms: MutableState<Boolean>
    ) : this(
        1,
        selectedChannelId,
        itemsState,
        searchQuery,
        highlightedState,
        items,
        focusRequester,
        viewModel,
        onProfileChosen,
        epgPrograms
    )

    @Composable
    fun drawListItem(scope: LazyItemScope, index: Int) {
        when (kind) {
            0 -> {
                // The index must be inside the current itemsState list, and reading the state
                // during composition makes the row recompose when the list changes.
                val channel = itemsState.value[index] as Channel
                val isSelected = selectedChannelId.value == channel.id
                // The row is marked selected while selectedChannelId equals its id, and the id is
                // reset to null once the modifier reports the selection as handled.
                val modifier = Modifier.selectableItem(
                    onSelectionHandled = { selectedChannelId.value = null },
                    isSelected = isSelected
                )
                val isFav = channel.id in (favouriteIds as State<Set<String>>).value
                // A channel with no epgId, or whose epgId has no entry in the programme map, gets
                // a null current programme title.
                val program = channel.epgId?.let { (epgPrograms.value as Map<String, EpgProgram>)[it] }?.title
                // A row counts as highlighted while searchQuery holds this channel's id, and
                // onSwitchKey below clears that value.
                val isHighlighted = searchQuery.value == channel.id
                val onChannelClick = items as (Channel) -> Unit
                val onChannelFocused = callback as (Channel, Boolean) -> Unit
                val homeViewModel = viewModel as HomeViewModel
                ChannelItem(
                    channel = channel,
                    isFav = isFav,
                    currentProgram = program,
                    onClick = { onChannelClick(channel) },
                    onLongClick = { highlightedState.value = channel },
                    isHighlighted = isHighlighted,
                    onFocused = { onChannelFocused(channel, it) },
                    onChannelKey = { homeViewModel.onChannelKey(channel, it) },
                    onSwitchKey = { searchQuery.value = null },
                    index = 10,
                    modifier = modifier
                )
            }
            else -> {
                val profile = (items as List<UserProfile>)[index]
                // The last profile in itemsState is treated as the active one: with [A, B], only
                // B's row gets the focus requester, and an empty list attaches none.
                val active = (itemsState.value as List<UserProfile>).lastOrNull()
                var modifier: Modifier = Modifier
                if (active != null && profile.id == active.id) {
                    modifier = modifier.focusRequester(callback as FocusRequester)
                }
                val profilesViewModel = viewModel as ProfilesViewModel
                val onProfileChosen = favouriteIds as () -> Unit
                // Choosing a profile clears the selected channel and the search query before the
                // view model selects the profile and the caller is notified. A long press stores
                // the profile in highlightedState and sets the Boolean state to true.
                ProfileItem(
                    profile = profile,
                    onClick = {
                        selectedChannelId.value = null
                        searchQuery.value = null
                        profilesViewModel.selectProfile(profile)
                        onProfileChosen()
                    },
                    onLongClick = {
                        highlightedState.value = profile
                        (epgPrograms as MutableState<Boolean>).value = true
                    },
                    modifier = modifier
                )
            }
        }
    }
}
