/*
 * Shows a search field and channel results for one scope, both driven by a SearchViewModel: typing
 * writes the view model's query flow, and the results flow it exposes is drawn below. On entry the
 * scope and any starting query are pushed into the view model.
 */
package screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.screens.ChannelRows
import app.screens.ScreenFrame
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.ui.screen.search.SearchViewModel
import components.AppTextField
import search.SearchScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Search in [scope] (live channels, or films and series): the field starts with [query] (a search
 * link the app was opened with), results are channels, and picking one goes to [onChannelClick].
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ScopeSearchScreen(onBack: () -> Any?, onChannelClick: (Any?) -> Any?, scope: SearchScope, query: String) {
    val viewModel: SearchViewModel = hiltViewModel()
    val queryState = viewModel.queryState as MutableStateFlow<String>
    val text by queryState.collectAsState()
    val results by (viewModel.channelResults as StateFlow<List<Channel>>).collectAsState()
    // Reruns only when scope or query changes, so recompositions don't reset what the user has
    // typed since.
    LaunchedEffect(scope, query) {
        (viewModel.filterState as MutableStateFlow<SearchScope>).value = scope
        // An empty starting query leaves the current text alone instead of clearing it.
        if (query.isNotEmpty()) queryState.value = query
    }
    ScreenFrame(if (scope == SearchScope.LIVE) "Search Live TV" else "Search Flix", { onBack() }) {
        AppTextField(text, { queryState.value = it }, Modifier.fillMaxWidth(), label = "Search")
        ChannelRows(results) { onChannelClick(it) }
    }
}
