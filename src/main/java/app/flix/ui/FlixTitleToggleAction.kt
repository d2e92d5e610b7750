/*
 * Binds one title to the toggle callback, leaving only the Boolean to pass.
 */
package app.flix.ui

import com.brivetor.streamla.domain.model.FlixTitle

class FlixTitleToggleAction(
    val callback: (FlixTitle, Boolean) -> Unit,
    val item: FlixTitle
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        callback(item, p1)
    }
}
