package app.sync

import com.brivetor.streamla.data.db.entity.PlaylistEntity
import com.brivetor.streamla.data.repository.PlaylistRepository
import com.brivetor.streamla.domain.model.Channel
import kotlin.jvm.internal.Ref

/**
 * Runs inside one transaction: checks that the playlist still exists, replaces its channels through
 * [PlaylistRepository.upsertChannels] and stores the new channel count, refresh time and EPG URL.
 * `channelIdMap` maps each old tvg_id to the addedOrder stored with it before the refresh.
 */
internal class SavePlaylistChannels(
    private val playlistRepository: PlaylistRepository,
    private val playlistId: Long,
    private val channels: List<Channel>,
    private val channelIdMap: HashMap<String, Long>,
    private val playlist: PlaylistEntity,
    private val epgUrlRef: Ref.ObjectRef<String?>,
    private val onProgress: (RefreshProgress) -> Unit,
) {
    /**
     * A missing playlist throws before anything is deleted, so the whole transaction rolls back.
     */
    suspend fun run(): PlaylistEntity {
        val playlistDao = playlistRepository.playlistDao
        val channelDao = playlistRepository.channelDao
        // Stop if the playlist was deleted while the refresh was running.
        playlistDao.getById(playlistId)
            ?: throw IllegalStateException("The playlist was removed while it was refreshing.")
        // Old rows are removed first so that channels absent from the fresh list do not survive.
        // Inside the caller's transaction, a later failure restores them.
        channelDao.deleteByPlaylist(playlistId)
        // Progress of the insert is reported against the size of the list being saved.
        val inserted = playlistRepository.upsertChannels(
            playlistId, channels, true, channelIdMap,
            { saved: Int ->
                onProgress(RefreshProgress(stage = ImportState.SAVING, channelsSaved = saved, channelsTotal = channels.size))
            },
        )
        val now = System.currentTimeMillis()
        // A URL found during this refresh wins. A null keeps the EPG URL already stored on the
        // playlist.
        val resolvedEpgUrl = epgUrlRef.element ?: playlist.epgUrl
        // The count is what upsertChannels reports as inserted, not channels.size.
        val updated = playlist.copy(channelCount = inserted, lastUpdated = now, epgUrl = resolvedEpgUrl)
        playlistDao.update(updated)
        return updated
    }
}
