/*
 * Feeds a collector from one of several channel flows chosen by kind, reading additionalArg per
 * kind as a number, a nullable query string or a pair. emitAll keeps collecting until the chosen
 * flow ends, so collectWith suspends for that long. Kinds 0 to 3 read watch history or favorites
 * for a numeric argument, kind 4 picks a channel source from the query, and any other kind loads
 * programme data for a list of channels.
 */
package app.ui.home

import app.data.flow.MappedFlow
import app.data.flow.MergeFavorites
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.ui.screen.home.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlin.time.Duration.Companion.minutes

internal class LoadChannelFlow(private val viewModel: HomeViewModel, private val kind: Int) {
    suspend fun collectWith(flowCollector: FlowCollector<Any?>, additionalArg: Any?) {
        when (kind) {
            0 -> {
                // Any numeric boxed type is accepted; a non-Number argument throws.
                val arg = (additionalArg as Number).toLong()
                flowCollector.emitAll(viewModel.watchHistory.getRecentChannelFlow(arg))
            }
            1 -> {
                val arg = (additionalArg as Number).toLong()
                val favFlow = viewModel.favorites.dao.getByProfile(arg)
                flowCollector.emitAll(MappedFlow(favFlow, 1))
            }
            2 -> {
                val arg = (additionalArg as Number).toLong()
                val liveFlow = viewModel.watchHistory.dao.getMostWatched(arg, 500)
                flowCollector.emitAll(MappedFlow(liveFlow, 10))
            }
            3 -> {
                val arg = (additionalArg as Number).toLong()
                flowCollector.emitAll(viewModel.watchHistory.recentByTypeFlow("LIVE", arg))
            }
            4 -> {
                // A null query merges favourite channels with continue watching through
                // MergeFavorites; "__favourites__" yields the continue-watching flow alone; any
                // other text is loaded as a category on IO.
                val query = additionalArg as String?
                val flow = if (query == null) {
                    combine(
                        viewModel.favoriteChannels,
                        viewModel.continueWatching,
                        MergeFavorites(10, null)
                    )
                } else if (query == "__favourites__") {
                    viewModel.continueWatching
                } else {
                    viewModel.channelRepository.loadChannelsForCategory(query)
                        .flowOn(Dispatchers.IO)
                }
                flowCollector.emitAll(flow)
            }
            else -> {
                // Expects a Pair of a Channel list and a start time in milliseconds; any other
                // shape throws.
                val arg = additionalArg as Pair<*, *>
                @Suppress("UNCHECKED_CAST")
                val channels = arg.first as List<Channel>
                val startTime = (arg.second as Number).toLong()
                // Null EPG ids and duplicates are removed before the lookup.
                val epgIds = channels.mapNotNull { it.epgId }.distinct()
                // Programme window covers the next 240 minutes.
                val flow = if (epgIds.isEmpty()) {
                    // With no EPG ids, one fixed value is emitted and the repository is not
                    // queried.
                    flowOf(z2.t_2.k)
                } else {
                    // With startTime 1,000,000 ms, the end is 15,400,000 ms; flowOn runs the query
                    // and the mapping on Default.
                    MappedFlow(
                        viewModel.epgRepository.getProgrammes(epgIds, startTime, startTime + 240.minutes.inWholeMilliseconds),
                        21
                    ).flowOn(Dispatchers.Default)
                }
                flowCollector.emitAll(flow)
            }
        }
    }
}
