/*
 * Adapts viewModel.onMoviesVisible into a two-list function, passing both lists through in order.
 */
package app.flix.ui

import com.brivetor.streamla.ui.screen.flix.FlixViewModel

class MoviesVisibleHandler(
    private val viewModel: FlixViewModel
) : (List<Any?>, List<Any?>) -> Unit {
    override fun invoke(p1: List<Any?>, p2: List<Any?>) {
        viewModel.onMoviesVisible(p1, p2)
    }
}
