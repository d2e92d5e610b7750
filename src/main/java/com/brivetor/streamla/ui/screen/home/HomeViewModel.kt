/*
 * Assembles the live TV home screen from repositories and preferences: channels for the selected
 * category, sorted and paired with EPG programmes, plus the favourite, recently watched and
 * recommended rows, the folder tree and search names. _selectedCategory is the hub; selectCategory
 * writes it, and that drives categoryChannels, the effective sort settings, displayedChannels and
 * then programs. A minute ticker in currentTime feeds timelineStart and currentPrograms. Most
 * flows are shared with stateIn, WhileSubscribed(5_000) and an empty start value; the two sort
 * flows start eagerly so they hold a value without any collector.
 */
package com.brivetor.streamla.ui.screen.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import folders.FolderNode
import com.brivetor.streamla.data.repository.ChannelRepository
import com.brivetor.streamla.data.repository.EpgRepository
import com.brivetor.streamla.data.repository.FavoriteRepository
import com.brivetor.streamla.data.repository.ProfileRepository
import com.brivetor.streamla.data.repository.WatchHistoryRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.prefs.StreamlaPreferences
import app.sorting.ChannelSortMode
import app.ui.home.EpgProgramLookup
import app.ui.home.loadChannelFlow
import app.ui.home.programmesOnNow
import app.ui.home.sortModeOf
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram

