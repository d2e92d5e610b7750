/*
 * Click handler for a series card: each invocation makes one downloadSeries call on the view model
 * with the folder it was built with.
 */
package app.flix.ui

import com.brivetor.streamla.ui.screen.flix.FlixViewModel

/** A series card's action (kinds 5: a grid line's card, 6: a row's card): downloads the whole [series]. */
class SeriesViewModelAction(
    private val viewModel: FlixViewModel,
    private val series: SeriesFolder,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.downloadSeries(series)
    }
}
