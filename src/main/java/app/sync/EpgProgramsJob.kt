/*
 * Loads EPG programs between startTime and endTime by querying the DAO once per channel-id group,
 * then converts the entities to domain EpgProgram objects.
 */
package app.sync

import com.brivetor.streamla.data.db.entity.EpgProgramEntity
import com.brivetor.streamla.data.repository.EpgRepository

class EpgProgramsJob(
    private val epgRepository: EpgRepository,
    private val channelGroups: List<List<String>>,
    private val startTime: Long,
    private val endTime: Long
) {
    suspend fun execute(): List<com.brivetor.streamla.domain.model.EpgProgram> {
        val programs = mutableListOf<EpgProgramEntity>()
        
        // A single group is returned in DAO order and is not re-sorted.
        if (channelGroups.size == 1) {
            return epgRepository.epgDao.getProgramsForChannelsOnce(
                channelGroups.first(),
                startTime,
                endTime
            ).map { it.toDomain() }
        }
        
        // With an empty channelGroups list, no query runs and an empty list is returned.
        channelGroups.forEach { group ->
            val chunk = epgRepository.epgDao.getProgramsForChannelsOnce(
                group,
                startTime,
                endTime
            )
            programs.addAll(chunk)
        }
        
        // Sorting merges the per-group chunks into one timeline, and ties keep group order because
        // sortedBy is stable.
        return programs.map { it.toDomain() }.sortedBy { it.startTime }
    }
}
