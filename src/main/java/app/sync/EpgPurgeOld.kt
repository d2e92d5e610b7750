package app.sync

import com.brivetor.streamla.data.repository.EpgRepository

internal suspend fun EpgPurgeOld(repository: EpgRepository) {
    // Keeps only the last 24 hours of programme data
    repository.epgDao.deleteOlderThan(System.currentTimeMillis() - 24L * 60L * 60L * 1000L)
}
