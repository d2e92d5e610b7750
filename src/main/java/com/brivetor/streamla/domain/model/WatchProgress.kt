/*
 * Pairs a progress fraction with the remaining milliseconds; isWatched depends only on
 * remainingMs, never on fraction.
 */
package com.brivetor.streamla.domain.model

data class WatchProgress(
    val fraction: Float,
    val remainingMs: Long?,           // null = counted as watched
) {
    val isWatched: Boolean get() = remainingMs == null
}
