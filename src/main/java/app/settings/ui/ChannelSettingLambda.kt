package app.settings.ui

import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

/**
 * The index becomes the channel's target position; only that field of the copy changes.
 */
internal fun channelPositionAction(model: SettingsViewModel, channel: Channel): (Int) -> Unit = { idx ->
    model.moveChannel(channel.id) { it.copy(targetPosition = idx) }
}

/**
 * Goes through moveChannel as well, changing only the hidden flag.
 */
internal fun channelHiddenAction(model: SettingsViewModel, channel: Channel): (Boolean) -> Unit = { hidden ->
    model.moveChannel(channel.id) { it.copy(hidden = hidden) }
}
