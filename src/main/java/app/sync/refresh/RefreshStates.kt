package app.sync.refresh

import app.sync.FinishedPlaylistResult
import app.sync.Idle
import app.sync.PlaylistFailed
import app.sync.RefreshIdle
import app.sync.SyncType

// The sync states under the names and parameters PlaylistRefreshJob.kt (`refreshPlaylistJob`) builds them by.

/** No import or refresh running. */
val Idle: Idle get() = RefreshIdle

/** A finished refresh of [sourceKey] with its [total] channels. */
fun FinishedPlaylistResult(sourceKey: String, type: SyncType, total: Int) = FinishedPlaylistResult(sourceKey, type, total)

/** A failed refresh of [sourceKey]. */
fun PlaylistFailed(sourceKey: String, type: SyncType, reason: String) = PlaylistFailed(sourceKey, type, reason)
