/*
 * Removes every stored EPG entry through the DAO, with no filter.
 */
package app.sync

import com.brivetor.streamla.data.repository.EpgRepository

internal suspend fun EpgClearAll(repository: EpgRepository) {
    repository.epgDao.deleteAll()
}
