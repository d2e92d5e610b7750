package app.settings.ui

import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

/**
 * The index becomes the channel's new position in the saved order.
 */
internal fun channelPositionAction(model: SettingsViewModel, channel: Channel): (Int) -> Unit = { idx ->
    model.moveChannel(channel.id) { _, _ -> idx }
}

/**
 * Hides the channel when the flag is set, and shows it again when it is not.
 */
internal fun channelHiddenAction(model: SettingsViewModel, channel: Channel): (Boolean) -> Unit = { hidden ->
    if (hidden) model.appPreferences.hideChannel(channel.id) else model.appPreferences.unhideChannel(channel.id)
}
