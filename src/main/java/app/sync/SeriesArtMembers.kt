package app.sync

import com.brivetor.streamla.data.db.entity.PlaylistEntity
import com.brivetor.streamla.data.repository.SeriesArtRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import xtream.XtreamCredentials

/** The cover version, bumped whenever stored covers change. */
val SeriesArtRepository.counter: MutableStateFlow<Int> get() = _coverVersion

/** The Xtream credentials to load [playlist]'s covers with, or null when it has none. */
fun SeriesArtRepository.needsRefresh(playlist: PlaylistEntity): XtreamCredentials? =
    SeriesArtRepository.credentialsFor(playlist)

/** Loads the playlist's covers; false when it has no credentials or the fetch failed. */
suspend operator fun SeriesCoverSyncJob.invoke(scope: CoroutineScope): Boolean = sync()
