/*
 * Acts as a no-argument callback whose kind, fixed at construction, picks one action on the home
 * view model: shifting or resetting the timeline offset, or flipping the channel sort order.
 */
package app.ui.home

import com.brivetor.streamla.ui.screen.home.HomeViewModel

// Guide time-window actions (two hours back, back to now, two hours forward)
// and the channel sort-direction toggle.
class HomeActionCallback(
    private val viewModel: HomeViewModel,
    private val kind: Int
) : () -> Unit {

    override operator fun invoke() {
        when (kind) {
            // Kinds 0 and 2 move the offset by 7200000 each call, so repeated presses add up; kind
            // 1 resets it to 0.
            0 -> {
                viewModel._timelineOffset.value -= 7200000L
            }
            1 -> {
                viewModel._timelineOffset.value = 0L
            }
            2 -> {
                viewModel._timelineOffset.value += 7200000L
            }
            else -> {
                val next = !viewModel.sortAscending.value
                val selectedName = viewModel.selectedCategory.value
                val store = viewModel.appPreferences
                // With no category selected, the global preference is written and its state
                // updated directly; otherwise the order is saved for that category only.
                if (selectedName == null) {
                    store.prefs.edit().putBoolean("channel_sort_ascending", next).apply()
                    store.channelSortAscendingState.value = next
                } else {
                    store.setChannelSortAscending(selectedName, next)
                }
            }
        }
    }
}
