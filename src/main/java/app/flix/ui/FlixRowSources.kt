package app.flix.ui

import com.brivetor.streamla.data.db.dao.WatchHistoryDao
import com.brivetor.streamla.data.repository.FavoriteRepository
import com.brivetor.streamla.data.repository.WatchHistoryRepository
import kotlinx.coroutines.flow.Flow

/** The watch-history DAO under the name FlixRowLambda reads it by. */
internal val WatchHistoryRepository.dao: WatchHistoryDao
    get() = watchHistoryDao

/** Ids of the [type] titles the profile watched lately (FlixRowLambda case 8). */
internal fun WatchHistoryRepository.watchedSeries(type: String, profileId: Long): Flow<List<String>> =
    recentByTypeFlow(type, profileId)

/** Ids of what the profile watched in the last 30 days (FlixRowLambda case 9). */
internal fun WatchHistoryRepository.historyFor(profileId: Long): Flow<List<String>> = getRecentChannelFlow(profileId)

/** Ids in the profile's My List (FlixRowLambda cases 10 and 11). */
internal fun FavoriteRepository.favoritesFor(profileId: Long): Flow<List<String>> = observeFavoriteIds(profileId)
