package app.sync

import com.brivetor.streamla.data.repository.EpgRepository
import com.brivetor.streamla.domain.model.EpgProgram

/** Returns the first program starting after the given time, looking four hours ahead. */
suspend fun EpgRepository.nextProgram(channelId: String, epgDay: Long): EpgProgram? {
    // 14_400_000 ms is four hours; the strict comparison skips a program starting exactly at
    // epgDay.
    return epgDao.getProgramsOnce(channelId, epgDay, epgDay + 14_400_000).firstOrNull { it.startTime > epgDay }?.toDomain()
}
