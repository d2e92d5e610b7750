/*
 * Builds the home screen's back-press callback. Each press undoes only one layer of state, checked
 * in a fixed order. The state holders are read when the lambda runs, not when it is built, so one
 * callback stays valid as the screen changes.
 */
package app.ui.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brivetor.streamla.ui.screen.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Creates the OnBackPressed callback: clears the query, then the open folder, then leaves the
 * selected category; otherwise calls [onBack].
 */
internal fun OnBackPressed(
    viewModel: HomeViewModel,
    scope: CoroutineScope,
    onBack: () -> Unit,
    queryState: MutableState<String?>,
    folderState: MutableState<String?>,
    categoryState: State<String?>,
    loading: State<Boolean>,
    listState: LazyListState,
    searchOpen: MutableState<Boolean>,
    suppressOnNextClose: MutableState<Boolean>,
): () -> Unit = {
    when {
        queryState.value != null -> queryState.value = null
        folderState.value != null -> folderState.value = null
        // While loading is true, a selected category is kept and the press falls through to onBack
        // instead.
        categoryState.value != null && !loading.value -> {
            viewModel.selectCategory(null)
            // scrollToTop suspends, so it runs in the caller's scope and the callback itself
            // returns at once.
            scope.launch { scrollToTop(listState) }
            if (searchOpen.value) {
                // The flag is only raised when search is open. What it suppresses is up to the
                // code that reads it.
                suppressOnNextClose.value = true
            }
        }
        else -> onBack()
    }
}
