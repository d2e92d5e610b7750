/*
 * Returns a selector giving the WatchHistory id for variant 0, the Channel id for variant 2, and
 * null otherwise.
 */
package app.ui.home

import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.WatchHistory

fun IdSelector(variant: Int) = { item: Any? ->
    when (variant) {
        0 -> (item as WatchHistory).id
        2 -> (item as Channel).id
        else -> null
    }
}
