@file:JvmName("Q0_2")

package J

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * material3 Scaffold under a JVM name Java callers can use (static pass-through R8 gathered here); the
 * parameters and defaults are Scaffold's own; the slots take composable lambdas of any result, as Java callers hold
 * them (ComposableLambda).
 */
@Composable
@JvmName("b")
fun scaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Any? = {},
    bottomBar: @Composable () -> Any? = {},
    snackbarHost: @Composable () -> Any? = {},
    floatingActionButton: @Composable () -> Any? = {},
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    containerColor: Color = MaterialTheme.colorScheme.background,
    contentColor: Color = contentColorFor(containerColor),
    contentWindowInsets: WindowInsets = ScaffoldDefaults.contentWindowInsets,
    content: @Composable (PaddingValues) -> Any?,
) = Scaffold(modifier, { topBar() }, { bottomBar() }, { snackbarHost() }, { floatingActionButton() },
    floatingActionButtonPosition, containerColor, contentColor, contentWindowInsets) { content(it) }
