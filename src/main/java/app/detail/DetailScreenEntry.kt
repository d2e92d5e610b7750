package app.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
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
    DetailScreenKt.DetailScreen(onBack, onPlay, onItemClick, viewModel, currentComposer, 0, if (viewModel == null) 8 else 0)
}
