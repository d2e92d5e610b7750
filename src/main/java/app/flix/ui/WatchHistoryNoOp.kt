/*
 * Shared do-nothing callback for places that require a WatchHistory handler.
 */
package app.flix.ui

import com.brivetor.streamla.domain.model.WatchHistory

val watchHistoryNoOp: (WatchHistory) -> Unit = {}
