package app.sync

import androidx.room.withTransaction
import com.brivetor.streamla.data.db.entity.PlaylistEntity
import com.brivetor.streamla.data.repository.PlaylistRepository
import com.brivetor.streamla.domain.model.Channel
import kotlin.jvm.internal.Ref

/**
 * Gives each freshly parsed channel the identity (tvg_id) it had before the refresh, then saves the
 * list in one transaction. For every previously stored row:
 *
 *   PASS A — an exact stream_url match hands over the old tvg_id, each old id consumed once,
 *   PASS B — for the channels still unmatched, a match on toCacheKey(stream_url) hands over an old
 *            tvg_id that PASS A left unconsumed,
 *   any channel that still matches nothing keeps its M3U id when that is unused and not an old id,
 *   or gets a fresh ch_<playlistId>_<n> id above every number already in use.
 *
 * [SavePlaylistChannels.run] then replaces the stored channels inside the transaction.
 */
internal class PlaylistChannelMerge(
    private val playlistRepository: PlaylistRepository,
    private val playlistId: Long,
    private val freshChannels: List<Channel>,
    private val onProgress: (RefreshProgress) -> Unit,
    private val playlist: PlaylistEntity,
    private val epgUrlRef: Ref.ObjectRef<String?>,
) {
    suspend fun run(): PlaylistEntity {
        // This snapshot is read outside the transaction, and all matching below works on it.
        val oldRows = playlistRepository.channelDao.getIdentitiesByPlaylist(playlistId) as List<app.database.impl.ChannelIdentity>
        val merged = run from@{
            // Nothing to preserve on a first sync — pass the fresh list through untouched.
            if (oldRows.isEmpty()) return@from freshChannels

            // stream_url → old tvg_ids (a playlist may carry duplicate URLs).
            val urlToTvgId = HashMap<String, ArrayDeque<String>>(oldRows.size)
            for (row in oldRows) {
                // Duplicate URLs gather several ids, in the order the rows were returned.
                urlToTvgId.getOrPut(row.streamUrl) { ArrayDeque() }.add(row.tvgId)
            }
            // Every old tvg_id, for the collision guard (a channel's own id must not equal one).
            val oldTvgIds = HashSet<String>(oldRows.size)
            for (row in oldRows) oldTvgIds.add(row.tvgId)

            // ---- PASS A: exact URL ------------------------------------------------------------
            // Consume each old tvg_id exactly once so duplicate URLs map 1 old → 1 new (no fan-out).
            val assignedA = ArrayList<String?>(freshChannels.size)
            for (channel in freshChannels) {
                val bucket = urlToTvgId[channel.streamUrl]
                // removeLast hands out the last-added id first. Example: old A and B share URL u,
                // so the first fresh u gets B, the second gets A and a third gets null.
                assignedA.add(
                    if (bucket == null) null else if (bucket.isEmpty()) null
                    else bucket.removeLast(),
                )
            }

            // ---- PASS B: fallback via canonical cache key -------------------------------------
            // Build cache-key → tvg_id ONLY from the leftovers still unconsumed after PASS A, so a
            // channel that kept the same URL (and therefore already matched) can never steal its id.
            val consumedAfterA = HashSet<String>(freshChannels.size * 2)
            for (assigned in assignedA) {
                if (assigned != null) consumedAfterA.add(assigned)
            }
            val cacheKeyToTvgId = HashMap<String, ArrayDeque<String>>()
            for (row in oldRows) {
                if (row.tvgId in consumedAfterA) continue
                val cacheKey = StreamUrlParser.toCacheKey(row.streamUrl)
                // Rows whose URL gives no cache key cannot be recovered in PASS B.
                if (cacheKey != null) {
                    cacheKeyToTvgId.getOrPut(cacheKey) { ArrayDeque() }.add(row.tvgId)
                }
            }
            // A queue per cache key so several new channels sharing one canonical key each get
            // their OWN distinct old id (consistent with PASS A's one-to-one consume). The match is
            // greedy, so it is best-effort.
            if (cacheKeyToTvgId.isNotEmpty()) {
                for (index in freshChannels.indices) {
                    if (assignedA[index] != null) continue
                    val key = StreamUrlParser.toCacheKey(freshChannels[index].streamUrl)
                    val bucket = if (key == null) null else cacheKeyToTvgId[key]
                    val recovered =
                        if (bucket == null) null else if (bucket.isEmpty()) null else bucket.removeLast()
                    if (recovered != null) {
                        assignedA[index] = recovered
                        // Recording the recovered id stops a later own id or counter id from
                        // reusing it.
                        consumedAfterA.add(recovered)
                    }
                }
            }

            // ---- Fresh-id counter (only needed when a new channel has no match) ---------------
            // Highest numeric suffix already in use under ch_<id>_, INCLUDING old rows no longer in
            // the fresh list, so a fallback can never collide with an old id.
            val prefix = "ch_${playlistId}_"
            // Example: playlistId 7, old ids ch_7_3 and ch_7_x, fresh id ch_7_5. usedNumbers is
            // [3, 5], so the first counter id is ch_7_6. Non-numeric suffixes are dropped.
            val usedNumbers =
                oldRows.map { it.tvgId }.filter { it.startsWith(prefix) }.mapNotNull { it.removePrefix(prefix).toIntOrNull() } +
                    freshChannels.map { it.id }.filter { it.startsWith(prefix) }
                        .mapNotNull { it.removePrefix(prefix).toIntOrNull() }
            // With no numbered ids, counting starts at ch_<id>_1.
            var maxUsed = usedNumbers.maxOrNull() ?: 0

            // ---- Final identity: a matched old id is kept; otherwise the channel's own id if it is
            // neither taken nor an old id, else the next free counter id. Every id is recorded so no
            // two fresh channels share one.
            val rebound = freshChannels.withIndex().mapTo(ArrayList(freshChannels.size)) { (index, channel) ->
                val newId = assignedA[index] ?: channel.id.takeIf {
                    // An own id equal to any old id is refused, even an unmatched one, so an
                    // unmatched channel cannot take over another row's identity. Counter ids also
                    // skip anything already taken.
                    it !in consumedAfterA && it !in oldTvgIds
                } ?: generateSequence {
                    "$prefix${++maxUsed}"
                }.first { it !in consumedAfterA }
                // Recording own ids too means a duplicate own id later in the list falls through
                // to a counter id.
                consumedAfterA.add(newId)
                // Unrenamed channels keep the same instance, and only renamed ones are copied.
                if (newId == channel.id) channel else channel.copy(id = newId)
            }
            rebound
        }
        // Every old row's stored addedOrder keyed by tvg_id, handed to the save step.
        val addedOrderByTvgId = HashMap<String, Long>(oldRows.size)
        // Matched channels now carry old tvg_ids, so this map is keyed to line up with them.
        for (row in oldRows) addedOrderByTvgId[row.tvgId] = row.addedOrder
        onProgress(RefreshProgress(stage = ImportState.SAVING, channelsTotal = merged.size))
        // The delete, the insert and the playlist update commit or roll back together.
        val finalPlaylist = playlistRepository.db.withTransaction {
            SavePlaylistChannels(
                playlistRepository = playlistRepository,
                playlistId = playlistId,
                channels = merged,
                channelIdMap = addedOrderByTvgId,
                playlist = playlist,
                epgUrlRef = epgUrlRef,
                onProgress = onProgress,
            ).run()
        }
        return finalPlaylist
    }
}
