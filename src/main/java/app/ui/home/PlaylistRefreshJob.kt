package app.ui.home

import app.ui.tvcard.I_2

/**
 * Any failure from the call is swallowed, so the caller never sees an error.
 */
suspend fun refreshPlaylist(source: I_2) {
    runCatching { I_2.l(source, 0) }
}
