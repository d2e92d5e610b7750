/*
 * Runs the detail screen with a view model it finds or is given, and makes onItemClick available
 * to nested rows through LocalOpenTitle.
 */
package app.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.brivetor.streamla.ui.screen.detail.DetailViewModel

/**
 * The detail destination as a Kotlin composable: hands its arguments to DetailScreenKt.DetailScreen
 * with the current composer; without a view model the screen takes its own (default bit 8).
 */
@Composable
fun DetailScreen(
    onBack: () -> Unit,
    onPlay: (Any?, Any?) -> Unit,
    onItemClick: (Any?) -> Any?,
    viewModel: DetailViewModel? = null,
) {
    // A title opened from here (a similar title, an actor's film) takes this destination's place
    // with its own arguments (launchSingleTop): the destination's model is one per channel id.
    val entry = LocalViewModelStoreOwner.current as? NavBackStackEntry
    // A given model wins. Otherwise a Hilt model is scoped to the back stack entry and keyed by
    // its channelId argument. When the owner is not a back stack entry, model stays null.
    val model = viewModel ?: entry?.let { hiltViewModel<DetailViewModel>(it, it.arguments?.getString("channelId")) }
    // The cast row's actor titles open their detail as the similar titles do.
    CompositionLocalProvider(LocalOpenTitle provides onItemClick) {
        // The 8 is passed only when model is null, so the screen falls back to its own view model
        // instead of a null one.
        DetailScreenKt.DetailScreen(onBack, onPlay, onItemClick, model, currentComposer, 0, if (model == null) 8 else 0)
    }
}
