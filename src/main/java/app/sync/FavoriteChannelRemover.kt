package app.sync

import com.brivetor.streamla.data.repository.FavoriteRepository

/**
 * Removes a single channel from a favorites list's stored comma-separated
 * `channelIds` and writes the list back. Does nothing if the list doesn't exist.
 */
internal class FavoriteChannelRemover(
    private val repository: FavoriteRepository,
    private val listId: Long,
    private val channelId: String,
) {
    /**
     * Split and join use plain "," with no trimming, so an ID surrounded by spaces is not matched.
     * Only the first occurrence is removed, and an empty stored string stays empty.
     */
    suspend fun remove() {
        val list = repository.favoriteListDao.getById(listId) ?: return
        val ids = list.channelIds.split(",").toMutableList()
        ids.remove(channelId)
        repository.favoriteListDao.update(list.copy(channelIds = ids.joinToString(",")))
    }
}
