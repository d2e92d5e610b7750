/*
 * Adds one channel id to a favorite list's comma-separated id string and saves it, doing nothing
 * if the list is missing or already holds that id.
 */
package app.sync

import com.brivetor.streamla.data.repository.FavoriteRepository

class AddChannelToFavoriteList(
    private val repository: FavoriteRepository,
    private val listId: Long,
    private val channelId: String
) {
    suspend operator fun invoke() {

        val entity = repository.favoriteListDao.getById(listId) ?: return
        // A blank string counts as an empty list, because splitting it would yield one blank
        // entry.
        val ids =
            if (entity.channelIds.isBlank()) mutableListOf() else entity.channelIds.split(
                ","
            ).toMutableList()
        if (channelId !in ids) {
            ids.add(channelId)
            repository.favoriteListDao.update(
                entity.copy(
                    channelIds = ids.joinToString(",")
                )
            )
        }
    }
}
