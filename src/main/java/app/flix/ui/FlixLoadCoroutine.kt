/*
 * Marks the view model active and cancels any previous load job before launching TrendingLoader as
 * the replacement.
 */
package app.flix.ui

import androidx.lifecycle.viewModelScope
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import kotlinx.coroutines.launch

fun flixLoad(viewModel: FlixViewModel) {
    viewModel.isActive.value = true
    viewModel.loadJob?.cancel()
    viewModel.loadJob = viewModel.viewModelScope.launch(block = TrendingLoader(viewModel))
}
