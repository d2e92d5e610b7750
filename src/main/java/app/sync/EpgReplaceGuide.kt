package app.sync

import com.brivetor.streamla.data.repository.EpgRepository

/** Replaces raw programmes with the current staging set. */
internal suspend fun EpgRepository.replaceEpgGuide() {
    // Deleting before copying leaves only staged programmes in the guide afterwards.
    epgDao.deleteAll()
    epgDao.copyStagingIntoGuide()
}
