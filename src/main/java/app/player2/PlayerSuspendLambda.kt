/*
 * Groups the player's suspend lambdas behind one invoke, where caseIndex picks the body. Key cases
 * return a value directly. Flow cases hand a chosen flow to the collector through emitAll, which
 * suspends until that flow completes or is cancelled. EPG cases only query the repository for live
 * channels.
 */
package app.player2

import app.epg.EpgCombineLambda
import app.epg.EpgFlowLambda
import app.epg.EpgMapLambda
import app.flix.ui.PlayerFlowLambda
import app.flix.ui.WrappedCollector
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest

class PlayerSuspendLambda(
    private val caseIndex: Int,
    private val viewModel: PlayerViewModel,
) {
    // Runs the lambda selected by caseIndex; flow cases emit into the collector passed first.
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(first: Any?, second: Any?): Any? {
        return when (caseIndex) {
            // A wrong argument type for the chosen case throws ClassCastException; case 6 accepts
            // any Number and narrows it to Long.
            0 -> channelUrlNonNull(first as Channel, second as Map<String, String>)
            1 -> collectCategory(first as FlowCollector<Any?>, second as String)
            2 -> channelUrl(first as Channel?, second as Map<String, String>)
            3, 4 -> epgProgrammes(first as FlowCollector<Any?>, second as Channel?)
            5 -> epgMinutes(first as FlowCollector<Any?>, second as Channel?)
            6 -> offsetMinutes(first as FlowCollector<Any?>, (second as Number).toLong())
            else -> channelList(first as FlowCollector<Any?>, second as List<Channel?>)
        }
    }

    suspend fun collectCategory(collector: FlowCollector<Any?>, categoryId: String) {
        val preferences = viewModel.preferences
        // combine emits only after all five sources have produced a value, then again whenever any
        // of them changes.
        val channels = combine(
            viewModel.channelRepository.observeChannels(categoryId),
            preferences.channelSort,
            preferences.channelFilter,
            preferences.channelLayout,
            CategoryChannelsLambda(viewModel, categoryId),
        )
            .mapLatest { state -> ChannelUrlLambda(categoryId, viewModel).invoke(state) }
            .flowOn(Dispatchers.Default)
        // mapLatest cancels an unfinished ordering when newer inputs arrive; flowOn runs
        // everything upstream on Dispatchers.Default while emitAll stays in the caller's context.
        collector.emitAll(channels)
    }

    suspend fun epgProgrammes(collector: FlowCollector<Any?>, input: Channel?) {
        val programmes = if (input?.isLive() == true) {
            // epgId is used when set, otherwise the channel id.
            viewModel.epgRepository.observeChannelEpg(input.epgId ?: input.id)
        } else {
            // Null or non-live channels emit a single null and complete.
            flowOf(null)
        }
        collector.emitAll(programmes)
    }

    suspend fun epgMinutes(collector: FlowCollector<Any?>, input: Channel?) {
        val programmes = if (input?.isLive() == true) {
            val channelId = input.epgId ?: input.id
            val repository = viewModel.epgRepository
            // distinctUntilChanged passes on only changed results, and the whole chain runs on
            // Dispatchers.IO.
            combine(repository.store.state, WrappedCollector(EpgFlowLambda(2)), EpgCombineLambda(1))
                .mapLatest(EpgMapLambda(repository, channelId))
                .distinctUntilChanged()
                .flowOn(Dispatchers.IO)
        } else {
            flowOf(null)
        }
        collector.emitAll(programmes)
    }

    suspend fun offsetMinutes(collector: FlowCollector<Any?>, input: Long) {
        collector.emitAll(viewModel.epgSchedule.observeFrom(input))
    }

    suspend fun channelList(collector: FlowCollector<Any?>, input: List<Channel?>) {
        // An empty list emits one empty map without starting the wrapped source.
        val result = if (input.isEmpty()) {
            flowOf(emptyMap<String, String>())
        } else {
            WrappedCollector(ChannelListSourceLambda(2)).transformLatest(PlayerFlowLambda(viewModel, input))
        }
        collector.emitAll(result)
    }

    fun channelUrl(input: Channel?, mappings: Map<String, String>): String? {
        // A null channel yields null without calling resolveChannelKey, unlike case 0, which
        // requires a channel.
        if (input == null) {
            return null
        }
        return channelUrlNonNull(input, mappings)
    }

    fun channelUrlNonNull(input: Channel, mappings: Map<String, String>): String? {
        return viewModel.resolveChannelKey(input, mappings)
    }
}
