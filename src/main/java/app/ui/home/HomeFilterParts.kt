package app.ui.home

import app.sorting.ChannelSortMode
import app.sync.ContentFilterCoroutine
import com.brivetor.streamla.ui.screen.home.HomeViewModel

/**
 * The home's sort mode of a chosen category, the global sort mode and the sort settings' version:
 * the category's own mode where it has one, else the global one (the first commit's
 * [ContentFilterCoroutine] default body).
 */
@Suppress("UNCHECKED_CAST")
internal fun HomeViewModel.sortModeOf(): suspend (String?, String, Any?) -> ChannelSortMode =
    ContentFilterCoroutine(this, null) as suspend (String?, String, Any?) -> ChannelSortMode
