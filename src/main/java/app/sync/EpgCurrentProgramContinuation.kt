package app.sync

import com.brivetor.streamla.data.repository.EpgRepository

/** Returns the program airing on the channel at the given time, if any. */
suspend fun EpgRepository.currentProgram(channelId: String, epgDay: Long) =
    epgDao.getCurrentProgramOnce(channelId, epgDay)?.toDomain()
