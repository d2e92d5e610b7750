/*
 * Sends a click on a title to onMovie when the title is a movie and to onSeries otherwise, passing
 * the title along.
 */
package app.flix.ui

import com.brivetor.streamla.domain.model.FlixTitle

class TitleClickAction2(
    val kind: Int,
    val title: FlixTitle,
    val onMovie: (FlixTitle) -> Unit,
    val onSeries: (FlixTitle) -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        if (title.isMovie) {
            onMovie(title)
        } else {
            onSeries(title)
        }
    }
}
