/*
 * Adds short names over the home view model's repositories and their DAOs, thin wrappers over the
 * channel and EPG repositories' observe calls, and two flow operators. loadChannelFlow runs
 * LoadChannelFlow for each upstream value through transformLatest, so a new value cancels the
 * collection still running for the previous one; the result is cast unchecked to the caller's R.
 * programmesOnNow recomputes whenever either the programme map or the clock emits, with
 * EpgProgramLookup(1) as the combining function. Velocity.a packs x's float bits into the high 32
 * bits and y's into the low 32. y is masked because toLong sign-extends, so x = 1.0f (0x3F800000)
 * and y = -1.0f (0xBF800000) give 0x3F800000BF800000.
 */
package app.ui.home

import androidx.compose.ui.unit.Velocity
import com.brivetor.streamla.data.db.dao.FavoriteListDao
import com.brivetor.streamla.data.db.dao.WatchHistoryDao
import com.brivetor.streamla.data.repository.ChannelRepository
import com.brivetor.streamla.data.repository.EpgRepository
import com.brivetor.streamla.data.repository.FavoriteRepository
import com.brivetor.streamla.data.repository.WatchHistoryRepository
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram
import com.brivetor.streamla.ui.screen.home.HomeViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest

/*
 * The names the first commit's LoadChannelFlow and EpgProgramLookup read on the live home's view
 * model and repositories, over the members that do those jobs, and the view model's flows that run
 * through them.
 */

/** The watch history the home's recent and most-watched channels come from. */
val HomeViewModel.watchHistory: WatchHistoryRepository get() = watchHistoryRepository

/** The favourite lists the home's favourites come from. */
val HomeViewModel.favorites: FavoriteRepository get() = favoriteRepository

/** The live channels the active profile watched lately (the home's Recently Watched). */
val HomeViewModel.continueWatching: Flow<List<Channel>> get() = recentlyWatched

/**
 * Exposes the repository's watchHistoryDao under the name dao; being internal, only this module
 * sees it.
 */
internal val WatchHistoryRepository.dao: WatchHistoryDao get() = watchHistoryDao

/**
 * Same for favourite lists: favoriteListDao under the name dao, visible only within this module.
 */
internal val FavoriteRepository.dao: FavoriteListDao get() = favoriteListDao

/** The channels of [category], with moved and hidden channels applied. */
fun ChannelRepository.loadChannelsForCategory(category: String): Flow<List<Channel>> = observeChannelsInCategory(category)

/** The guide's programmes of the EPG ids [epgIds] airing between [fromMs] and [toMs]. */
fun EpgRepository.getProgrammes(epgIds: List<String>, fromMs: Long, toMs: Long): Flow<List<EpgProgram>> =
    observeProgrammesForChannels(epgIds, fromMs, toMs)

/** A drag velocity's packed x and y (R8's unboxed value of [Velocity]). */
internal val Velocity.a: Long get() = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

/**
 * This flow's latest value run through the first commit's [LoadChannelFlow] body of [kind] (0 recent
 * ids, 1 favourite ids, 2 most-watched ids, 3 recent live ids: of a profile id; 4 a category's
 * channels; 5 the guide window's programmes, of channels paired with the window's start).
 */
@Suppress("UNCHECKED_CAST")
fun <R> Flow<Any?>.loadChannelFlow(viewModel: HomeViewModel, kind: Int): Flow<R> =
    transformLatest<Any?, Any?> { value -> LoadChannelFlow(viewModel, kind).collectWith(this, value) } as Flow<R>

/** What each EPG id of [programmes] airs at the latest [now] (the first commit's [EpgProgramLookup] 1). */
@Suppress("UNCHECKED_CAST")
fun programmesOnNow(programmes: Flow<Map<String, List<EpgProgram>>>, now: Flow<Long>): Flow<Map<String, EpgProgram>> =
    combine(programmes, now, EpgProgramLookup(1)) as Flow<Map<String, EpgProgram>>