@HiltViewModel
class HomeViewModel @Inject constructor(
    val channelRepository: ChannelRepository,
    val epgRepository: EpgRepository,
    val profileRepository: ProfileRepository,
    val watchHistoryRepository: WatchHistoryRepository,
    val favoriteRepository: FavoriteRepository,
    @JvmField val appPreferences: StreamlaPreferences,
) : ViewModel() {

    val layoutMode: StateFlow<String> = appPreferences.liveTvViewMode
    val gridMode: StateFlow<String> = appPreferences.externalPlayerPackage
    val sortMode: StateFlow<String> = appPreferences.channelSortMode
    val showHero: StateFlow<Boolean> = appPreferences.showHiddenLiveTv
    /**
     * Seeded from the saved selection, so the first category load uses the last chosen category;
     * selectCategory keeps this and the preference in step.
     */
    private val _selectedCategory = MutableStateFlow<String?>(appPreferences.liveTvSelectedCategory.value)
    val selectedCategory: StateFlow<String?> = _selectedCategory.asStateFlow()
    /**
     * Seeded from the saved set; toggleFolder writes this and the preference together.
     */
    val _expandedFolders = MutableStateFlow<Set<String>>(appPreferences.liveTvExpandedFolder.value)
    val expandedFolders: StateFlow<Set<String>> = _expandedFolders.asStateFlow()

    /**
     * The null start value marks "nothing loaded yet", so it stays distinct from an empty category
     * map.
     */
    private val categoryGroups = channelRepository.observeLiveCategories()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    val channels = channelRepository.observeAllChannels()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Holds false before collection starts; after that it is true only while categoryGroups still
     * holds its null start value.
     */
    val refreshing = categoryGroups
        .map { groups -> groups == null }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    val favoritesOnly = appPreferences.customFolders
    // Categories hidden in Settings → Live TV → Choose categories are left out of the folders.
    val categoryTree = combine(channelRepository.observeFolderTree(), appPreferences.hiddenLiveTvSubcategories) { tree, hidden -> tree.filterNot { it.key in hidden } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val searchResults: StateFlow<List<String>> =
        combine(
            channelRepository.observeLiveCategories(),
            channelRepository.appPreferences.hiddenFolders,
            channelRepository.appPreferences.customFolders
        ) { groups, hiddenFolders, customFolder ->
            buildList {
                // Category keys come first, then the names of custom folders whose key is not
                // hidden, e.g. groups {News, Sport}, folders A(key a) and B(key b), hidden {b}
                // gives [News, Sport, A].
                groups.keys.forEach { add(it) }
                customFolder.filter { folder -> hiddenFolders.none { it == folder.key } }.forEach { add(it.name) }
            }
        }
            .flowOn(Dispatchers.Default)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val sortOrder: StateFlow<String> =
        appPreferences.channelSortMode

    /**
     * When showHidden is true the full list passes through; otherwise channels whose id is in
     * hiddenIds are dropped.
     */
    private val filteredChannels =
        combine(channels, appPreferences.hiddenChannels, appPreferences.showHiddenLiveTv) { list, hiddenIds, showHidden ->
            if (showHidden) list else list.filterNot { it.id in hiddenIds }
        }
            .flowOn(Dispatchers.Default)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    // Per-folder sort settings override the global ones when a category is selected.
    private val effectiveSortMode =
        combine(_selectedCategory, appPreferences.channelSortMode, appPreferences.channelSortVersion, sortModeOf())
            .stateIn(viewModelScope, SharingStarted.Eagerly, ChannelSortMode.fromKey(appPreferences.channelSortMode.value))
    val currentSortMode: StateFlow<ChannelSortMode> = effectiveSortMode

    /**
     * A per-folder value wins when getChannelSortAscending returns non-null for the selected
     * category; channelSortVersion's value is unused and only makes this recompute when it
     * changes.
     */
    private val effectiveSortAscending =
        combine(_selectedCategory, appPreferences.channelSortAscending, appPreferences.channelSortVersion) { category, globalAscending, _ ->
            category?.let { appPreferences.getChannelSortAscending(it) } ?: globalAscending
        }
            .stateIn(viewModelScope, SharingStarted.Eagerly, appPreferences.channelSortAscending.value)
    val sortAscending: StateFlow<Boolean> = effectiveSortAscending

    private val recentChannelIds = profileRepository.activeProfileId
        .loadChannelFlow<List<String>>(this, 0)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val favoriteIds = profileRepository.activeProfileId
        .loadChannelFlow<Set<String>>(this, 1)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptySet())

    private val watchProgress = profileRepository.activeProfileId
        .loadChannelFlow<List<String>>(this, 3)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    private val mostWatchedIds = profileRepository.activeProfileId
        .loadChannelFlow<List<String>>(this, 2)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * mapLatest cancels a sort still running when a newer filtered list arrives, so only the
     * latest list is emitted.
     */
    val favoriteChannels =
        combine(favoriteIds, channelRepository.observeAllChannels()) { ids, allChannels ->
            allChannels.filter { it.id in ids }
        }
            .mapLatest { list -> list.sortedBy { it.name } }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * History order is kept, ids with no matching channel are dropped, and flatMapLatest stops the
     * previous profile's query when the active profile changes.
     */
    val recentlyWatched =
        combine(
            profileRepository.activeProfileId.flatMapLatest { profile -> watchHistoryRepository.watchHistoryDao.getWatchedChannelIds(profile) },
            channelRepository.observeAllChannels()
        ) { ids, allChannels ->
            ids.mapNotNull { id -> allChannels.find { it.id == id } }
        }
            .mapLatest { list -> channelRepository.removeHiddenChannels(list) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * favoriteIds only triggers the inner combine, and distinctUntilChanged then drops emissions
     * whose group set is unchanged; the later filter reads favoriteIds.value as it stands at that
     * moment.
     */
    private val recommendedChannels =
        combine(
            combine(recentlyWatched, favoriteIds) { recent, _ -> recent.map { it.groupTitle }.toSet() }
                .distinctUntilChanged(),
            channelRepository.observeAllChannels()
        ) { categories, allChannels ->
            allChannels.filter { it.groupTitle in categories }
        }
            .mapLatest { list -> list.filterNot { it.id in favoriteIds.value } }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    private val categoryChannels = _selectedCategory
        .loadChannelFlow<List<Channel>>(this, 4)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Five inputs build a sorting function that is then applied to mostWatchedIds, because a sixth
     * flow cannot join the typed five-argument combine.
     */
    val displayedChannels =
        combine(
            combine(categoryChannels, currentSortMode, sortAscending, recentChannelIds, favoriteIds) { list, mode, ascending, recent, favourites ->
                { mostWatched: List<String> -> app.common.sortChannels(list, mode, ascending, recent, favourites, mostWatched) }
            },
            mostWatchedIds
        ) { sort, mostWatched -> sort(mostWatched) }
            .flowOn(Dispatchers.Default)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Emits right away and then once a minute, only while collected; the stateIn start value is
     * the time at construction.
     */
    val currentTime = flow {
        while (true) {
            emit(System.currentTimeMillis())
            delay(60_000)
        }
    }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), System.currentTimeMillis())

    val _timelineOffset = MutableStateFlow(0L)

    /**
     * The hour start changes only when the hour rolls over, e.g. 14:37 gives 14:00, and an offset
     * of 3_600_000 moves the start to 15:00.
     */
    val timelineStart =
        combine(currentTime.map { startOfHour(it) }.distinctUntilChanged(), _timelineOffset) { hourStart, offset ->
            hourStart + offset
        }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), startOfHour(System.currentTimeMillis()))

    val programs =
        combine(displayedChannels, timelineStart, EpgProgramLookup(0))
            .loadChannelFlow<Map<String, List<EpgProgram>>>(this, 5)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyMap())

    val currentPrograms =
        programmesOnNow(programs, currentTime)
            .flowOn(Dispatchers.Default)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyMap())

    init {
        val startupCategory = appPreferences.startupCategory.value

        // With no startup category, the saved selection that seeded _selectedCategory is left as
        // it is.
        if (startupCategory != null) {
            viewModelScope.launch {
                selectCategory(startupCategory)
            }
        }
    }

    /**
     * Duplicates are removed by Channel equality, keeping the first occurrence of each.
     */
    val uniqueChannels = channels
        .map { list -> list.distinct() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Null while the watch progress list is empty.
     */
    val lastWatched: StateFlow<String?> = watchProgress.map { ids -> ids.firstOrNull() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    fun selectCategory(categoryName: String?) {
        _selectedCategory.value = categoryName
        // The preference is written only when it differs, which avoids a write when the same
        // category is chosen again.
        if (appPreferences.liveTvSelectedCategoryState.value != categoryName) {
            appPreferences.prefs.edit().putString("live_tv_selected_category", categoryName).apply()
            appPreferences.liveTvSelectedCategoryState.value = categoryName
        }
    }

    fun setSortMode(mode: ChannelSortMode) {
        // Only the first and the last sort modes sort ascending.
        val ascending = when (mode.ordinal) {
            0, 5 -> true
            else -> false
        }
        val folder = _selectedCategory.value
        // With no category selected, the global mode and direction are stored; otherwise only the
        // folder's own settings change and the global ones stay as they were.
        if (folder == null) {
            appPreferences.prefs.edit().putString("channel_sort_mode", mode.name).apply()
            appPreferences.channelSortModeState.value = mode.name
            appPreferences.prefs.edit().putBoolean("channel_sort_ascending", ascending).apply()
            appPreferences.channelSortAscendingState.value = ascending
        } else {
            appPreferences.setChannelSortMode(folder, mode.name)
            appPreferences.setChannelSortAscending(folder, ascending)
        }
    }

    fun toggleFolder(folderKey: String) {
        val current = _expandedFolders.value
        // Membership is flipped and the whole new set is saved on every toggle.
        val updated = if (folderKey in current) current - folderKey else current + folderKey
        _expandedFolders.value = updated
        appPreferences.setLiveTvExpandedFolder(updated)
    }

    /** Adds the channel to the active profile's watchlist, or takes it out. */
    fun toggleFavourite(channelId: String) {
        viewModelScope.launch { favoriteRepository.toggleWatchlistChannel(app.sync.ActiveProfileLookup(profileRepository), channelId) }
    }

    // Truncates the given time to the start of its hour.
    private fun startOfHour(timeMillis: Long): Long {
        // Uses the default time zone and locale, so the result is the local hour start, e.g.
        // 14:37:12.345 becomes 14:00:00.000.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMillis
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    fun findCategory(name: String?): FolderNode? =
        findCategoryIn(name, categoryTree.value)

    /**
     * Depth-first: each node is checked before its subfolders, and an earlier sibling's whole
     * subtree before a later sibling, so the first match in that order is returned, or null when
     * none matches.
     */
    private fun findCategoryIn(name: String?, groups: List<FolderNode>): FolderNode? {
        for (group in groups) {
            if (group.name == name) return group
            val nested = findCategoryIn(name, group.subfolders)
            if (nested != null) return nested
        }
        return null
    }

    /**
     * True when the name appears in the children of any node at any depth of the tree.
     */
    private fun containsCategory(name: String, groups: List<FolderNode>): Boolean {
        return groups.any { group ->
            group.children.any { it == name } || containsCategory(name, group.subfolders)
        }
    }

}
