/*
 * Holds the arguments of one abbreviated-title call so Compose can run that call again when it
 * recomposes the scope.
 */
package app.graphics

import L.t_2.o as updateChangedFlags
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Restart lambda of PosterCard.AbbreviatedTitle (kind 1): replays the call with bit 0 of the
 * changed flags set. Kind 2 restarts PosterBackdrop.BackdropImage, which is not in the build.
 */
class ComposableRestart(val name: String, val modifier: Modifier, val fontSize: Long, val changedFlags: Int, val defaultFlags: Int, val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, n: Int) {
        // Setting bit 0 forces the replayed call to run its body rather than skip, e.g. stored
        // flags 6 become 7 before updateChangedFlags.
        PosterCard.AbbreviatedTitle(name, modifier, fontSize, composer, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
