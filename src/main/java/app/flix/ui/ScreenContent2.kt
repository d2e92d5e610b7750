/*
 * Captures the arguments of a screen composable and replays them with the Composer it is given. It
 * calls ScreenContent when mode is 0 and ScreenContentAlt for any other mode, and the incoming Int
 * is ignored.
 */
package app.flix.ui

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ScreenContent2(
    val title: String,
    val subtitle: String,
    val tag: String,
    val onBack: () -> Unit,
    val onForward: () -> Unit,
    val modifier: Modifier,
    val changed: Int,
    val extra: Int,
    val mode: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(p1: androidx.compose.runtime.Composer, p2: Int) {
        when (mode) {
            0 -> AppDefaults.ScreenContent(title, subtitle, tag, onBack, onForward, modifier, p1, updateChangedFlags(changed or 1), extra)
            else -> AppDefaults.ScreenContentAlt(title, subtitle, tag, onBack, onForward, modifier, p1, updateChangedFlags(changed or 1), extra)
        }
    }
}
