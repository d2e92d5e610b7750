/*
 * Two data cases, Success and Failure, each holding one message string and compared by it.
 */
package com.brivetor.streamla.ui.screen.settings

/**
 * Outcome of a playlist or global settings action; its message becomes the success or error
 * state the settings screen shows.
 */
sealed class PlaylistActionResult {
    data class Success(val message: String) : PlaylistActionResult()

    data class Failure(val message: String) : PlaylistActionResult()
}
