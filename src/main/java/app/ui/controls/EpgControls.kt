/*
 * Builds the lazy-list item that sits above the guide: buttons that step the window through
 * HomeActionCallback, and a notice when the window is empty. It returns a lambda that the caller
 * adds as an item. programmes is read inside that lambda, so the notice follows state changes.
 */
package app.ui.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.ui.home.HomeActionCallback
import com.brivetor.streamla.ui.screen.home.HomeViewModel
import theme.AppColors

/**
 * The guide's controls over its rows, [spacing] dp apart: two hours back, now, two hours on
 * ([HomeActionCallback]); while the window holds no [programmes] it says so.
 */
fun EpgControls(viewModel: HomeViewModel, spacing: Int, programmes: State<Any?>): @Composable LazyItemScope.() -> Unit = {
    Row(horizontalArrangement = Arrangement.spacedBy(spacing.dp), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = HomeActionCallback(viewModel, 0)) { Text("\u2039 2h") }
        TextButton(onClick = HomeActionCallback(viewModel, 1)) { Text("Now") }
        TextButton(onClick = HomeActionCallback(viewModel, 2)) { Text("2h \u203A") }
        // programmes must hold a Map; null or any other type throws at the cast.
        if ((programmes.value as Map<*, *>).isEmpty()) Text("No programmes in this window", color = AppColors.TextSecondary)
    }
}
