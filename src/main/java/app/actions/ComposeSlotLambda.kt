/*
 * Adapts fifteen composable calls to one (L.n_2, Int) -> Unit object: kind picks the case, arg is
 * cast to the type that case expects, and flags becomes param. Most cases pass the composer and
 * param or 1, run through L.t_2.o, to their target. Cases 1, 2 and 11 test changed and skip
 * through U() when G() allows. Cases 1 and 2 find their content by looking param up in a list of
 * intervals.
 */
package app.actions

import J.f2_2
import app.detail.DetailInfo
import app.detail.DetailUiState
import app.media.remote.AccountInfo
import app.settings.ui.ExpiryLabel
import app.sync.SyncScreenState
import app.ui2.CryptoWallet
import app.ui2.WalletAddressCard
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import ui.theme.ThemeColors

class ComposeSlotLambda(
    val flags: Int,
    val kind: Int,
    val arg: Any?,
) : (L.n_2, Int) -> Unit {

    /**
     * Fixes kind at 11, so arg is the selected value, which may be null, and flags is the number
     * this slot labels.
     */
    constructor(arg: Int?, flags: Int) : this(flags, 11, arg)

    override fun invoke(composer: L.n_2, changed: Int) {
        val param = flags
        val target = arg
        when (kind) {
            0 -> (target as FavoriteDao).a(composer, L.t_2.o(param or 1))
            1 -> {
                // nothing changed and the composer allows skipping
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as L.r_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return
                    }
                }
                val provider = target as x.o_2
                val interval = provider.b.a.c(param)
                // Subtracts the interval's a from param to get an index local to that interval, so
                // param 7 in an interval whose a is 5 gives 2.
                val localIndex = param - interval.a
                val content = (interval.c as x.g_2).c
                content.f(provider.c, localIndex, composer, 0)
            }
            2 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as L.r_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return
                    }
                }
                val interval = (target as y.p_2).b.b.c(param)
                val localIndex = param - interval.a
                (interval.c as y.j_2).d.f(y.s_2.a, localIndex, composer, 6)
            }
            3 -> w1.i_2.g(target as (Any?, Any?, Any?) -> Unit, composer, L.t_2.o(param or 1))
            4 -> kotlin.jvm.internal.k_2.h(target as F.V_2, composer, L.t_2.o(param or 1))
            5 -> (target as s0.u0_2).a(composer, L.t_2.o(param or 1))
            6 -> (target as N0.n_2).a(composer, L.t_2.o(param or 1))
            7 -> (target as N0.t_2).a(composer, L.t_2.o(param or 1))
            8 -> R0.b_2.a(target as r1.m_2, composer, L.t_2.o(param or 1))
            9 -> DetailInfo(target as DetailUiState, composer, L.t_2.o(param or 1))
            10 -> WalletAddressCard(target as CryptoWallet, composer, L.t_2.o(param or 1))
            11 -> {
                // Unlike cases 1 and 2, this check masks changed with 3, so only the low two bits
                // decide whether to skip.
                if ((changed and 3) == 2) {
                    val composerImpl = composer as L.r_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return
                    }
                }
                // param 30 gives the label 30s.
                val label = param.toString() + "s"
                // Colour and style both switch on the same test: selected 30 with param 30 picks
                // ThemeColors.selected and D0.m_2.p, while a null or different selection picks the
                // unselected pair.
                val selected = target as Int?
                f2_2.b(label, null, if (selected == null || selected != param) ThemeColors.unselected else ThemeColors.selected, 0L, null, if (selected == null || selected != param) D0.m_2.m else D0.m_2.p, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131034)
            }
            12 -> app.graphics.M_2.X(target as SyncScreenState, composer, L.t_2.o(param or 1))
            13 -> app.graphics.M_2.Y(target as SettingsViewModel, composer, L.t_2.o(param or 1))
            else -> ExpiryLabel(target as AccountInfo, composer, L.t_2.o(param or 1))
        }
    }
}
