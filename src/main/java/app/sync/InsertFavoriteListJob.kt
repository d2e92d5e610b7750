/*
 * Converts a domain favorite list to its database entity and inserts it through the repository's
 * DAO, returning whatever insert returns.
 */
package app.sync

import com.brivetor.streamla.data.db.entity.FavoriteListEntity
import com.brivetor.streamla.data.repository.FavoriteRepository
import com.brivetor.streamla.domain.model.FavoriteList

class InsertFavoriteListJob(private val repository: FavoriteRepository, private val list: FavoriteList) {
    suspend operator fun invoke() = repository.favoriteListDao.insert(FavoriteListEntity.fromDomain(list))
}
