package app.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Renders a placeholder row for each list item. */
fun ListItemContent(variant: Int): @Composable LazyItemScope.(Int) -> Unit = { i ->
    ChannelPlaceholderRow(variant)
}
