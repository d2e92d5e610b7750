/*
 * Copies each string it is called with into searchQueryState, replacing the previous value.
 */
package app.flix.ui

import com.brivetor.streamla.ui.screen.flix.FlixViewModel

class FlixQueryHandler(
    private val viewModel: FlixViewModel
) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.searchQueryState.value = p1
    }
}
