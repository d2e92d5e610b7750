/*
 * Reads one profile's stored favorites a single time, mapping each row to its domain form.
 */
package app.sync

import com.brivetor.streamla.data.repository.FavoriteRepository

internal class FavoriteLoader(
    private val repository: FavoriteRepository,
    private val profileId: Long,
) {
    suspend fun load() =
        repository.favoriteListDao.getByProfileOnce(profileId).map { it.toDomain() }
}
