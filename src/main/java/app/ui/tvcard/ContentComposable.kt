/*
 * Re-invokes a composable with the sixteen captured values, shaped as the Compose restart lambda
 * with composer and changed arguments. The changed value is converted but not used, and the stored
 * flag words are passed back on.
 */
package app.ui.tvcard

import kotlin.jvm.internal.Lambda
import app.ui5.Z_2
import w.c0_2

class ContentComposable(
    val pageState: X.q_2,
    val navigator: I_2,
    val theme: c0_2,
    val enabled: Boolean,
    val readOnly: Boolean,
    val tracks: Z_2,
    val focused: Boolean,
    val density: Int,
    val insets: X.c_2,
    val palette: w.i_2,
    val motion: X.d_2,
    val shape: w.g_2,
    val onEvent: (Any?) -> Unit,
    val flagsA: Int,
    val flagsB: Int,
    val flagsC: Int
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val composerInstance = composer as L.n_2
        (changed as Number).toInt()
        // Bit 1 is set on flagsA before L.t_2.o, and flagsB goes through the same call; flagsC is
        // passed on unchanged.
        val updatedFlagsA = L.t_2.o(flagsA or 1)
        val updatedFlagsB = L.t_2.o(flagsB)
        T2.D_2.g(pageState, navigator, theme, enabled, readOnly, tracks, focused, density, insets, palette, motion, shape, onEvent, composerInstance, updatedFlagsA, updatedFlagsB, flagsC)
        return Unit
    }
}
