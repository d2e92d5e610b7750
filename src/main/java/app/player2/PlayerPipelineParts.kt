/*
 * Adapters that give the player pipeline the flows and calls it expects, taken from the view
 * model, its preferences and the guide and channel repositories. Three pieces have logic of their
 * own. CategoryChannelsLambda picks a folder's sort settings and falls back to the global ones.
 * ChannelListSourceLambda is a minute clock. EpgSchedule switches the guide flow to whichever
 * channel is playing. Nothing here keeps state: each getter returns a flow or value held
 * elsewhere, and epgSchedule builds a new EpgSchedule on every read.
 */
package app.player2

import app.prefs.StreamlaPreferences
import app.sorting.ChannelSortMode
import com.brivetor.streamla.data.repository.ChannelRepository
import com.brivetor.streamla.data.repository.EpgRepository
import com.brivetor.streamla.data.repository.GuideVersion
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

// The names the player's loading pipeline (PlayerStateCollector2, PlayerSuspendLambda) reads,
// pointing at what the view model, its preferences and repositories hold.

/** The player's state the pipeline selects from: the channel playing. */
val PlayerViewModel.uiState: StateFlow<Channel?> get() = currentChannel

/** The app's preferences the player reads. */
val PlayerViewModel.preferences: StreamlaPreferences get() = appPreferences

/** The playing channel's schedule. */
val PlayerViewModel.epgSchedule: EpgSchedule get() = EpgSchedule(this)

/** The guide's version store: bumped whenever a guide import lands. */
val EpgRepository.store: GuideVersion get() = guideVersion

/** The guide's version, as it changes. */
@Suppress("UNCHECKED_CAST")
val GuideVersion.state: StateFlow<Long> get() = versionFlow as StateFlow<Long>

/** Channel id -> the folder it was moved to (Live TV "Move to folder"). */
val StreamlaPreferences.categoryMappings: Flow<Map<String, String>>
    get() = channelFolderOverrides.map { overrides -> overrides.mapValues { it.value.to } }

/** The channel list's sort mode for every folder without one of its own. */
val StreamlaPreferences.channelSort: StateFlow<String> get() = channelSortMode

/** Bumped whenever a folder's own sort choice changes. */
@Suppress("UNCHECKED_CAST")
val StreamlaPreferences.channelFilter: StateFlow<Long> get() = channelSortVersion as StateFlow<Long>

/** Whether channel lists run ascending, for every folder without a choice of its own. */
val StreamlaPreferences.channelLayout: StateFlow<Boolean> get() = channelSortAscending

/** The folder [channel] is listed in: the one it was moved to, else its own group. */
fun PlayerViewModel.resolveChannelKey(channel: Channel, mappings: Map<String, String>): String =
    mappings[channel.id] ?: channel.groupTitle

/** A folder's channels, re-read as channels change. */
fun ChannelRepository.observeChannels(categoryId: String): Flow<List<Channel>> =
    observeChannelsInCategory(categoryId)

/** A channel's programmes from now on, re-read as the guide changes and every minute. */
fun EpgRepository.observeChannelEpg(channelId: String): Flow<List<EpgProgram>> = observeProgrammes(channelId)

/** Whether the channel is a live one (not a film or an episode). */
fun Channel.isLive(): Boolean = isLive

/**
 * A folder's channels with the sort settings that apply to it (its own choice, else the global
 * one), for [ChannelUrlLambda] to arrange.
 */
class CategoryChannelsLambda(
    private val viewModel: PlayerViewModel,
    private val categoryId: String,
) : suspend (List<Channel>, String, Long, Boolean) -> Triple<List<Channel>, ChannelSortMode, Boolean> {
    /**
     * Reads the folder's own sort mode and direction on each call and passes the channel list
     * through as given.
     */
    override suspend fun invoke(
        channels: List<Channel>,
        sortMode: String,
        sortVersion: Long,
        ascending: Boolean,
    ): Triple<List<Channel>, ChannelSortMode, Boolean> {
        val preferences = viewModel.preferences
        // The folder's own key wins over the global one. If the global key is A and this folder
        // stored B, fromKey gets B; if the folder stored nothing (null), it gets A.
        val mode = ChannelSortMode.fromKey(preferences.getChannelSortMode(categoryId) ?: sortMode)
        // Direction falls back the same way, apart from the mode, so a folder can keep its own
        // direction while following the global mode.
        return Triple(channels, mode, preferences.getChannelSortAscending(categoryId) ?: ascending)
    }
}

/** The clock the switcher's programme lists follow: the time now, then again every minute. */
class ChannelListSourceLambda(private val kind: Int) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // The check runs when collection starts, not at construction, so a wrong kind throws
        // IllegalArgumentException in the collector.
        require(kind == 2) { "no channel list source $kind" }
        // Loops until the collecting coroutine is cancelled; delay is where cancellation takes
        // effect.
        while (true) {
            // Emits at once on collection, so the lists get a time before the first minute passes.
            collector.emit(System.currentTimeMillis())
            // The minute counts from after each emit returns, so ticks drift by however long the
            // collector takes over each one.
            delay(60_000L)
        }
    }
}

/** The programmes of the channel playing, from a time on. */
class EpgSchedule(private val viewModel: PlayerViewModel) {
    /**
     * flatMapLatest drops the previous channel's guide flow whenever the channel changes, so a zap
     * never mixes two channels' programmes. No channel gives a single empty list. The guide id is
     * used when present, else the channel id, and Long.MAX_VALUE leaves the range open at the end.
     * fromMs is fixed when the flow is built and does not move forward with time.
     */
    fun observeFrom(fromMs: Long): Flow<List<EpgProgram>> = viewModel.currentChannel.flatMapLatest { channel ->
        if (channel == null) flowOf(emptyList())
        else viewModel.epgRepository.observeProgrammesForChannels(listOf(channel.epgId ?: channel.id), fromMs, Long.MAX_VALUE)
    }
}
