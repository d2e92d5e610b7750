/*
 * Empties the EPG staging table, wrapping any thrown exception in a failed Result instead of
 * rethrowing it.
 */
package app.sync

import com.brivetor.streamla.data.repository.EpgRepository
import kotlinx.coroutines.CoroutineScope

internal suspend inline fun CoroutineScope.clearEpgStaging(
    epgRepository: EpgRepository,
): Result<Unit> = runCatching { epgRepository.epgDao.clearStaging() }
