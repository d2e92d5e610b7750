/*
 * Builds a clickable item in one of two variants chosen by mode. Each variant may exit early based
 * on p2 and the composer. If not, it takes a click callback from the slot read through P() or
 * builds one from focusState. It then derives a modifier from the given one and passes the
 * callback, the modifier and a slot token to D.b0_2.o. Mode 0 uses sidebarSlot, and every other
 * mode uses epgSlot.
 */
package app.player2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class IconButtonLambda(
    private val modifier: b0.m_2,
    private val focusState: L.h0_2<*>,
    private val mode: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        when (mode) {
            0 -> {
                val r = p2
                val r2 = p1
                // The check uses the low two bits of p2. For example, p2 = 6 gives 6 and 3 = 2, so
                // the early exit is possible, while p2 = 7 gives 3 and goes on to build the item.
                if ((r and 0x3) == 2 && (r2 as L.r_2).G()) {
                    app.settings.ui.U()
                    return
                }
                r2 as L.r_2
                app.settings.ui.Z(1370167781)

                // remembered click callback
                val nextSlot = app.settings.ui.P()

                // A new callback is built only when P() returns Composer.Empty. Any other returned
                // value is used as is and must be a () -> Unit, or the cast below fails.
                var r2value = if (nextSlot == Composer.Empty) {
                    val newRememberValue = androidx.media3.common.t_2.t(focusState, 22, p1)
                    newRememberValue
                } else {
                    nextSlot
                }

                r2.t(false)
                val focusable = androidx.compose.ui.focus.a_2.k(Modifier, modifier)

                D.b0_2.o(
                    r2value as () -> Unit,
                    focusable,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    PlayerSlotTokens.sidebarSlot,
                    p1,
                    0x30000006,
                    0x1fc
                )
            }
            else -> {
                // This mirrors the mode 0 branch. It differs only in the group number, the
                // argument 24 instead of 22 when the callback is built, and epgSlot in place of
                // sidebarSlot.
                val r = p2
                val r2 = p1
                if ((r and 0x3) == 2 && (r2 as L.r_2).G()) {
                    app.settings.ui.U()
                    return
                }
                r2 as L.r_2
                app.settings.ui.Z(1370172046)

                // remembered click callback
                val nextSlot = app.settings.ui.P()

                var r2value = if (nextSlot == Composer.Empty) {
                    val newRememberValue = androidx.media3.common.t_2.t(focusState, 24, p1)
                    newRememberValue
                } else {
                    nextSlot
                }

                r2.t(false)
                val focusable = androidx.compose.ui.focus.a_2.k(Modifier, modifier)

                D.b0_2.o(
                    r2value as () -> Unit,
                    focusable,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    PlayerSlotTokens.epgSlot,
                    p1,
                    0x30000006,
                    0x1fc
                )
            }
        }
    }
}
