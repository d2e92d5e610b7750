/*
 * Lets Kotlin code draw the abbreviated-title placeholder, passing fontSize's sp number through
 * ComposerHelpers.sp along with the current composer.
 */
package app.graphics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import support.ComposerHelpers

/** Kotlin entry to [PosterCard.AbbreviatedTitle]: the abbreviation of [title] where a poster is missing. */
@Composable
fun PosterPlaceholder(title: String, modifier: Modifier, fontSize: TextUnit) {
    PosterCard.AbbreviatedTitle(title, modifier, ComposerHelpers.sp(fontSize.value), currentComposer, 0, 0)
}
