/*
 * Stores a label, changed flags and a kind code, and on each call forwards them with the given
 * composer to one composable chosen by kind. Its Composer-and-Int shape lets a caller keep it and
 * run it again later.
 */
package app.ui2

import L.Composer
import L.updateChangedFlags
import app.components.CaptionText
import app.graphics.M_2

// Re-invokes the composable selected by kind with the stored label and changed flags.
internal class DispatchingContent(
    val label: String?,
    val changedFlags: Int,
    val kind: Int
): Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, i: Int) {
        // Kinds 1 and 2 both reach CaptionText, and any kind outside 0 to 4, negatives included,
        // falls to M_2.a0.
        when (kind) {
            0 -> {
                // Every branch sets bit 0 of the stored flags before calling updateChangedFlags,
                // so stored flags of 6 are passed on as 7.
                SectionTitle(updateChangedFlags(changedFlags or 1), composer, label)
            }
            1 -> {
                CaptionText(updateChangedFlags(changedFlags or 1), composer, label)
            }
            2 -> {
                CaptionText(updateChangedFlags(changedFlags or 1), composer, label)
            }
            3 -> {
                M_2.g(updateChangedFlags(changedFlags or 1), composer, label)
            }
            4 -> {
                M_2.f0(updateChangedFlags(changedFlags or 1), composer, label)
            }
            else -> {
                M_2.a0(updateChangedFlags(changedFlags or 1), composer, label)
            }
        }
    }
}
