package com.brivetor.streamla.ui.screen.start

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.StreamlaPreferences
import com.brivetor.streamla.data.db.entity.UserProfileEntity
import com.brivetor.streamla.data.repository.ChannelRepository
import com.brivetor.streamla.data.repository.PlaylistRepository
import com.brivetor.streamla.data.repository.ProfileRepository
import com.brivetor.streamla.data.repository.WatchHistoryRepository
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.Playlist
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ui.start.ProfilesRoute
import ui.start.loadProfilesCoroutine
import ui.start.loadWatchHistoryCoroutine
import ui.start.resolveStartRouteCoroutine

/**
 * Supplies the state used to decide where the app opens.
 */
@HiltViewModel
class StartViewModel @Inject constructor(
    playlistRepository: PlaylistRepository,
    val profileRepository: ProfileRepository,
    val watchHistoryRepository: WatchHistoryRepository,
    private val channelRepository: ChannelRepository,
    appPreferences: StreamlaPreferences,
) : ViewModel() {

    /**
     * Emits true until the first list arrives, so the start screen does not route to playlist
     * setup before the repository has loaded; after that it is true only when at least one
     * playlist exists.
     */
    val playlists = playlistRepository.getAll()
        .map { it.isNotEmpty() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), true)

    init {
        viewModelScope.launch {
            loadProfilesCoroutine(this@StartViewModel)
        }
    }

    /**
     * Starts as true, so the profile step is not shown before preferences and profiles have both
     * emitted at least once.
     */
    val activeProfile = combine(
        appPreferences.flixProfileChosen,
        profileRepository.userProfileDao.getAll(),
    ) { isFlixProfileChosen, profiles ->
        nativeFlixResolveActiveProfile(profiles, isFlixProfileChosen)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), true)

    /**
     * Null until all five flows have emitted, so the caller can tell that no start route has been
     * chosen yet.
     */
    val startupState = combine(
        playlistRepository.getAll().map { it.firstOrNull() },
        appPreferences.startupCategory,
        appPreferences.resumeLastChannel,
        appPreferences.flixProfileChosen,
        profileRepository.userProfileDao.getAll(),
        ::nativeFlixStartRouteDecisionPipeline,
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /** The channel [StartupState.lastChannelId] names, to resume it on launch. */
    suspend fun findChannel(channelId: String): Channel? = channelRepository.findByTvgId(channelId)

    /**
     * Live channels count when they survive [ChannelRepository.removeHiddenChannels];
     * other channels only when [includeOffAir] is set and the current channel filter returns false for them.
     */
    private suspend fun isChannelAvailable(streamId: String, includeOffAir: Boolean): Boolean {
        val ch = channelRepository.findByTvgId(streamId) ?: return false
        // Off-air channels count only when includeOffAir is set and the filter from the current
        // settings rejects them; the settings flow is read once per call.
        if (!ch.isLive) return includeOffAir && !channelRepository.observeHiddenChannelFilter().first()(ch)
        return channelRepository.removeHiddenChannels(listOf(ch)).isNotEmpty()
    }

    /** True when no profile has to be picked: one was chosen before, or there is at most one. */
    private fun nativeFlixResolveActiveProfile(profiles: List<UserProfileEntity>, isFlixProfileChosen: Boolean): Boolean =
        isFlixProfileChosen || profiles.size <= 1

    /**
     * The start state from the five settings flows; the last channel is offered only while resume
     * is on and the channel is still available.
     */
    private suspend fun nativeFlixStartRouteDecisionPipeline(
        playlist: Playlist?,
        startupCategory: String?,
        resumeLastChannel: Boolean,
        isFlixProfileChosen: Boolean,
        profiles: List<UserProfileEntity>,
    ): StartupState = StartupState(
        hasPlaylist = playlist != null,
        profileResolved = nativeFlixResolveActiveProfile(profiles, isFlixProfileChosen),
        startupCategory = startupCategory,
        lastChannelId = if (resumeLastChannel) resumeRoute(profiles, isFlixProfileChosen)?.url else null,
    )

    /**
     * The first commit's start route over the history entry of the channel last watched: that channel
     * while the profile is settled and the channel still available.
     */
    private suspend fun resumeRoute(profiles: List<UserProfileEntity>, isFlixProfileChosen: Boolean): ProfilesRoute? {
        val entry = loadWatchHistoryCoroutine(this)?.let { "player/" + Uri.encode(it) }
        val profileSettled = nativeFlixResolveActiveProfile(profiles, isFlixProfileChosen)
        return resolveStartRouteCoroutine(this, profileSettled, entry, profiles.isNotEmpty(), false, true) as? ProfilesRoute
    }

    companion object {
        /** Whether [viewModel] may resume the channel [streamId] (its private check). */
        suspend fun isChannelAvailable(viewModel: StartViewModel, streamId: String, includeOffAir: Boolean): Boolean =
            viewModel.isChannelAvailable(streamId, includeOffAir)
    }
}
