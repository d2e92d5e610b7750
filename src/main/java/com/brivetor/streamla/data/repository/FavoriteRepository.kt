/*
 * Keeps each profile's favorite lists in a single list tagged watchlist and exposes the lists as
 * flows of domain models. ensureWatchlist folds any other lists into the watchlist once per
 * profile, and toggleWatchlistChannel calls it before each add or remove. They lock different
 * mutexes because a Mutex is not reentrant, and nesting the same one would suspend forever.
 */
package com.brivetor.streamla.data.repository

import app.sync.AddChannelToFavoriteList
import app.sync.FavoriteChannelRemover
import com.brivetor.streamla.data.db.dao.FavoriteListDao
import com.brivetor.streamla.data.db.entity.FavoriteListEntity
import com.brivetor.streamla.domain.model.FavoriteList
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

@Singleton
class FavoriteRepository @Inject constructor(
    val favoriteListDao: FavoriteListDao
) {
    /**
     * Serializes toggles so two toggles cannot both read the lists, then both create a watchlist
     * or act on a stale channel set.
     */
    private val profileMutex = Mutex()

    /**
     * Profiles already folded by this instance; kept only in memory, so a new instance checks
     * again.
     */
    private val processedIds = mutableSetOf<Long>()

    private val migrationMutex = Mutex()

    // Once per profile: moves the channels of all other lists into the watchlist and deletes those lists.
    suspend fun ensureWatchlist(profileId: Long) {
        // Fast path that skips the lock once the profile is marked.
        if (processedIds.contains(profileId)) return
        // Held across the whole fold so concurrent callers for one profile merge only once.
        migrationMutex.withLock {
            // Double-check inside lock to avoid race conditions
            if (!processedIds.contains(profileId)) {
                val existing = withContext(Dispatchers.IO) {
                    favoriteListDao.getByProfileOnce(profileId).map { it.toDomain() }
                }
                val watchlist = existing.firstOrNull { it.hasTag("watchlist") }
                val otherLists = existing.filter { !it.hasTag("watchlist") }
                if (otherLists.isNotEmpty()) {
                    // Drops duplicates but keeps first-seen order, so lists [a, b] and [b, c] give
                    // a, b, c.
                    val channelIds = LinkedHashSet<String>()
                    for (list in otherLists) {
                        channelIds.addAll(list.channelIds)
                    }
                    // Without a watchlist, a new one is inserted and the value insert returns
                    // serves as its id.
                    val targetId = watchlist?.id ?: withContext(Dispatchers.IO) {
                        favoriteListDao.insert(
                            FavoriteListEntity.fromDomain(FavoriteList(
                                profileId = profileId,
                                name = "My List",
                                iconName = "bookmark",
                                tags = listOf("watchlist")
                            ))
                        )
                    }
                    for (channelId in channelIds) {
                        withContext(Dispatchers.IO) {
                            AddChannelToFavoriteList(this@FavoriteRepository, targetId, channelId)()
                        }
                    }
                    // Lists are deleted only after every channel is copied, so a failing add
                    // leaves the source lists in place.
                    for (list in otherLists) {
                        favoriteListDao.delete(list.id)
                    }
                }
            }
            // Marked even when there was nothing to move, so later calls return at once.
            processedIds.add(profileId)
        }
    }

    suspend fun toggleWatchlistChannel(profileId: Long, channelId: String) {
        profileMutex.withLock {
            ensureWatchlist(profileId)
            
            // Fetch the current lists, then process
            val lists = withContext(Dispatchers.IO) {
                favoriteListDao.getByProfileOnce(profileId).map { it.toDomain() }
            }
            val watchlist = lists.find { it.hasTag("watchlist") }

            // Present means remove; otherwise add, creating the watchlist first if the profile has
            // none.
            if (watchlist != null && channelId in watchlist.channelIds) {
                withContext(Dispatchers.IO) {
                    FavoriteChannelRemover(this@FavoriteRepository, watchlist.id, channelId).remove()
                }
            } else {
                val targetId = watchlist?.id ?: withContext(Dispatchers.IO) {
                    favoriteListDao.insert(
                        FavoriteListEntity.fromDomain(FavoriteList(
                            profileId = profileId,
                            name = "My List",
                            iconName = "bookmark",
                            tags = listOf("watchlist")
                        ))
                    )
                }
                withContext(Dispatchers.IO) {
                    AddChannelToFavoriteList(this@FavoriteRepository, targetId, channelId)()
                }
            }
        }
    }

    /**
     * Each database emission is mapped to domain lists, so observers see every change.
     */
    fun observeFavorites(profileId: Long): Flow<List<FavoriteList>> =
        favoriteListDao.getByProfile(profileId).map { lists -> lists.map { it.toDomain() } }

    /** Ids of the channels in the profile's lists, each once, in list order. */
    fun observeFavoriteIds(profileId: Long): Flow<List<String>> =
        observeFavorites(profileId).map { lists -> lists.flatMap { it.channelIds }.distinct() }
}
