/*
 * Backs the settings screen by turning DAO queries and preference flows into StateFlows, mostly
 * through stateIn with a five second WhileSubscribed window, and by running the screen's actions
 * in viewModelScope. The playlists, category lists, folder tree and the selected playlist's
 * channels feed the move methods. Each of these reads a current StateFlow value, moves one id and
 * saves the new order. Restore errors, playlist and global actions and guide download requests all
 * write into the single backupState, so the latest writer wins. A restore runs on IO, and only
 * when it returns normally does restartApp schedule a relaunch and end the process.
 */
package com.brivetor.streamla.ui.screen.settings

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import folders.FolderNode
import device.DeviceInfo
import app.prefs.StreamlaPreferences
import app.sync.Progress
import app.sync.ChannelSuspendBody
import app.sync.BackupInfo
import app.sync.EpgProbe
import app.sync.RestoreBackup2
import app.settings.ui.ErrorState
import app.settings.ui.IdleState
import app.settings.ui.SuccessState
import app.settings.ui.RunWithProgressJob
import app.settings.ui.CrashLogClearer
import app.settings.ui.CrashLogLoader
import app.di.CrashReport
import app.settings.ui.UiState
import com.brivetor.streamla.data.repository.BackupRepository
import com.brivetor.streamla.data.repository.ChannelRepository
import com.brivetor.streamla.data.repository.EpgRepository
import com.brivetor.streamla.data.repository.EpgSync
import com.brivetor.streamla.data.repository.PlaylistRepository
import com.brivetor.streamla.data.repository.PlaylistSync
import com.brivetor.streamla.data.repository.ProfileRepository
import com.brivetor.streamla.data.repository.TmdbCacheRepository
import com.brivetor.streamla.domain.model.Category
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.update.AppUpdater
import com.brivetor.streamla.worker.WorkScheduler
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class SettingsViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    val playlistRepository: PlaylistRepository,
    val epgRepository: EpgRepository,
    val appPreferences: StreamlaPreferences,
    val workScheduler: WorkScheduler,
    val tmdbCache: TmdbCacheRepository,
    val channelRepository: ChannelRepository,
    val epgSync: EpgSync,
    val backupRepository: BackupRepository,
    val appUpdater: AppUpdater,
    val playlistSync: PlaylistSync,
    profileRepository: ProfileRepository,
) : ViewModel() {

    // Last channel order saved by a drag, reused while it still matches the shown channels.
    var channelOrder: List<String>? = null

    /**
     * Only the active profile's name is kept. It is null when no profile is active and before the
     * first emission.
     */
    val activeProfile = profileRepository.userProfileDao.getActive()
        .map { entity -> entity?.toDomain() }
        .map { profile -> profile?.name }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)
    val updaterState = appUpdater.progress

    val playlists = playlistRepository.playlistDao.getAll()
        .map { entities -> entities.map { it.toDomain() } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Counts are recomputed on every playlist edit, as an import or refresh stores its row's count
     * after its channels; mapLatest drops a count pass that a newer id list overtakes.
     */
    val playlistSummary = playlists
        .map { list -> list.map { it.id } }
        .mapLatest { ids -> ids.associateWith { id -> playlistRepository.channelDao.getCountByPlaylist(id) } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyMap())

    /**
     * This is a shared result slot: restore, restart, playlist and global actions and guide
     * requests all overwrite it.
     */
    val backupState = MutableStateFlow<UiState>(IdleState.instance)
    val backupStatus: StateFlow<UiState> = backupState.asStateFlow()

    /**
     * Categories whose groupTitle is in the hidden set are dropped. The filter reruns on
     * Dispatchers.Default whenever either the counted rows or the hidden set changes.
     */
    val flixCategories = combine(
        channelRepository.channelDao.getFlixCategoriesWithCount(),
        channelRepository.appPreferences.hiddenFlixCategories,
    ) { categories, hidden -> categories.filterNot { it.groupTitle in hidden } }
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val hiddenCategories = appPreferences.hiddenFlixCategories

    val flixCategoryQueryState = MutableStateFlow("")
    val flixCategoryQuery: StateFlow<String> = flixCategoryQueryState.asStateFlow()

    val liveCategories = channelRepository.channelDao.getLiveCategoriesWithCount()
        .map { rows -> rows.map { Category(it.groupTitle, it.count) } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val hiddenLiveCategories = appPreferences.hiddenLiveTvSubcategories

    val liveCategoryQueryState = MutableStateFlow("")
    val liveCategoryQuery: StateFlow<String> = liveCategoryQueryState.asStateFlow()

    /**
     * This is the folder tree as observed, without pin sorting. moveFavorite and moveSubcategory
     * read their keys and children from it.
     */
    val favoriteChannels = channelRepository.observeFolderTree()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * sortedByDescending on a Boolean puts pinned folders first and, being stable, keeps the
     * original order inside each group: A, B, C with C pinned gives C, A, B. folderLayout is
     * combined only so that a layout change re-emits the list.
     */
    val folderTree = combine(
        channelRepository.observeFolderTree(),
        channelRepository.appPreferences.pinnedFolders,
        channelRepository.appPreferences.folderLayout,
    ) { folders, pinned, _ -> folders.sortedByDescending { it.key in pinned } }
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val folderMode = appPreferences.folderMode
    val folderLayout = appPreferences.folderLayout
    /**
     * This is the same flow object as hiddenLiveCategories under a second name.
     */
    val liveCategoryExclusions = hiddenLiveCategories
    val startupScreen = appPreferences.startupCategory

    val selectedPlaylist = MutableStateFlow<String?>(null)
    val selectedPlaylistId: StateFlow<String?> = selectedPlaylist.asStateFlow()

    /**
     * transformLatest cancels the body running for an older selection when a new playlist id
     * arrives, so only the newest selection emits channels. The cast gives the body the lambda
     * type that transformLatest expects.
     */
    val channelList = selectedPlaylist
        .transformLatest(ChannelSuspendBody(3, this, null) as suspend FlowCollector<List<Channel>>.(String?) -> Unit)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Built in init from the movie categories and flixMovieCategoryOrder. moveCategory with live
     * set reorders and saves this list.
     */
    val liveCategoriesSorted: StateFlow<List<String>>
    val seriesCategoriesSorted: StateFlow<List<String>>
    val categorySortMode = appPreferences.categorySortMode
    val visibleMovieCategories: StateFlow<List<String>>
    val visibleSeriesCategories: StateFlow<List<String>>

    /**
     * Property initializers and init blocks run in declaration order, so appPreferences and
     * hiddenCategories are already set here. The two stateIn sources are each shared by a sorted
     * flow and a visible flow, so each DAO query has one upstream.
     */
    init {
        val movieCategories = channelRepository.channelDao.getMovieCategories()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
        val seriesCategories = channelRepository.channelDao.getSeriesCategories()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
        // Example: available [News, Sport, Kids], saved [Sport, Old], hidden {Kids}. Old is
        // dropped as unavailable, Sport leads, News is appended after it and Kids is removed,
        // giving [Sport, News].
        liveCategoriesSorted = sharedFlow(movieCategories, appPreferences.flixMovieCategoryOrder)
        seriesCategoriesSorted = sharedFlow(seriesCategories, appPreferences.flixSeriesCategoryOrder)
        // This filters by the same hidden set that sharedFlow uses, but it keeps the DAO order
        // instead of the saved order.
        visibleMovieCategories = combine(movieCategories, hiddenCategories) { categories, hidden ->
            categories.filterNot { it in hidden }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
        visibleSeriesCategories = combine(seriesCategories, hiddenCategories) { categories, hidden ->
            categories.filterNot { it in hidden }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
    }

    val cacheEntriesState = MutableStateFlow<List<String>>(emptyList())
    val cacheEntries: StateFlow<List<String>> = cacheEntriesState.asStateFlow()

    /**
     * The value is read once, when the view model is built, and nothing in this class writes
     * deviceInfoState afterwards.
     */
    val deviceInfoState = MutableStateFlow(DeviceInfo.current())
    val deviceInfo = deviceInfoState.asStateFlow()

    val autoPlay = appPreferences.autoplayNextEnabled
    val playerEngine = appPreferences.playerEngine
    val hardwareDecoding = appPreferences.hardwareDecoding
    val bufferSize = appPreferences.bufferSize
    val aspectRatio = appPreferences.videoScaleMode
    val audioLanguage = appPreferences.preferredAudioLanguage
    val subtitleLanguage = appPreferences.preferredSubtitleLanguage
    val subtitlesEnabled = appPreferences.subtitlesEnabled
    val epgTimeShift = appPreferences.epgOffsetMinutes
    val epgRefreshHours = appPreferences.epgUpdateInterval
    val theme = appPreferences.themeMode
    val uiScale = appPreferences.uiScale
    val clockFormat = appPreferences.clockFormat
    val showChannelNumbers = appPreferences.showChannelNumbers
    val parentalControl = appPreferences.parentalControl
    val lockAdultCategories = appPreferences.lockAdultCategories
    val epgDaysToKeep = appPreferences.epgDaysToKeep
    val epgAutoUpdate = appPreferences.epgAutoUpdate

    val liveCategoryNames = liveCategories
        .map { categories -> categories.map { it.name } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val playlistAutoUpdate = appPreferences.playlistAutoUpdate
    val playlistUpdateInterval = appPreferences.playlistUpdateInterval
    val updateOnStart = appPreferences.updateOnStart
    val rememberLastChannel = appPreferences.resumeLastChannel
    val hideAllChannels = appPreferences.hideAllChannels
    val showHiddenLiveTv = appPreferences.showHiddenLiveTv
    val showHiddenMovies = appPreferences.showHiddenMovies
    val showHiddenSeries = appPreferences.showHiddenSeries
    val recentlyAddedLimit = appPreferences.recentlyAddedLimit
    val liveTvViewMode = appPreferences.liveTvViewMode
    val flixMoviesViewMode = appPreferences.flixMoviesViewMode
    val flixSeriesViewMode = appPreferences.flixSeriesViewMode
    val screensaverTimeoutMinutes = appPreferences.screensaverTimeoutMinutes
    val burnInProtectionEnabled = appPreferences.burnInProtectionEnabled
    val externalPlayerLabel = appPreferences.externalPlayerLabel
    val externalPlayerPackage = appPreferences.externalPlayerPackage
    val downloadWifiOnly = appPreferences.downloadWifiOnly

    /** The Movies and Series categories with their title counts, hidden ones included. */
    val flixCategoryCounts = channelRepository.channelDao.getFlixCategoriesWithCount()
        .map { rows -> rows.map { Category(it.groupTitle, it.count) } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /** Crash reports saved on this device, as CrashLogLoader last read them. */
    val crashReportsState = MutableStateFlow<List<CrashReport>>(emptyList())
    val crashReports: StateFlow<List<CrashReport>> = crashReportsState.asStateFlow()

    /** The memory line of the diagnostics row, read with the crash reports. */
    val memoryUsageState = MutableStateFlow("")
    val memoryUsage: StateFlow<String> = memoryUsageState.asStateFlow()

    /** Asks the update server for the latest release; the outcome lands in updaterState. */
    fun checkForUpdates() {
        viewModelScope.launch { appUpdater.checkForUpdate() }
    }

    /** How many titles the Recently Added row holds. */
    fun setRecentlyAddedLimit(limit: Int) {
        // apply writes SharedPreferences asynchronously. Setting the in-memory state right after
        // lets observers update without waiting for the disk write.
        appPreferences.prefs.edit().putInt("recently_added_limit", limit).apply()
        appPreferences.recentlyAddedLimitState.value = limit
    }

    /** Whether downloads wait for Wi-Fi. */
    fun setDownloadWifiOnly(wifiOnly: Boolean) {
        // Same pattern as setRecentlyAddedLimit: persist with apply, then update the state
        // directly.
        appPreferences.prefs.edit().putBoolean("download_wifi_only", wifiOnly).apply()
        appPreferences.downloadWifiOnlyState.value = wifiOnly
    }

    /** Downloads the selected playlist again in the background; with none selected, nothing. */
    fun refreshActivePlaylist() {
        selectedPlaylist.value?.let { workScheduler.syncPlaylist(it) }
    }

    /** Reads the crash reports and the memory summary again. */
    fun refreshCrashes() {
        // The loader runs on Dispatchers.IO with this view model passed in, so it can fill
        // crashReportsState and memoryUsageState.
        viewModelScope.launch(Dispatchers.IO) { CrashLogLoader(this@SettingsViewModel, null).invokeSuspend(Unit) }
    }

    /** Deletes the saved crash reports. */
    fun clearCrashLog() {
        viewModelScope.launch(Dispatchers.IO) { CrashLogClearer(this@SettingsViewModel, null).invokeSuspend(Unit) }
    }
    val resumePlayback = appPreferences.resumePlayback
    val seekStep = appPreferences.seekStep

    /** What checking a guide link found; null until a link is checked. */
    val epgProbeState = MutableStateFlow<EpgProbe?>(null)
    val epgProbe: StateFlow<EpgProbe?> = epgProbeState.asStateFlow()

    /** True while a guide link is being checked. */
    val epgCheckingState = MutableStateFlow(false)
    val epgChecking: StateFlow<Boolean> = epgCheckingState.asStateFlow()

    /** Programmes in the guide, counted by loadEpgState. */
    val epgCountState = MutableStateFlow(0)
    val epgCount: StateFlow<Int> = epgCountState.asStateFlow()

    val tmdbCacheSizeState = MutableStateFlow(0)
    val tmdbCacheSize: StateFlow<Int> = tmdbCacheSizeState.asStateFlow()

    init {
        // The cache count is read once, at construction; no other line in this class writes
        // tmdbCacheSizeState.
        viewModelScope.launch { tmdbCacheSizeState.value = tmdbCache.count() }
        // Every construction starts an update check. This block does not read autoCheckUpdates.
        viewModelScope.launch { appUpdater.checkForUpdate() }
    }

    val updateMessageState = MutableStateFlow<String?>(null)
    val updateMessage: StateFlow<String?> = updateMessageState.asStateFlow()

    val checkingUpdateState = MutableStateFlow(false)
    val checkingUpdate: StateFlow<Boolean> = checkingUpdateState.asStateFlow()

    val autoCheckUpdates = appPreferences.autoCheckUpdates

    val pendingActionState = MutableStateFlow<BackupInfo?>(null)
    val pendingAction: StateFlow<BackupInfo?> = pendingActionState.asStateFlow()

    val restoreErrorState = MutableStateFlow<String?>(null)
    val restoreError: StateFlow<String?> = restoreErrorState.asStateFlow()

    val restoringState = MutableStateFlow(false)
    val restoring: StateFlow<Boolean> = restoringState.asStateFlow()

    /** How far a backup being read has got, 0 to 1; null when none is read. */
    val restoreProgressState = MutableStateFlow<Float?>(null)
    val restoreProgress: StateFlow<Float?> = restoreProgressState.asStateFlow()

    /** The guide download as collectSettingsFlow last read it from EpgSync.progressFlow: how far (0 to 1), */
    val restartProgress = mutableFloatStateOf(0f)

    /** what it is doing or what it brought, */
    val restartMessage = mutableStateOf<String?>(null)

    /** whether it still runs, */
    val isRestartRunning = mutableStateOf(false)

    /** and why it failed. */
    val restartError = mutableStateOf<String?>(null)

    /** Runs a backup job with the screen busy and message shown, then shows its result. */
    fun launchWithProgress(message: String, block: suspend () -> UiState) {
        viewModelScope.launch { RunWithProgressJob(this@SettingsViewModel, message, block)() }
    }

    fun saveIntSetting(key: String, value: Int = 0, extra: Int? = null) {
        // The arguments go to moveFolderChild unchanged; value defaults to 0 and extra to null.
        appPreferences.moveFolderChild(key, value, extra)
    }

    fun runPendingAction() {
        val action = pendingActionState.value
        // The pending action is cleared before the restore starts. A second call, for example from
        // a double tap, then finds null and does nothing.
        pendingActionState.value = null
        action?.let { confirmedAction ->
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    RestoreBackup2(confirmedAction, backupRepository, null).invokeSuspend(Unit)
                } catch (e: CancellationException) {
                    // Rethrowing CancellationException lets cancelling viewModelScope stop the
                    // coroutine instead of having it shown as a restore failure.
                    throw e
                } catch (e: Exception) {
                    // A null exception message falls back to fixed text, and the same text is
                    // wrapped into backupState as an ErrorState.
                    restoreErrorState.value = e.message ?: "Restore failed"
                    backupState.value = ErrorState(restoreErrorState.value)
                    // Returning here skips restartApp, so the error stays on screen.
                    return@launch
                }
                // Restart happens when restore returns normally; an exception in restore skips
                // it and its message is shown as the backup's error.
                restartApp()
            }
        }
    }

    /**
     * Shows a success message and waits 1.5 seconds so it can be read. It then schedules the
     * launch activity 400 ms ahead and exits the process. If the package has no launch intent,
     * nothing is scheduled, the process keeps running and the success state is returned.
     */
    suspend fun restartApp(): UiState {
        backupState.value = SuccessState("Backup restored. Restarting AlgoPlay…")
        delay(1_500)
        val appContext = backupRepository.context
        val packageManager = appContext.packageManager
        val launchIntent = packageManager.getLaunchIntentForPackage(appContext.packageName)
        if (launchIntent != null) {
            // NEW_TASK is required to start an activity from a non-activity context, and
            // CLEAR_TASK discards the old back stack.
            val intent = launchIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            )
            // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier matching pending
            // intent. FLAG_IMMUTABLE exists only from API 23, hence the version check.
            val pendingIntent = PendingIntent.getActivity(
                appContext,
                0,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT or
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PendingIntent.FLAG_IMMUTABLE
                    } else {
                        0
                    },
            )
            // Relaunch the app shortly after this process exits.
            val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // RTC counts wall-clock time and does not wake a sleeping device. set may be delivered
            // inexactly on newer Android versions.
            alarmManager.set(
                AlarmManager.RTC,
                System.currentTimeMillis() + 400,
                pendingIntent,
            )
            // The alarm is registered with the system before this exit, so the relaunch still
            // fires after the process is gone.
            Runtime.getRuntime().exit(0)
        }
        return backupState.value
    }

    // Depth-first search of the folder tree by id.
    fun findCategory(id: String, groups: List<FolderNode>): FolderNode? {
        // Each group is compared before its subfolders are searched, so a matching parent wins
        // over a deeper match. The result is null when the id appears nowhere.
        for (group in groups) {
            if (group.key == id) return group
            findCategory(id, group.subfolders)?.let { return it }
        }
        return null
    }

    // Combines the user's saved category order with the categories currently available.
    fun sharedFlow(categories: StateFlow<List<String>>, order: StateFlow<List<String>>) =
        combine(categories, order, appPreferences.hiddenFlixCategories) { available, saved, hidden ->
            (saved.filter { it in available } + available.filterNot { it in saved })
                .filterNot { it in hidden }
        }
            .flowOn(Dispatchers.Default)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Does nothing without a selected playlist or when the id is not found. The saved channelOrder
     * is reused only when it holds exactly the shown ids, with the same count and the same set;
     * otherwise the shown order is used.
     */
    fun moveChannel(id: String, move: (Int, Int) -> Int) { val playlistId = selectedPlaylist.value ?: return
        val channels = channelList.value
        val currentIds = channels.map { it.id }
        val baseline = channelOrder?.takeIf {
            it.size == currentIds.size && it.toSet() == currentIds.toSet()
        } ?: currentIds
        val oldIndex = baseline.indexOf(id).takeIf { it >= 0 }
            ?: return
        val reordered = baseline.toMutableList()
        reordered.removeAt(oldIndex)
        // move receives the old index and the size after removal, and its result is clamped to
        // 0..size. Example: [a, b, c, d] with b moved to 3: removal gives [a, c, d], 3 stays 3,
        // and the result is [a, c, d, b].
        val newIndex = move(oldIndex, reordered.size).coerceIn(0, reordered.size)
        // A move that lands where it started returns before saving, so the sort mode is not
        // switched to CUSTOM.
        if (newIndex == oldIndex) return
        reordered.add(newIndex, id)
        // The order is kept in memory so that the next drag starts from it, even before
        // channelList reflects the saved order.
        channelOrder = reordered
        channelRepository.saveChannelOrder(playlistId, reordered)
        appPreferences.setChannelSortMode(playlistId, "CUSTOM")
    }

    /**
     * The source is the sorted list, which already excludes hidden categories. The saved order
     * therefore omits them, and sharedFlow appends them at the end if they are unhidden later.
     */
    fun moveCategory(id: String, move: (Int, Int) -> Int, live: Boolean) { val categories = (if (live) liveCategoriesSorted else seriesCategoriesSorted).value
        val oldIndex = categories.indexOf(id).takeIf { it >= 0 }
            ?: return
        val reordered = categories.toMutableList()
        reordered.removeAt(oldIndex)
        val newIndex = move(oldIndex, reordered.size).coerceIn(0, reordered.size)
        // Unlike moveChannel, there is no same-index check, so the order is saved even when
        // nothing moved.
        reordered.add(newIndex, id)
        if (live) appPreferences.setFlixMovieCategoryOrder(reordered)
        else appPreferences.setFlixSeriesCategoryOrder(reordered)
    }

    /**
     * Only the top-level folder keys are reordered and saved.
     */
    fun moveFavorite(id: String, move: (Int, Int) -> Int) { val channels = favoriteChannels.value.map { it.key }
        val oldIndex = channels.indexOf(id).takeIf { it >= 0 }
            ?: return
        val reordered = channels.toMutableList()
        reordered.removeAt(oldIndex)
        val newIndex = move(oldIndex, reordered.size).coerceIn(0, reordered.size)
        reordered.add(newIndex, id)
        appPreferences.setFolderOrder(reordered)
    }

    fun moveSubcategory(groupId: String, id: String, move: (Int, Int) -> Int) {
        // The group is found at any depth, but only its direct children are reordered.
        val group = findCategory(groupId, favoriteChannels.value) ?: return
        val children = group.children
        val oldIndex = children.indexOf(id).takeIf { it >= 0 }
            ?: return
        val reordered = children.toMutableList()
        reordered.removeAt(oldIndex)
        val newIndex = move(oldIndex, reordered.size).coerceIn(0, reordered.size)
        reordered.add(newIndex, id)
        appPreferences.setSubcategoryOrder(groupId, reordered)
    }

    fun launchPlaylistAction(playlistId: String, block: suspend () -> PlaylistActionResult) {
        // The block runs on IO. A throw from the block becomes an ErrorState with its message, or
        // "Action failed" when there is no message.
        viewModelScope.launch(Dispatchers.IO) {
            backupState.value = runCatching {
                when (val result = block()) {
                    is PlaylistActionResult.Success -> {
                        // This inner runCatching swallows a sync scheduling failure, so the
                        // action's success message still shows.
                        runCatching { workScheduler.syncPlaylist(playlistId) }
                        SuccessState(result.message)
                    }

                    is PlaylistActionResult.Failure -> ErrorState(result.message)
                }
            }.getOrElse { ErrorState(it.message ?: "Action failed") }
        }
    }

    fun launchGlobalAction(block: suspend () -> PlaylistActionResult) {
        // This runs on viewModelScope's default main dispatcher, unlike launchPlaylistAction.
        viewModelScope.launch {
            backupState.value = runCatching {
                when (val result = block()) {
                    is PlaylistActionResult.Success -> {
                        // A throw from scheduleSync or syncGuideNow is caught by the outer
                        // runCatching, and the action then shows as an ErrorState.
                        workScheduler.scheduleSync()
                        workScheduler.syncGuideNow()
                        SuccessState(result.message)
                    }

                    is PlaylistActionResult.Failure -> ErrorState(result.message)
                }
            }.getOrElse { ErrorState(it.message ?: "Action failed") }
        }
    }

    fun setSubtitleSize(value: Int) {
        // The size is clamped to 8..48, so 60 is stored as 48 and 4 as 8.
        val size = value.coerceIn(8, 48)
        appPreferences.prefs.edit().putInt("subtitle_size", size).apply()
        appPreferences.subtitleSizeState.value = size
    }

    fun requestEpgDownload() {
        // startManualSync is tried first. Only when it declines is statusFlow checked: a Progress
        // status shows as already downloading, and anything else as no guide URL.
        backupState.value = if (epgSync.startManualSync()) {
            SuccessState("Downloading the TV guide in the background")
        } else if (epgSync.statusFlow.value is Progress) {
            SuccessState("The TV guide is already downloading")
        } else {
            ErrorState("No EPG URL configured")
        }
    }
}
