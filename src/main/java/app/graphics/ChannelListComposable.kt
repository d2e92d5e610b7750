/*
 * Replays one of two composable calls with arguments captured at construction, choosing the callee
 * by variant; the incoming Composer is passed through, while the incoming Int is ignored in favour
 * of the stored changed flags with their lowest bit set.
 */
package app.graphics

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.brivetor.streamla.domain.model.Channel
import home.ChannelProgramList
import labels.drawUpperCaseText

class ChannelListComposable(val subject: Any?, val payload: Any?, val firstValue: Long, val secondValue: Long, val onClick: () -> Unit, val modifier: Modifier, val changedFlags: Int, val defaultFlags: Int, val variant: Int) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, n: Int) {
        if (this.variant == 0) {
            // Variant 0 expects subject to be a composable lambda and payload a String, so a
            // mismatched type throws ClassCastException here.
            drawUpperCaseText(this.subject as (Composer, Int) -> Unit, this.payload as String, this.firstValue, this.secondValue, this.onClick, this.modifier, composer, updateChangedFlags(this.changedFlags or 1), this.defaultFlags);
            return;
        }
        // Any nonzero variant reaches this call.
        ChannelProgramList(this.subject as Channel, this.payload as List<*>, this.firstValue, this.secondValue, this.onClick, this.modifier, composer, updateChangedFlags(this.changedFlags or 1), this.defaultFlags);
    }
}
