/*
 * Replays one of two composables with two floats, a modifier and stored flags. Which public
 * constructor is used decides the callee, because the private constructor fixes the variant.
 */
package app.graphics

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import screens.logViewSlide
import shared.drawHeadline

class SizedComposable private constructor(val variant: Int, val first: Float, val second: Float, val modifier: Modifier, val changedFlags: Int, val defaultFlags: Int) : (Composer, Int) -> Unit {
    /**
     * Floats first selects variant 1, which calls logViewSlide.
     */
    constructor(first: Float, second: Float, modifier: Modifier, changedFlags: Int, defaultFlags: Int) : this(1, first, second, modifier, changedFlags, defaultFlags)

    /**
     * Modifier first selects variant 0, which calls drawHeadline.
     */
    constructor(modifier: Modifier, first: Float, second: Float, changedFlags: Int, defaultFlags: Int) : this(0, first, second, modifier, changedFlags, defaultFlags)

    override fun invoke(composer: Composer, n: Int) {
        if (this.variant == 0) {
            // Both callees take the flags before the composer and the modifier last.
            drawHeadline(this.first, this.second, updateChangedFlags(this.changedFlags or 1), this.defaultFlags, composer, this.modifier);
            return;
        }
        logViewSlide(this.first, this.second, updateChangedFlags(this.changedFlags or 1), this.defaultFlags, composer, this.modifier);
    }
}
