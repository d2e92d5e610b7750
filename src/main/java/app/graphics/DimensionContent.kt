package app.graphics

import androidx.compose.runtime.Composable
import app.flix.ui.SlideshowProgress
import app.ui.home.ChannelPlaceholderRow

/** Shows [value] either as a placeholder row or as a progress row, depending on [kind]. */
@Composable
internal fun DimensionContent(
    kind: DimensionContentKind,
    value: Float?
) {
    // Exhaustive over the enum, so adding a kind fails to compile until it is handled here.
    when (kind) {
        DimensionContentKind.Placeholder -> ChannelPlaceholderRow(value?.toInt() ?: 0)
        DimensionContentKind.Progress -> SlideshowProgress(value)
    }
}

/**
 * Each constant maps to one renderer in DimensionContent.
 */
enum class DimensionContentKind {
    Placeholder,
    Progress
}
