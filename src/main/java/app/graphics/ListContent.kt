package app.graphics

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.flix.ui.AvatarImage
import app.ui.components.ChipRow

/** Shows [items] either as a chip row or as avatars, depending on [kind]. */
@Composable
internal fun ListContent(
    kind: ListContentKind,
    items: List<String>,
    modifier: Modifier
) {
    // Exhaustive over the enum; a new kind must get a branch here before this compiles.
    when (kind) {
        ListContentKind.Chips -> ChipRow(items, modifier)
        ListContentKind.Avatars -> AvatarImage(items, modifier)
    }
}

/**
 * Each constant maps to one renderer in ListContent.
 */
enum class ListContentKind {
    Chips,
    Avatars
}
