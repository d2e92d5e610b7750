/*
 * Drives the player screen. It reads a channel id and an optional start position, catch-up window
 * and recording file from the saved navigation arguments, resolves the channel, and starts
 * playback through PlayerManager. Playback is one of four kinds: a catch-up archive, a local file,
 * a resume prompt, or the live stream. The playing channel is held in one MutableStateFlow, and
 * most derived flows (category, title, programme, favourite state, up-next) map from it, so
 * switching channels only needs to set it. Zapping, typed channel numbers and seeks each wait on a
 * delayed job that the next key press restarts. Watch history gets an entry when a channel starts,
 * and progress is saved when it ends or the model is cleared.
 */
package com.brivetor.streamla.ui.screen.player

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import app.browse.buildBrowseLevel
import app.common.AudioSync
import app.common.sortChannels
import app.country.CatchupUrls
import app.player.state.ErrorState
import app.player.state.PlayerAction
import app.player.state.TrackSelectRunnable
import app.player2.BrowseEntry
import app.player2.BrowseLevel
import app.player2.CatchupSession
import app.player2.Category2
import app.player2.CategoryShortcut
import app.player2.ChannelPanel
import app.player2.FolderEntry
import app.player2.NextEpisode
import app.player2.ReminderAction
import app.player2.ReminderResolver
import app.player2.ErrorObserver
import app.player2.PlayerStateCollector2
import app.player2.PlayerSuspendLambda
import app.player2.UpNextState
import app.player2.channelListLoader
import app.player2.SeekState
import app.player2.ShortcutEntry
import app.player2.ShortcutSource
import app.player2.SpecialShortcut
import app.player2.SwitcherPin
import app.player2.loadNextEpisode
import app.prefs.FolderOverride
import app.prefs.StreamlaPreferences
import app.sorting.ChannelSortMode
import app.sync.ActiveProfileLookup
import app.sync.updateWatchProgress
import app.util.LoggingExceptionHandler
import com.brivetor.streamla.data.repository.ChannelRepository
import com.brivetor.streamla.data.repository.EpgRepository
import com.brivetor.streamla.data.repository.FavoriteRepository
import com.brivetor.streamla.data.repository.ProfileRepository
import com.brivetor.streamla.data.repository.RecordingRepository
import com.brivetor.streamla.data.repository.WatchHistoryRepository
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram
import com.brivetor.streamla.domain.model.WatchHistory
import com.brivetor.streamla.download.OfflineDownloadManager
import com.brivetor.streamla.player.PlayerManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class PlayerViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val channelRepository: ChannelRepository,
    val epgRepository: EpgRepository,
    val profileRepository: ProfileRepository,
    val watchHistoryRepository: WatchHistoryRepository,
    val recordingRepository: RecordingRepository,
    val favoriteRepository: FavoriteRepository,
    val playerManager: PlayerManager,
    val appPreferences: StreamlaPreferences,
    val offlineDownloadManager: OfflineDownloadManager,
) : ViewModel() {

    /**
     * Pending delayed seek. Each seekBy call cancels it, so only the last target is applied.
     */
    private var seekJob: Job? = null
    /**
     * Cancelled and cleared by clearReminderPrompt together with the prompt value.
     */
    private var reminderPromptJob: Job? = null
    /**
     * First the two-second timer that commits typed digits, then the coroutine that looks the
     * number up. cancelChannelNumber stops either one.
     */
    private var channelNumberJob: Job? = null
    /**
     * Delayed zap started by queueSwitch. cancelSwitch cancels it and clears the switch target.
     */
    private var switchJob: Job? = null
    /**
     * Loads a switcher source's channels. setShortcutSource does not relaunch it while it is still
     * active for an equal source. Hiding the switcher, opening it, or goBack cancels it.
     */
    var pinJob: Job? = null
    /**
     * The source pinJob was started for, compared by equality in setShortcutSource.
     */
    private var pinSource: ShortcutSource? = null

    /** Group whose channels are currently loaded into the zapping list. */
    var homeGroup: String? = null
    /**
     * Wall-clock time when the current channel began playing. While it is 0, recordWatchEnd does
     * nothing. recordWatchProgress subtracts it to get the time watched.
     */
    private var playStartedAt = 0L
    /**
     * Saved position offered by the resume prompt. loadChannel sets it only when the saved
     * position is over ten seconds.
     */
    var resumePositionMs = 0L

    /** Set while the screen is stopped and its player released; the next start plays the channel again. */
    var stoppedInBackground = false
    /**
     * Local file URI to resume from when the prompt is accepted, or null to resume the channel's
     * stream.
     */
    var resumeUrl: String? = null

    /**
     * Empty when the argument is missing, which loadChannel reports as no channel selected.
     */
    private val channelId: String = savedStateHandle.get<String>("channelId") ?: ""

    /**
     * -1 when absent. A value of 0 plays from the default position and a positive value starts
     * there; both skip the resume prompt.
     */
    private val startMs: Long = savedStateHandle.get<Long>("start") ?: -1L

    /**
     * Catch-up window bounds in epoch milliseconds. Catch-up is used only when the start is
     * non-negative and the end lies after it.
     */
    private val catchupStartMs: Long = savedStateHandle.get<Long>("catchupStart") ?: -1L
    private val catchupEndMs: Long = savedStateHandle.get<Long>("catchupEnd") ?: -1L

    /** A recording's file URI (the "recording" route), played in place of the channel's stream. */
    private val recordingFile: String? = savedStateHandle.get<String>("file")

    /**
     * Non-null while an archive window plays. playChannel, playCurrentChannel, seekBy and
     * recordWatchProgress each behave differently while it is set.
     */
    private val _catchupSession = MutableStateFlow<CatchupSession?>(null)

    val catchupSession: StateFlow<CatchupSession?> = _catchupSession.asStateFlow()

    private val _currentChannel = MutableStateFlow<Channel?>(null)

    val currentChannel: StateFlow<Channel?> = _currentChannel.asStateFlow()

    /** Per-channel audio delay in milliseconds. */
    val _audioDelay = MutableStateFlow(0)

    val audioDelay: StateFlow<Int> = _audioDelay.asStateFlow()

    /**
     * The playing channel's group after any folder override for its id is applied, so a channel
     * that was moved reports its new folder.
     */
    val currentCategory: StateFlow<String?> = combine(
        _currentChannel,
        appPreferences.channelFolderOverrides,
    ) { channel, overrides ->
        channel?.let { effectiveGroup(it, overrides) }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Title of the programme on air, falling back to the channel name when the guide has nothing.
     * flatMapLatest drops the previous channel's guide subscription.
     */
    val nowPlayingTitle: StateFlow<String?> = _currentChannel
        .flatMapLatest { channel ->
            if (channel == null) flowOf(null)
            else epgRepository.observeCurrentProgram(channel.id).map { it?.title ?: channel.name }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Channel chosen by stepChannel or queueSwitch but not yet tuned. stepChannel counts from it,
     * so repeated presses keep moving past the playing channel.
     */
    private val _switchTarget = MutableStateFlow<Channel?>(null)

    val switchTarget: StateFlow<Channel?> = _switchTarget.asStateFlow()

    /**
     * Guide entry on air on the pending switch target, or null when no switch is queued.
     */
    val switchTargetInfo = _switchTarget
        .flatMapLatest { target ->
            if (target == null) flowOf(null)
            else epgRepository.observeCurrentProgram(target.id)
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Last reminder choice, as a channel id and an action. Any non-null value clears the reminder
     * prompt through the collector in init, and it also feeds upNext.
     */
    val _reminderDecision = MutableStateFlow<Pair<String, ReminderAction>?>(null)

    private val _reminderPrompt = MutableStateFlow<Channel?>(null)

    /** The episode that follows the playing series channel (null for other channels). */
    val nextEpisodeState: StateFlow<NextEpisode?> = _currentChannel
        .distinctUntilChangedBy { it?.id }
        .mapLatest { channel -> loadNextEpisode(this, channel) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** Seconds left before the next episode starts; null while no countdown runs. */
    val countdown = MutableStateFlow<Int?>(null)

    /** The running next-episode countdown. */
    var countdownJob: Job? = null

    /**
     * Channel after the playing one in its group, from loadGroupChannels. It is reloaded only when
     * the channel id changes.
     */
    private val nextEpisode: StateFlow<Channel?> = _currentChannel
        .distinctUntilChangedBy { it?.id }
        .mapLatest { channel -> channel?.let { loadGroupChannels(it) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * ReminderResolver turns these five inputs into the up-next state. Any change to the channel,
     * next episode, playback info, reminder decision or countdown recomputes it.
     */
    val upNext: StateFlow<UpNextState?> = combine(
        _currentChannel,
        nextEpisodeState,
        playerManager.playbackInfoFlow,
        _reminderDecision,
        countdown,
    ) { channel, next, state, decision, seconds ->
        ReminderResolver(null).invoke(channel, next, state, decision, seconds, null) as UpNextState?
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Only the up-next channel's id, emitted when it changes.
     */
    val upNextChannelId: StateFlow<String?> = upNext
        .map { it?.channel?.id }
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Digits typed on the remote, at most four. Null while no number is being entered.
     */
    private val _channelNumberInput = MutableStateFlow<String?>(null)

    val channelNumberInput: StateFlow<String?> = _channelNumberInput.asStateFlow()

    /**
     * Programme on air on the playing channel, from programmeOnNow. recordWatchStart reads its
     * current value for the history entry's title.
     */
    val currentProgram = _currentChannel
        .flatMapLatest { channel ->
            if (channel == null) flowOf(null)
            else programmeOnNow(channel)
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * The message when the player state is an ErrorState, otherwise null.
     */
    val errorMessage = playerManager.playerStateFlow.map { (it as? ErrorState)?.message }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val playbackActive: StateFlow<Boolean> = combine(
        playerManager.isLoadingFlow,
        _currentChannel,
    ) { playing, channel -> playing && channel != null }
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    val _menuVisible = MutableStateFlow(false)

    val menuVisible: StateFlow<Boolean> = _menuVisible.asStateFlow()

    private val _switcherVisible = MutableStateFlow(false)

    val switcherVisible: StateFlow<Boolean> = _switcherVisible.asStateFlow()

    /**
     * Starts on the playing group with no channels and no focus until selectSwitcherPin fills it.
     */
    private val _switcherPin = MutableStateFlow(
        SwitcherPin(SpecialShortcut.playingGroup, emptyList(), null)
    )

    val switcherPin: StateFlow<SwitcherPin> = _switcherPin.asStateFlow()

    /** A switcher source whose channels came back empty: the groups show instead, with its message. */
    val pendingRequest = MutableStateFlow<ShortcutSource?>(null)

    /**
     * loadChannel and playChannel copy this list into _zappingSnapshot when a channel starts.
     */
    val _zappingList = MutableStateFlow<List<Channel>>(emptyList())

    /**
     * Copy of the zapping list taken when a channel starts. stepChannel and openChannelSwitcher
     * read this copy, which changes only at those moments.
     */
    val _zappingSnapshot = MutableStateFlow<List<Channel>>(emptyList())

    /**
     * Which switcher panel shows. goBack moves from CHANNELS to GROUPS, and opening the switcher
     * resets it to CHANNELS.
     */
    val _panel = MutableStateFlow(ChannelPanel.CHANNELS)

    val panel: StateFlow<ChannelPanel> = _panel.asStateFlow()

    /**
     * Key of the focused switcher item. It is cleared whenever the switcher hides, on goBack, and
     * on opening.
     */
    val _focusedKey = MutableStateFlow<String?>(null)

    val focusedKey: StateFlow<String?> = _focusedKey.asStateFlow()

    /**
     * Folder keys from the root of the folder tree down to the level being browsed; empty means
     * the root.
     */
    private val _browsePath = MutableStateFlow<List<String>>(emptyList())

    /**
     * Folder renames from preferences, read by lookup as original name to shown name.
     */
    private val customFolders: StateFlow<Map<String, String>> =
        appPreferences.liveTvFolderRenames.stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    /**
     * Shows the current category under its rename when one exists, otherwise unchanged. For
     * example, with the rename map News to Headlines, a channel in News gives Headlines.
     */
    val categoryFilter: StateFlow<String?> = combine(
        currentCategory,
        customFolders,
    ) { category, folders ->
        category?.let { folders[it] ?: it }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Level shown in the switcher's groups panel. buildBrowseLevel rebuilds it whenever the folder
     * tree, the renames, the path or the category filter change.
     */
    val browseLevel: StateFlow<BrowseLevel> = combine(
        channelRepository.observeFolderTree(),
        customFolders,
        _browsePath,
        categoryFilter,
        ::buildBrowseLevel,
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), BrowseLevel(null, emptyList(), emptyList()))

    val _infoVisible = MutableStateFlow(false)

    val infoVisible: StateFlow<Boolean> = _infoVisible.asStateFlow()

    val recordingsEnabled = appPreferences.recordingsEnabled

    /** Set while the player's record button has a recording of the current channel running. */
    val recordingActive = MutableStateFlow(false)

    /**
     * Follows the active profile's favourite ids, switching sets when the profile changes. It is
     * true only when a channel plays and its id is in the set.
     */
    val isFavourite: StateFlow<Boolean> = combine(
        _currentChannel,
        profileRepository.activeProfileId.flatMapLatest { profileId ->
            favoriteRepository.observeFavoriteIds(profileId)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptySet()),
    ) { channel, favourites ->
        channel != null && channel.id in favourites
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    /**
     * Written only by playChannel, which moves the channel being left to the front.
     */
    val _recentChannels = MutableStateFlow<List<Channel>>(emptyList())

    /** Channels played before the current one, newest first (at most five). */
    val recentChannels: StateFlow<List<Channel>> = _recentChannels.asStateFlow()

    /**
     * Set when loadChannel finds a recording or downloaded file to play.
     */
    private val _usingLocalFile = MutableStateFlow(false)

    /**
     * Raised by loadChannel for a movie or series with a saved position over ten seconds. In that
     * branch no playback is started.
     */
    val _resumePrompt = MutableStateFlow(false)

    val resumePrompt: StateFlow<Boolean> = _resumePrompt.asStateFlow()

    /**
     * A separate IO scope, not tied to viewModelScope. recordWatchProgress launches its write
     * here, so the call from onCleared still runs after viewModelScope is cancelled. The
     * SupervisorJob keeps one failed write from cancelling later ones.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + LoggingExceptionHandler())

    init {
        viewModelScope.launch {
            // Keep the zapping list in step with the playing channel's group.
            PlayerStateCollector2(this@PlayerViewModel)(this)
        }
        viewModelScope.launch {
            // On each channel change, loads that channel's stored delay (0 with no channel) and
            // passes it to AudioSync in microseconds, e.g. 250 ms becomes 250000.
            _currentChannel.collect { channel ->
                val delayMs = channel?.let { appPreferences.audioDelay(it.id) } ?: 0
                _audioDelay.value = delayMs
                AudioSync.offsetUs = delayMs * 1000L
            }
        }
        viewModelScope.launch {
            // Any reminder decision hides the reminder prompt.
            _reminderDecision.filterNotNull().collect {
                clearReminderPrompt()
            }
        }
        // The end of an item that has a next episode starts the up-next countdown.
        viewModelScope.launch { ErrorObserver(this@PlayerViewModel).run() }
        viewModelScope.launch {
            // Drops the focused key each time the switcher hides.
            _switcherVisible.collect { visible ->
                if (!visible) _focusedKey.value = null
            }
        }
    }

    /**
     * Programmes for the pinned switcher channels, fetched only while the switcher is visible.
     * Hiding it yields an empty list. Together, distinctUntilChanged and flatMapLatest restart the
     * lookup only when the channel list actually changes.
     */
    val programsForSwitcher = combine(_switcherPin, _switcherVisible) { pin, visible ->
        if (visible) pin.channels else emptyList()
    }
        .distinctUntilChanged()
        .flatMapLatest { channels -> flow<Map<String, EpgProgram>> { PlayerSuspendLambda(7, this@PlayerViewModel).invoke(this, channels) } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyMap())

    // Player settings flows
    val videoScaleMode = appPreferences.videoScaleMode

    val playbackSpeed = playerManager.playbackSpeed

    val playerIsLoading = playerManager.isLoadingFlow

    val playerIsBuffering = playerManager.isBufferingFlow

    val burnInProtectionEnabled = appPreferences.burnInProtectionEnabled

    val screensaverTimeoutMinutes = appPreferences.screensaverTimeoutMinutes

    val subtitleSize = appPreferences.subtitleSize

    val subtitleColor = appPreferences.subtitleColor

    val subtitleBgColor = appPreferences.subtitleBgColor

    /**
     * Pending seek target and its offset from where the burst of presses began. It is non-null
     * only during the 800 ms wait before seekBy applies it.
     */
    val _seekState = MutableStateFlow<SeekState?>(null)

    val seekState: StateFlow<SeekState?> = _seekState.asStateFlow()

    init {
        // Load the channel
        viewModelScope.launch {
            // Kotlin runs init blocks and property initialisers in declaration order, so this
            // launch comes after every flow that loadChannel touches.
            loadChannel()
        }
    }

    /**
     * Turns the navigation arguments into one playback start. Errors go to reportError and stop
     * early. The channel is published before playback so the derived flows follow it. The catch-up
     * check comes first and returns before playStartedAt and the history entry are set. An
     * explicit start wins over the resume prompt, and the prompt branch still records the watch
     * start without playing.
     */
    suspend fun loadChannel() {
        if (channelId.isBlank()) {
            playerManager.reportError("No channel selected")
            return
        }

        val channel = channelRepository.findByTvgId(channelId)
        if (channel == null) {
            playerManager.reportError("Channel not found")
            return
        }

        _currentChannel.value = channel
        _zappingSnapshot.value = _zappingList.value

        // Check for an offline (downloaded) local file first.
        val localUri = recordingFile ?: offlineDownloadManager.getPlayableUri(channelId)
        if (localUri != null) {
            _usingLocalFile.value = true
        }

        // A catch-up launch plays the provider's archive for the selected window
        // instead of the live stream.
        if (catchupStartMs >= 0 && catchupEndMs > catchupStartMs) {
            val archiveUrl = buildArchiveUrl(channel)
            if (archiveUrl == null) {
                playerManager.reportError("This channel's archive cannot be played.")
                return
            }
            // Must be set before playCurrentChannel, which checks it to substitute the archive URL
            // for the stream. The local URI is passed as null here.
            _catchupSession.value = CatchupSession(catchupStartMs, archiveUrl, catchupEndMs)
            playCurrentChannel(channel, null, C.TIME_UNSET)
            return
        }

        // An explicit start position skips the resume prompt.
        if (startMs >= 0) {
            playCurrentChannel(channel, localUri, if (startMs <= 0L) C.TIME_UNSET else startMs)
        } else if (channel.contentType == "MOVIE" || channel.contentType == "SERIES") {
            // Check for a saved position and ask before resuming.
            val savedPosition = watchHistoryRepository
                .getPlaybackPosition(ActiveProfileLookup(profileRepository), channelId)
            // Positions of ten seconds or less play from the beginning without asking. For
            // example, 8000 ms plays from the start, while 45000 ms shows the prompt.
            if (savedPosition != null && savedPosition > 10_000L) {
                resumePositionMs = savedPosition
                resumeUrl = localUri
                _resumePrompt.value = true
            } else {
                playChannelFromBeginning(channel, localUri)
            }
        } else {
            // Other content types play at the default position with no history lookup.
            playCurrentChannel(channel, localUri, C.TIME_UNSET)
        }

        playStartedAt = System.currentTimeMillis()
        // Record the watch start.
        viewModelScope.launch { recordWatchStart(channel) }
    }

    /** Builds the archive URL for the requested catch-up window, or null if the provider type is unsupported. */
    private fun buildArchiveUrl(channel: Channel): String? {
        // A channel without a catch-up type has no archive.
        val catchupType = channel.catchupType ?: return null
        val streamUrl = channel.streamUrl
        val catchupSource = channel.catchupSource
        val nowMs = System.currentTimeMillis()
        val zone = TimeZone.getDefault()
        val start = catchupStartMs
        val end = catchupEndMs
        // Each provider type builds the URL differently from the stream URL and the window bounds;
        // unknown types give null.
        return when (catchupType) {
            "append" -> if (catchupSource != null) {
                // Appends the filled template to the live stream URL. Without a template there is
                // no archive.
                streamUrl + CatchupUrls.fillTemplate(catchupSource, start, end, nowMs, zone)
            } else {
                null
            }
            "flussonic" -> {
                // Splits the stream URL with the provider pattern into base, file name and query.
                // A URL that does not match has no archive.
                val match = CatchupUrls.flussonicPattern.find(streamUrl) ?: return null
                val base = match.groupValues[1]
                val file = match.groupValues[2]
                val query = match.groupValues[3]
                val startSec = start / 1000
                val durationSec = (end - start) / 1000
                // A .m3u8 file becomes name-start-duration.m3u8 in seconds: index.m3u8 with a 3600
                // s window starting at 1700000000 gives index-1700000000-3600.m3u8. Other files
                // use timeshift_abs with the start only.
                val path = if (file.endsWith(".m3u8")) {
                    "${file.removeSuffix(".m3u8")}-$startSec-$durationSec.m3u8"
                } else {
                    "timeshift_abs-$startSec.ts"
                }
                "$base/$path$query"
            }
            "xc" -> {
                // Splits base, user, password, stream id and extension from the stream URL. An
                // empty extension makes the URL end in .ts.
                val match = CatchupUrls.xcPattern.find(streamUrl) ?: return null
                val base = match.groupValues[1]
                val user = match.groupValues[2]
                val password = match.groupValues[3]
                val streamId = match.groupValues[4]
                val extension = match.groupValues[5]
                // Whole minutes, at least one: a 30 s window gives 1 and a 125-minute window gives
                // 125.
                val durationMin = ((end - start) / 60_000L).coerceAtLeast(1L)
                val calendar = Calendar.getInstance(zone)
                calendar.timeInMillis = start
                // The start in the device's default zone as year-month-day:hour-minute. One is
                // added to Calendar.MONTH because it counts from zero.
                val stamp = String.format(
                    Locale.US,
                    "%04d-%02d-%02d:%02d-%02d",
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                )
                "$base/timeshift/$user/$password/$durationMin/$stamp/$streamId" +
                    (if (extension.isNotEmpty()) extension else ".ts")
            }
            "shift" -> {
                // Adds utc (the start) and lutc (now) in seconds, joined with & when the URL
                // already has a query.
                val separator = if (streamUrl.contains('?')) '&' else '?'
                "$streamUrl${separator}utc=${start / 1000}&lutc=${nowMs / 1000}"
            }
            "default" -> catchupSource?.let { CatchupUrls.fillTemplate(it, start, end, nowMs, zone) }
            else -> null
        }
    }

    /**
     * Reads the group's channel list once and returns the entry after the given channel. It
     * returns null when the channel is absent or last. The search runs on Dispatchers.Default.
     */
    private suspend fun loadGroupChannels(channel: Channel): Channel? {
        val channels = channelRepository.observeChannelsInCategory(channel.groupTitle).first()
        return withContext(Dispatchers.Default) {
            val index = channels.indexOfFirst { it.id == channel.id }
            if (index < 0) null else channels.getOrNull(index + 1)
        }
    }

    /**
     * Per-channel sort mode and direction. Each falls back to the global preference when no
     * per-channel value is stored, and the mode key goes through ChannelSortMode.fromKey.
     */
    private fun channelSortSettings(channelId: String): Pair<ChannelSortMode, Boolean> =
        (appPreferences.getChannelSortMode(channelId)
            ?: appPreferences.channelSortMode.value)
            .let(ChannelSortMode::fromKey) to
            (appPreferences.getChannelSortAscending(channelId)
                ?: appPreferences.channelSortAscending.value)

    /**
     * Fetches only what the chosen mode needs (recent history, favourite ids, or up to 500
     * most-watched ids) and passes empty collections for the rest to sortChannels.
     */
    suspend fun orderChannels(
        channels: List<Channel>,
        mode: ChannelSortMode,
        ascending: Boolean,
    ): List<Channel> {
        val profileId = ActiveProfileLookup(profileRepository)
        val recent = if (mode == ChannelSortMode.RECENTLY_PLAYED) {
            watchHistoryRepository.getRecentChannelFlow(profileId).first()
        } else {
            emptyList()
        }
        val favourites = if (mode == ChannelSortMode.FAVORITES_FIRST) {
            favoriteRepository.observeFavoriteIds(profileId).first()
        } else {
            emptySet()
        }
        val mostWatched = if (mode == ChannelSortMode.MOST_WATCHED) {
            // The DAO flow is read once and reduced to channel ids, keeping its row order.
            watchHistoryRepository.watchHistoryDao.getMostWatched(profileId, 500)
                .map { rows -> rows.map { it.channelId } }
                .first()
        } else {
            emptyList()
        }
        return sortChannels(channels, mode, ascending, recent, favourites, mostWatched)
    }

    fun playChannelFromBeginning(channel: Channel, localUri: String?) {
        playCurrentChannel(channel, localUri, C.TIME_UNSET)
    }

    /**
     * An override's target folder wins over the channel's own group title.
     */
    private fun effectiveGroup(channel: Channel, overrides: Map<String, FolderOverride>): String =
        overrides[channel.id]?.to ?: channel.groupTitle

    fun hideChannelSwitcher() {
        _switcherVisible.value = false
        // Hiding also stops any source still loading into the switcher.
        pinJob?.cancel()
    }

    /** Accumulates seek steps; the step grows with the number of repeated presses. */
    fun seekBy(direction: Int, repeatCount: Int) {
        val channel = _currentChannel.value
        // Live channels cannot seek unless an archive window is playing.
        if (channel != null && channel.isLive && _catchupSession.value == null) {
            return
        }
        // The step grows the longer the key is held: under 5 repeats it is 10 s, from 5 to 14
        // repeats 30 s, and from 15 on 60 s.
        val step = if (repeatCount < 5) 10_000L else if (repeatCount < 15) 30_000L else 60_000L
        val player = playerManager.player
        val position = if (player != null) player.currentPosition.coerceAtLeast(0L) else 0L
        val duration = playerManager.playbackInfoFlow.value.durationMs
        val pending = _seekState.value
        // The origin is where this burst of presses started: the pending target minus the offset
        // already accumulated, or the player position on the first press.
        val origin = if (pending != null) pending.target - pending.delta else position
        // Each press builds on the pending target, clamped to 0..duration, with no upper bound
        // while the duration is unknown. At 100 s, two forward 10 s presses give target 110 s then
        // 120 s, and delta 20 s.
        val target = (direction * step + (pending?.target ?: position))
            .coerceIn(0L, if (duration <= 0L) Long.MAX_VALUE else duration)
        _seekState.value = SeekState(target, target - origin)
        // Each press restarts the 800 ms wait, so the player seeks once after the presses stop,
        // and then the overlay clears.
        seekJob?.cancel()
        seekJob = viewModelScope.launch {
            delay(800L)
            playerManager.seekTo(target, false)
            _seekState.value = null
        }
    }

    fun appendChannelDigit(digit: Int) {
        // Digits outside 0..9 are ignored. take(4) keeps the first four, so a fifth is dropped.
        // Each digit restarts the two-second commit timer.
        if (digit >= 0 && digit < 10) {
            val current = _channelNumberInput.value
            _channelNumberInput.value = ((current ?: "") + digit).take(4)
            channelNumberJob?.cancel()
            channelNumberJob = viewModelScope.launch {
                delay(2_000L)
                commitChannelNumber()
            }
        }
    }

    /** Steps back from channels to groups, then up the folder path, then closes the switcher. */
    fun goBack() {
        pinJob?.cancel()
        _focusedKey.value = null
        if (_panel.value == ChannelPanel.CHANNELS) {
            _panel.value = ChannelPanel.GROUPS
        } else {
            val level = browseLevel.value
            if (level.path.isNotEmpty()) {
                _browsePath.value = level.path.dropLast(1)
            } else {
                hideChannelSwitcher()
            }
        }
    }

    fun onBrowseEntryClicked(entry: BrowseEntry) {
        // A folder is entered only if an entry with that key is in the current level. Either way,
        // no source is pinned.
        if (entry is FolderEntry) {
            val level = browseLevel.value
            if (level.entries.any { it.key == entry.key }) {
                _browsePath.value = level.path + entry.folderKey
            }
            return
        }
        // Categories are wrapped in a CategoryShortcut. Entries of other kinds do nothing.
        if (entry is Category2) {
            setShortcutSource(CategoryShortcut(entry))
        } else if (entry is ShortcutEntry) {
            setShortcutSource(entry.source)
        }
    }

    fun setShortcutSource(source: ShortcutSource) {
        // Choosing the source that is already loading does not restart it. Any other source
        // cancels the running load first.
        if (pinJob?.isActive == true && pinSource == source) return
        pinJob?.cancel()
        pinSource = source
        pinJob = viewModelScope.launch {
            channelListLoader(source, this@PlayerViewModel)
        }
    }

    /** Focuses the playing channel, or for recently played the first other channel, else the first one. */
    fun selectSwitcherPin(source: ShortcutSource, pinned: List<Channel>) {
        val currentId = _currentChannel.value?.id
        // For recently played the focus skips the channel already playing. Other sources focus the
        // playing channel if they contain it.
        val match = if (source == SpecialShortcut.recentlyPlayed) {
            pinned.firstOrNull { it.id != currentId }
        } else {
            pinned.firstOrNull { it.id == currentId }
        }
        // With no match the first channel is focused; an empty list leaves focus null.
        val focus = match?.id ?: pinned.firstOrNull()?.id
        _switcherPin.value = SwitcherPin(source, pinned, focus)
    }

    fun playChannel(channel: Channel) {
        // Choosing the playing channel does nothing unless an archive window plays; in that case
        // the same channel restarts live.
        if (_catchupSession.value == null && _currentChannel.value?.id == channel.id) {
            return
        }
        // The pending zap, reminder prompt and countdown are cleared before switching, so none of
        // them fires for the old channel.
        cancelSwitch()
        clearReminderPrompt()
        cancelCountdown()
        Log.i("StreamLA", "Playing channel: ${channel.name} [${channel.id}]")
        _catchupSession.value = null
        val previous = _currentChannel.value
        // Runs while _currentChannel still holds the channel being left, so its progress is saved
        // under that channel's id.
        recordWatchEnd()
        if (previous != null && previous.id != channel.id) {
            // Puts the previous channel first, removing older copies of it and of the new channel,
            // and keeps five. Recent list B, C while moving from A to C gives A, B.
            val recent = _recentChannels.value.toMutableList()
            recent.removeAll { it.id == previous.id || it.id == channel.id }
            recent.add(0, previous)
            _recentChannels.value = recent.take(5)
        }
        _currentChannel.value = channel
        _zappingSnapshot.value = _zappingList.value
        playerManager.playChannel(channel, C.TIME_UNSET)
        // Restarts the watch timer for the new channel.
        playStartedAt = System.currentTimeMillis()
        viewModelScope.launch { recordWatchStart(channel) }
    }

    fun recordWatchEnd() {
        // Nothing has started playing, so there is no progress to store.
        if (playStartedAt <= 0L) return
        recordWatchProgress()
        val channel = _currentChannel.value
        Log.d("StreamLA", "recordWatchEnd: channel=${channel?.id} pos=${playerManager.playbackInfoFlow.value.positionMs}")
    }

    fun remindAtEnd() {
        val channel = _currentChannel.value ?: return
        _reminderDecision.value = Pair(channel.id, ReminderAction.REMIND_AT_END)
    }

    fun recordWatchProgress() {
        // Nothing is written while an archive window plays.
        if (_catchupSession.value != null) return
        val channel = _currentChannel.value ?: return
        val state = playerManager.playbackInfoFlow.value
        val duration = state.durationMs
        // Without a positive duration there is no fraction to compute.
        if (duration <= 0L) return
        // Fraction watched, clamped to 0..1. For example, 30 minutes into a two-hour item gives
        // 0.25.
        val progress = (state.positionMs.toFloat() / duration).coerceIn(0f, 1f)
        // Wall-clock time since playback started, independent of the player position.
        val watchedMs = if (playStartedAt > 0L) System.currentTimeMillis() - playStartedAt else 0L
        val id = channel.id
        val position = state.positionMs
        // Values are captured before launching, and the write runs on the separate IO scope.
        scope.launch {
            updateWatchProgress(
                watchHistoryRepository,
                ActiveProfileLookup(profileRepository),
                id,
                progress,
                position,
                watchedMs,
            )
        }
    }

    fun setAudioDelay(delayMs: Int) {
        val channel = _currentChannel.value ?: return
        // Clamped to ±1500 ms, so 2000 is stored as 1500. It is saved per channel before AudioSync
        // gets the microsecond value.
        val clamped = delayMs.coerceIn(-1500, 1500)
        appPreferences.setAudioDelay(channel.id, clamped)
        _audioDelay.value = clamped
        AudioSync.offsetUs = clamped * 1000L
    }

    private fun cancelSwitch() {
        switchJob?.cancel()
        switchJob = null
        _switchTarget.value = null
    }

    fun openChannelSwitcher() {
        _menuVisible.value = false
        // When the switcher is already visible, only the menu is hidden.
        if (!_switcherVisible.value) {
            _panel.value = ChannelPanel.CHANNELS
            _browsePath.value = emptyList()
            _focusedKey.value = null
            pinJob?.cancel()
            val group = _currentChannel.value?.let {
                effectiveGroup(it, appPreferences.channelFolderOverrides.value)
            }
            // Reuse the zapping list when it already holds the playing channel's group.
            if (group != null && group == homeGroup && _zappingSnapshot.value.isNotEmpty()) {
                selectSwitcherPin(SpecialShortcut.playingGroup, _zappingSnapshot.value)
            } else {
                // Shows an empty playing-group pin at once, then loads its channels.
                selectSwitcherPin(SpecialShortcut.playingGroup, emptyList())
                setShortcutSource(SpecialShortcut.playingGroup)
            }
            _switcherVisible.value = true
        }
    }

    fun dismissReminder() {
        val channel = _currentChannel.value ?: return
        clearReminderPrompt()
        cancelCountdown()
        // Recorded after the prompt and countdown are cleared, for the playing channel only.
        _reminderDecision.value = Pair(channel.id, ReminderAction.DISMISSED)
    }

    /** Opens the channel switcher on the recently played channels (the history source, listed as "Recently Played"). */
    fun showRecentlyPlayed() {
        // The switcher opens on the playing group first, then the source swaps to recently played.
        openChannelSwitcher()
        setShortcutSource(SpecialShortcut.recentlyPlayed)
    }

    /** Leaves catch-up and plays the current channel live again. */
    fun jumpToLive() {
        val channel = _currentChannel.value ?: return
        // playChannel restarts the same channel only while a catch-up session is active; otherwise
        // this call does nothing.
        playChannel(channel)
    }

    /** Stops the next-episode countdown and hides it. */
    fun cancelCountdown() {
        countdownJob?.cancel()
        countdownJob = null
        countdown.value = null
    }

    /** Plays the next episode once its countdown has run out. */
    fun onCountdownFinished(channel: Channel) {
        // Forgets the job before playChannel, whose cancelCountdown would otherwise cancel it.
        countdownJob = null
        playChannel(channel)
    }

    /** Hides the player menu and the channel switcher. */
    fun hideOverlays() {
        _menuVisible.value = false
        hideChannelSwitcher()
    }

    /** Selects the audio track after the selected one, wrapping to the first. */
    fun cycleAudioTrack() {
        val tracks = playerManager.audioTracks.value
        if (tracks.isEmpty()) return
        // Index after the selected track, wrapping around. With none selected, indexOfFirst gives
        // -1 and the first track is chosen. With three tracks and index 2 selected it gives 0.
        val next = (tracks.indexOfFirst { it.isSelected } + 1) % tracks.size
        playerManager.retryHandler.post(TrackSelectRunnable(playerManager, next, 0))
    }

    /** Steps subtitles through off and each text track in turn. */
    fun cycleSubtitles() {
        val tracks = playerManager.textTracks.value
        // After the last track, next equals the track count and -1 turns subtitles off. With none
        // selected, the first track is chosen.
        val next = tracks.indexOfFirst { it.selected } + 1
        playerManager.selectSubtitleTrack(if (next < tracks.size) next else -1)
    }

    fun showMenu() {
        // The menu and the switcher are not shown together.
        if (_switcherVisible.value) {
            hideChannelSwitcher()
        }
        _menuVisible.value = true
    }

    fun cancelChannelNumber() {
        // Drops the typed digits without tuning anything.
        channelNumberJob?.cancel()
        channelNumberJob = null
        _channelNumberInput.value = null
    }

    fun playCurrentChannel(channel: Channel, localUri: String?, startPositionMs: Long) {
        // Archive playback wins over a local file, which wins over the channel's stream. The
        // archive plays through a copy of the channel with its stream URL replaced.
        val catchup = _catchupSession.value
        if (catchup != null) {
            playerManager.playChannel(channel.copy(streamUrl = catchup.streamUrl), startPositionMs)
        } else if (localUri != null) {
            playerManager.play(localUri, startPositionMs)
        } else {
            playerManager.playChannel(channel, startPositionMs)
        }
    }

    fun commitChannelNumber() {
        // The buffer and timer are cleared before the lookup, so a new digit starts a fresh
        // number. The lookup runs as channelNumberJob, so cancelChannelNumber can still stop it.
        val input = _channelNumberInput.value ?: return
        channelNumberJob?.cancel()
        channelNumberJob = null
        _channelNumberInput.value = null
        val number = input.toIntOrNull()
        if (number != null) {
            channelNumberJob = viewModelScope.launch {
                // A number with no matching live channel does nothing.
                channelRepository.getLiveChannelByNumber(number)?.let { playChannel(it) }
            }
        }
    }

    /**
     * OK, space or the remote's play/pause: a channel number being typed is tuned at once;
     * otherwise play and pause toggle.
     */
    fun confirmSelection() {
        if (_channelNumberInput.value != null) commitChannelNumber() else togglePlayPause()
    }

    fun stepChannel(step: Int) {
        // Steps through the snapshot, starting from the pending target. mod wraps both ways, so
        // index 0 with step -1 among 10 channels goes to index 9. Nothing happens with fewer than
        // two channels or when the current one is not in the list.
        val channels = _zappingSnapshot.value
        val current = _switchTarget.value ?: _currentChannel.value ?: return
        val index = channels.indexOfFirst { it.id == current.id }
        if (index >= 0 && channels.size >= 2) {
            queueSwitch(channels[(index + step).mod(channels.size)])
        }
    }

    private fun clearReminderPrompt() {
        reminderPromptJob?.cancel()
        reminderPromptJob = null
        _reminderPrompt.value = null
    }

    fun togglePlayPause() {
        PlayerAction(playerManager, 5).run()
    }

    fun queueSwitch(channel: Channel) {
        // Shows the target at once and tunes it after 1.5 s. Each call restarts the wait, so only
        // the last target of a quick series plays.
        _switchTarget.value = channel
        switchJob?.cancel()
        switchJob = viewModelScope.launch {
            delay(1500)
            playChannel(channel)
        }
    }

    private suspend fun recordWatchStart(channel: Channel) {
        // Inserts a history row for the active profile, taking the programme title from
        // currentProgram's value at this moment.
        watchHistoryRepository.insertEntry(WatchHistory(
            profileId = ActiveProfileLookup(profileRepository),
            channelId = channel.id,
            channelName = channel.name,
            programTitle = currentProgram.value?.title,
            logoUrl = channel.logoUrl,
            streamUrl = channel.streamUrl,
            contentType = channel.contentType,
        ))
    }

    override fun onCleared() {
        // Saves progress first, then resets the shared audio offset so it does not carry over,
        // then releases the player.
        recordWatchEnd()
        AudioSync.offsetUs = 0L
        playerManager.release()
    }

    /** The programme on air on [channel]: the first commit's guide pipeline (PlayerSuspendLambda case 5, the guide and the minute clock). */
    @Suppress("UNCHECKED_CAST")
    private fun programmeOnNow(channel: Channel): Flow<EpgProgram?> =
        flow<Any?> { PlayerSuspendLambda(5, this@PlayerViewModel).invoke(this, channel) }
            .map { list -> (list as List<EpgProgram>?)?.firstOrNull { it.startTime <= System.currentTimeMillis() } }

    companion object {
        /**
         * Speed choices from 0.75x to 2x, in ascending order.
         */
        val PLAYBACK_SPEEDS: List<Float> = listOf(0.75f, 1.0f, 1.25f, 1.5f, 2.0f)
    }
}

/** The programme on air on [channelId], re-read as the guide changes and every minute. */
private fun EpgRepository.observeCurrentProgram(channelId: String): Flow<EpgProgram?> =
    observeProgrammes(channelId).map { list -> list.firstOrNull { it.startTime <= System.currentTimeMillis() } }
