/*
 * When the file handler is used and the counter is positive, it waits 120 ms and requests focus,
 * ignoring failures.
 */
package app.ui.effects

import kotlinx.coroutines.delay as E
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusRequester as f_2

suspend fun PeriodicCheckCoroutine(useFileHandler: Boolean, fileHandler: f_2, hasAudioFocus: MutableIntState) {
    if (!useFileHandler || hasAudioFocus.intValue <= 0) return
    E(120L)
    kotlin.runCatching { fileHandler.requestFocus() }
}
