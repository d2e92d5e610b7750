/*
 * Writes programmes into the EPG staging table after shifting each one by an offset given in
 * minutes.
 */
package app.sync

import com.brivetor.streamla.data.db.entity.EpgProgramStagingEntity
import com.brivetor.streamla.data.repository.EpgRepository
import com.brivetor.streamla.domain.model.EpgProgram

internal suspend fun EpgRepository.insertStaging(
    programs: List<EpgProgram>,
    offsetMinutes: Int,
) {
    epgDao.insertStaging(
        programs.map { program ->
            EpgProgramStagingEntity.fromDomain(program.shiftedBy(offsetMinutes * 60_000L))
        },
    )
}
