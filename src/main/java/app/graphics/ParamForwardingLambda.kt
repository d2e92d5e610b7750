/*
 * Replays AutoPauseTrialManager.drawChecklistItem with the modifier, color, width and enabled flag
 * captured at construction, ignoring the incoming Int.
 */
package app.graphics

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ParamForwardingLambda(val modifier: Modifier, val color: Long, val width: Float, val enabled: Boolean, val changedFlags: Int, val defaultFlags: Int, val variant: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, n: Int) {
        // Both variants restart the same composable.
        if (this.variant == 0) {
            // The stored changed flags get their lowest bit set and go through updateChangedFlags
            // before the call, the same in both branches.
            val flags = updateChangedFlags(this.changedFlags or 1);
            AutoPauseTrialManager.drawChecklistItem(modifier, color, width, enabled, composer, flags, defaultFlags);
            return;
        }
        val flags = updateChangedFlags(this.changedFlags or 1);
        AutoPauseTrialManager.drawChecklistItem(modifier, color, width, enabled, composer, flags, defaultFlags);
    }
}
