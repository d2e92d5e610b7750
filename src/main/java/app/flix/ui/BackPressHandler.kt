/*
 * Handles one back press by undoing the innermost open layer, checked in order: search (active
 * flag or non-blank query), a non-null channelIdState, a non-null urlState, then a route other
 * than "__home__". Each press undoes one layer and returns, and onFallback runs only when none of
 * them apply.
 */
package app.flix.ui

import androidx.compose.runtime.MutableState
import com.brivetor.streamla.ui.screen.flix.FlixViewModel

class BackPressHandler(
    private val viewModel: FlixViewModel,
    private val onFallback: () -> Unit,
    private val searchActive: MutableState<Boolean>,
    private val queryState: MutableState<String>,
    private val channelIdState: MutableState<Int?>,
    private val urlState: MutableState<String?>,
    private val routeState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        val state = searchActive
        // Search wins over every other layer, and the query is cleared through the view model even
        // when it is already blank.
        if (state.value) {
            viewModel.updateSearchQuery("")
            state.value = false
            return
        }
        if (!(queryState.value.isNotBlank())) {
            val route = channelIdState.value
            if (route != null) {
                viewModel.selectYear(null)
                return
            } else {
                val subject = urlState.value
                if (subject != null) {
                    viewModel.selectFolderId(null)
                    return
                } else {
                    val handler = routeState.value
                    // Example: route "__home__" with both ids null reaches onFallback; any other
                    // route is first reset to home.
                    if (handler != "__home__") {
                        viewModel.selectSection("__home__")
                        return
                    } else {
                        onFallback()
                        return
                    }
                }
            }
        } else {
            viewModel.updateSearchQuery("")
            state.value = false
            return
        }
    }
}
