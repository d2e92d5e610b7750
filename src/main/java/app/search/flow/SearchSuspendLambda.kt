/*
 * Produces search results for a query and scope pair by emitting everything from a chosen flow
 * into the given collector. Case index 0 searches channels through the channel repository. Every
 * other index searches EPG programs in a time window and maps each result list through
 * EpgProgramMapper. Both paths emit one empty list instead of querying when the query is shorter
 * than two characters.
 */
package app.search.flow

import app.sync.EpgProgramMapper
import search.SearchScope
import com.brivetor.streamla.ui.screen.search.SearchViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest

class SearchSuspendLambda(
    private val searchModel: SearchViewModel,
    private val caseIndex: Int,
) : suspend (FlowCollector<Any?>, Pair<String, SearchScope>) -> Unit {
    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun invoke(collector: FlowCollector<Any?>, state: Pair<String, SearchScope>) {
        val query: String = state.first
        val source: SearchScope = state.second
        when (caseIndex) {
            0 -> {
                // A query of zero or one character emits one empty list, e.g. "a" yields [] while
                // "ab" runs the search.
                if (query.length < 2) {
                    val y = flowOf(emptyList<Any?>())
                    collector.emitAll(y)
                    return
                }
                val y = searchModel.channelRepository.searchChannels(query, source)
                collector.emitAll(y)
                return
            }

            else -> {}
        }
        // The FLIX scope also yields a single empty list, whatever the query length.
        if (query.length < 2 || source == SearchScope.FLIX) {
            val y = flowOf(emptyList<Any?>())
            collector.emitAll(y)
        } else {
            // The current time is read once, so both window bounds are derived from the same
            // instant.
            val now = System.currentTimeMillis()
            // Programs starting within the next 24 hours
            val y = searchModel.epgRepository.epgDao.searchPrograms(query, now, now + 86_400_000L)
                .mapLatest(EpgProgramMapper(2, null) as suspend (Any?) -> Any?)
            // Emits every list the DAO flow produces; with mapLatest, a newer DAO emission cancels
            // mapping still running for the previous list.
            collector.emitAll(y)
        }
    }
}
