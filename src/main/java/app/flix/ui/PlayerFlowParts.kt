/*
 * Adapters between the player view model, the EPG repository and the switcher's flow step. The
 * first builds a PlayerFlowLambda over the non-null channels' ids. repository exposes the view
 * model's guide, and range turns the ids into strings before querying it.
 */
package app.flix.ui

import com.brivetor.streamla.data.repository.EpgRepository
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The switcher's programme step over [channels]: each time it is given, the programme on air on
 * each channel then, by channel id (a [PlayerFlowLambda] of kind 1 over the channels' ids).
 */
@Suppress("UNCHECKED_CAST")
fun PlayerFlowLambda(model: PlayerViewModel, channels: List<Channel?>): suspend FlowCollector<Any?>.(Any?) -> Unit {
    // The channel ids travel in the lambda's id list; range reads them back as text.
    val lambda = PlayerFlowLambda(model, channels.mapNotNull { it?.id } as List<Long>)
    // The returned suspend lambda passes its own collector and each input to spawn.
    return { input -> lambda.spawn(this, input) }
}

/** The programme guide the switcher's programme lists read. */
val PlayerViewModel.repository: EpgRepository get() = epgRepository

/** The programmes airing between [fromMs] and [toMs] on the channels [channelIds]. */
fun EpgRepository.range(channelIds: List<*>, fromMs: Long, toMs: Long): Flow<List<EpgProgram>> =
    observeProgrammesForChannels(channelIds.map { it.toString() }, fromMs, toMs)
