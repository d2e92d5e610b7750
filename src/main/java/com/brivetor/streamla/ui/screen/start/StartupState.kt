package com.brivetor.streamla.ui.screen.start

/**
 * What the start screen opens with: whether a playlist exists, whether the profile step can be
 * skipped, the tab chosen in settings and the channel to resume, if any.
 */
data class StartupState(
    val hasPlaylist: Boolean,
    val profileResolved: Boolean,
    val startupCategory: String?,
    val lastChannelId: String?,
)
