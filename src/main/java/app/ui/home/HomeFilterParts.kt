package app.ui.home

import app.country.CategoryGroup
import app.prefs.CustomFolder
import app.sorting.ChannelSortMode
import app.sync.ContentFilterCoroutine
import app.flix.ui.contentFilter
import com.brivetor.streamla.domain.model.Category
import com.brivetor.streamla.ui.screen.home.HomeViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The home's sort mode of a chosen category, the global sort mode and the sort settings' version:
 * the category's own mode where it has one, else the global one (the first commit's
 * [ContentFilterCoroutine] default body).
 */
@Suppress("UNCHECKED_CAST")
internal fun HomeViewModel.sortModeOf(): suspend (String?, String, Any?) -> ChannelSortMode =
    ContentFilterCoroutine(this, null) as suspend (String?, String, Any?) -> ChannelSortMode

/**
 * The list's hidden groups: the hidden custom folders (and country groups of the categories whose
 * country key is hidden) with their categories, in key order ([ContentFilterCoroutine] body 0).
 */
internal fun HomeViewModel.hiddenGroups(): StateFlow<List<CategoryGroup>> =
    combine(
        channelRepository.observeLiveCategories().map { counts -> counts.map { Category(it.key, it.value) } },
        appPreferences.hiddenFolders,
        appPreferences.customFolders,
        contentFilter<List<Category>, Set<String>, List<CustomFolder>, List<CategoryGroup>>(0),
    )
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
