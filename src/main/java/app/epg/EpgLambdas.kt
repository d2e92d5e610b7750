package app.epg

import com.brivetor.streamla.data.repository.EpgRepository
import com.brivetor.streamla.domain.model.EpgProgram
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// The pieces of a channel's programme list that follows the guide and the clock (the player's
// PlayerSuspendLambda, case 5), as EpgRepository.observeProgrammes puts them together.

/** Kind 2: the minute clock, a tick now and then one every minute. */
class EpgFlowLambda(private val kind: Int) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        require(kind == 2) { "no guide flow $kind" }
        while (true) {
            collector.emit(Unit)
            delay(60_000L)
        }
    }
}

/** Kind 1: the guide version and the clock's tick combined: the version, anew on each tick. */
class EpgCombineLambda(private val kind: Int) : suspend (Long, Any?) -> Long {
    override suspend fun invoke(version: Long, tick: Any?): Long {
        require(kind == 1) { "no guide combination $kind" }
        return version
    }
}

/** The programmes of [channelId] from now on, read from the guide for each guide version. */
class EpgMapLambda(
    private val repository: EpgRepository,
    private val channelId: String,
) : suspend (Long) -> List<EpgProgram> {
    override suspend fun invoke(version: Long): List<EpgProgram> =
        repository.epgDao.getProgramsOnce(channelId, System.currentTimeMillis(), Long.MAX_VALUE).map { it.toDomain() }
}
