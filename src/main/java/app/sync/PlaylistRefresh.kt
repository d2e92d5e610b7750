/*
 * Public entry point that passes a playlist channel refresh, with its group-order and
 * category-offset options and engagement callback, unchanged to upsertChannels.
 */
package app.sync

import com.brivetor.streamla.data.db.entity.ChannelEntity
import com.brivetor.streamla.data.repository.PlaylistRepository

suspend fun PlaylistRepository.refreshPlaylistChannels(
    playlistId: Long,
    channels: List<ChannelEntity>,
    preserveGroupOrder: Boolean,
    categoryOffsets: Map<String, Long>,
    replaceEngagement: suspend () -> Unit,
) = upsertChannels(playlistId, channels, preserveGroupOrder, categoryOffsets, replaceEngagement)
