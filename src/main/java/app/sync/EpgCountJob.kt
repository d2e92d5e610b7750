/*
 * Suspends to return the EPG row count from the repository's epgDao.
 */
package app.sync

import com.brivetor.streamla.data.repository.EpgRepository

class EpgCountJob(private val repository: EpgRepository) {
    suspend fun execute() = repository.epgDao.getCount()
}
