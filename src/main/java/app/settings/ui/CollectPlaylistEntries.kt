/*
 * Maps playlist ids to their loaded account info and drops any id whose load fails.
 */
package app.settings.ui

import app.media.remote.AccountInfo
import app.sync.loadXtreamAccount
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

internal suspend fun collectPlaylistEntries(
    viewModel: SettingsViewModel,
    ids: List<Long>,
): Map<Long, AccountInfo> = buildList {
    // A repeated id keeps its last loaded value, because toMap overwrites earlier pairs.
    ids.forEach { id ->
        viewModel.playlistRepository.loadXtreamAccount(id).getOrNull()
            ?.let { add(id to it) }
    }
}.toMap()
