/*
 * Packs several unrelated two-argument callbacks into one class, chosen by caseIndex: eight
 * composable bodies, a PIN check and a reader for one zip extra field. invoke(Any?, Any?) sends
 * 0–4 and 6–8 to the composer overload, 5 to the PIN path and any other index to the zip path. The
 * four reference fields hold different objects per case, and each branch's casts fix their
 * meaning. The composable branches share a pattern. Each opens groups with Z, reuses callbacks
 * stored through P()/k0 unless an input changed, passes them on and closes with t(false).
 */
package app.ui

import app.actions.ScreenAction
import app.events.CallbackLambda
import app.flix.widgets.FlixFiltersKt
import app.media.remote.AccountInfo
import app.profiles.ProfilesComposableSingletons
import app.profiles.VerifyPinTask
import app.settings.ui.SettingsComposableSingletons
import app.settings.ui.SettingsScreenKt
import theme.AppColors
import app.ui.callbacks.ActionCallback
import app.flix.ui.CategoryLoader
import app.ui.callbacks.FlixComposableSingletons
import app.ui.callbacks.FlixSelection
import app.ui.callbacks.ItemCallback
import app.ui.home.HomeComposableSingletons
import app.ui.home.HomeScreenKt
import com.brivetor.streamla.domain.model.Playlist
import com.brivetor.streamla.domain.model.UserProfile
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import com.brivetor.streamla.ui.screen.home.HomeViewModel
import com.brivetor.streamla.ui.screen.profiles.ProfilesViewModel
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import java.io.IOException

/**
 * The field names fit only some cases. Case 3 holds a String in viewModelRef and the HomeViewModel
 * in contentSlot, and the zip path keeps the byte source in viewModelRef and three w_2 holders in
 * the rest. A constructor call must supply objects that match the casts of the branch its
 * caseIndex picks, or invoke fails with ClassCastException.
 */
class ScreenContentLambda(
    @JvmField val viewModelRef: Any?,
    @JvmField val contentSlot: Any?,
    @JvmField val stateRef: Any?,
    @JvmField val callbackRef: Any?,
    @JvmField val caseIndex: Int,
) : kotlin.jvm.internal.l_2(2), K2.e_2 {

    /**
     * Fixes caseIndex to 4 and reorders the arguments: pinState goes to viewModelRef and onSubmit
     * to contentSlot. That is the layout case 4 reads back as code and onSubmit, so changing
     * either side alone breaks those casts.
     */
    constructor(
        onSubmit: K2.e_2?,
        pinState: L.h0_2?,
        busyState: L.h0_2?,
        errorState: L.h0_2?,
    ) : this(pinState, onSubmit, busyState, errorState, 4)

    /**
     * Dispatches on caseIndex. The composable cases run the overload below. Case 5 reads the
     * arguments as a PIN and a failure callback, and any index outside 0–8 reads them as a zip
     * extra header id and data size. Each path that returns gives y2.o_2.a.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = y2.o_2.a
        when (caseIndex) {
            0, 1, 2, 3, 4, 6, 7, 8 -> {
                invoke(p1 as L.n_2, (p2 as Number).toInt())
                return unit
            }
            5 -> {
                val pin = p1 as String
                val reportFailure = p2 as K2.a_2
                val model = viewModelRef as ProfilesViewModel
                val id = (contentSlot as UserProfile).id
                // Combines the captured stateRef and callbackRef with the reportFailure given to
                // this call, so each call gets a fresh CallbackLambda while the profile id stays
                // the one captured in contentSlot.
                val callback = CallbackLambda(stateRef as K2.a_2, reportFailure, callbackRef as L.h0_2, 27)
                // Passes R0.b_2.A(model), two nulls, the VerifyPinTask and 3 to z_2.q. Whatever
                // the check yields is not returned here; invoke gives y2.o_2.a regardless.
                kotlin.jvm.internal.z_2.q(R0.b_2.A(model), null, null, VerifyPinTask(callback, model, id, pin, null), 3)
                return unit
            }
            else -> {
                // Any header id other than 21589 returns at once without reading anything from the
                // source.
                val headerId = (p1 as Number).toInt()
                val dataSize = (p2 as Number).toLong()
                // Extended timestamp extra field (0x5455): a flags byte, then seconds for each flagged time.
                if (headerId == 21589) {
                    // The flag byte alone needs one byte, so a dataSize of 0 is rejected before
                    // anything is read.
                    if (dataSize < 1L) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    val source = viewModelRef as q3.j_2
                    val flags = source.readByte()
                    val hasModifiedAt = (flags.toInt() and 1) == 1
                    val hasAccessedAt = (flags.toInt() and 2) == 2
                    val hasCreatedAt = (flags.toInt() and 4) == 4
                    // The needed length is one flag byte plus four per flagged time. Flags 5
                    // (modified and created) give 5 here and 9 in the check below, so a dataSize
                    // of 5 throws and 9 passes; flags 7 need 13. Higher bits are ignored, so 0x0D
                    // counts like 5.
                    var requiredSize = if (hasModifiedAt) 5L else 1L
                    if (hasAccessedAt) {
                        requiredSize += 4L
                    }
                    if (dataSize < (if (hasCreatedAt) requiredSize + 4L else requiredSize)) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    // Times are read in the fixed order modified, accessed, created. Each is
                    // multiplied by 1000 and stored in the k of its own w_2 holder, and a holder
                    // whose bit is clear is left untouched. Bytes beyond the ones read here are
                    // not consumed when dataSize is larger.
                    if (hasModifiedAt) {
                        (contentSlot as kotlin.jvm.internal.w_2).k = source.u() * 1000L
                    }
                    if (hasAccessedAt) {
                        (stateRef as kotlin.jvm.internal.w_2).k = source.u() * 1000L
                    }
                    if (hasCreatedAt) {
                        (callbackRef as kotlin.jvm.internal.w_2).k = source.u() * 1000L
                    }
                }
                return unit
            }
        }
    }

    /**
     * Runs the body for caseIndex 0–4 and 6–8, with 8 landing in the final else. Every branch
     * starts with the same early exit: when the low two bits of changed equal 2 (as with 6 or 10)
     * and G() is true, only U() runs.
     */
    fun invoke(composer: L.n_2, changed: Int) {
        val modifierCompanion = X.n_2.b
        val empty = L.m_2.k
        val zero = 0
        when (caseIndex) {
            0 -> {
                if ((changed and 3) == 2) {
                    val composerImpl = composer as L.r_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return
                    }
                }
                // The second and fourth arguments become J.q0_2.b only when contentSlot and
                // stateRef, respectively, are non-null, and 0f otherwise. With only contentSlot
                // present, the four values are J.q0_2.b, 0, 0, 0. callbackRef, by contrast, is
                // cast as non-null content.
                val modifier = androidx.compose.foundation.layout.a_2.t(
                    (viewModelRef as w.k0_2).a(true),
                    if (contentSlot as K2.e_2? != null) J.q0_2.b else 0f,
                    0.0f,
                    if (stateRef as K2.e_2? != null) J.q0_2.b else 0f,
                    0.0f,
                    10,
                )
                val content = callbackRef as K2.e_2
                val composerImpl = composer as L.r_2
                composerImpl.Z(733328855)
                // Case 2 and the final else repeat the sequence from here to the closing t calls,
                // differing only in the measure policy and in the modifier given to a_2.i. Keep
                // the three in step when editing one.
                val measurePolicy = w.r_2.c(X.b_2.k, false, composerImpl)
                composerImpl.Z(-1323940314)
                val compositeKey = composerImpl.P
                val localMap = composerImpl.p()
                val nodeFactory = r0.k_2.b
                val skippableContent = androidx.compose.ui.layout.a_2.i(modifier)
                // If composerImpl.a is not an L.e_2, D.b0_2.h0() is called and a
                // NullPointerException is thrown, so none of the node setup below runs.
                if (composerImpl.a !is L.e_2) {
                    D.b0_2.h0()
                    throw NullPointerException()
                }
                composerImpl.c0()
                // When O is true a node is made through o(nodeFactory); otherwise n0() runs.
                // Either way, the two y0 calls that follow write the measure policy and localMap
                // under the keys r0.k_2.e and r0.k_2.d.
                if (composerImpl.O) {
                    composerImpl.o(nodeFactory)
                } else {
                    composerImpl.n0()
                }
                D.b0_2.y0(composerImpl, measurePolicy, r0.k_2.e)
                D.b0_2.y0(composerImpl, localMap, r0.k_2.d)
                val setCompositeKey = r0.k_2.f
                // compositeKey was read from the field P before the node step. r.a_2.w runs when O
                // is true or when P() now differs from that value, so an unchanged key is not
                // written again.
                if (composerImpl.O || composerImpl.P() != compositeKey) {
                    r.a_2.w(compositeKey, composerImpl, compositeKey, setCompositeKey)
                }
                r.a_2.z(composerImpl, skippableContent, composerImpl, zero, 2058660585)
                content.invoke(composerImpl, zero)
                composerImpl.t(false)
                composerImpl.t(true)
                composerImpl.t(false)
                composerImpl.t(false)
                return
            }
            1 -> {
                if ((changed and 3) == 2) {
                    val composerImpl = composer as L.r_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return
                    }
                }
                val composerImpl = composer as L.r_2
                composerImpl.Z(88377068)
                val viewModel = viewModelRef as FlixViewModel
                // The stored onClick is rebuilt when i(viewModel), g(label) or g(input) reports a
                // change, or when P() gives back empty; otherwise the earlier ScreenAction is
                // reused. Kotlin's or on Booleans does not short-circuit, so all three checks run
                // on every pass.
                val modelChanged = composerImpl.i(viewModel)
                val label = contentSlot as String
                val labelChanged = modelChanged or composerImpl.g(label)
                val input: L.p1_2 = stateRef as L.h0_2
                val invalid = labelChanged or composerImpl.g(input)
                val errorMessage = callbackRef as L.h0_2
                var onClick = composerImpl.P()
                if (invalid || onClick === empty) {
                    onClick = ScreenAction(viewModel, label, input, errorMessage, 4)
                    composerImpl.k0(onClick)
                }
                val onClickAction = onClick as K2.a_2
                composerImpl.t(false)
                // enabled is the negation of S2.o_2.V0 applied to input's current String. It is
                // read at this pass only, and a non-String value throws here.
                val enabled = !S2.o_2.V0(input.getValue() as String)
                val contentPadding = J.u_2.a
                D.b0_2.o(
                    onClickAction, null, enabled, null, J.u_2.b(AppColors.accent, composerImpl), null, null, null,
                    null, FlixComposableSingletons.buttonContent, composerImpl, 805306368, 490,
                )
                return
            }
            2 -> {
                if ((changed and 3) == 2) {
                    val composerImpl = composer as L.r_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return
                    }
                }
                val modifier = androidx.compose.foundation.layout.a_2.q(
                    androidx.compose.foundation.layout.d_2.e(modifierCompanion, 1.0f),
                    12,
                    6,
                )
                val arrangement = w.l_2.f
                val verticalAlignment = X.b_2.u
                val section = viewModelRef as FlixViewModel
                val selectionState = contentSlot as L.p1_2
                val toggleState = stateRef as L.p1_2
                val queryState = callbackRef as L.p1_2
                val composerImpl = composer as L.r_2
                composerImpl.Z(693286680)
                val measurePolicy = w.j0_2.a(arrangement, verticalAlignment, composerImpl)
                composerImpl.Z(-1323940314)
                val compositeKey = composerImpl.P
                val localMap = composerImpl.p()
                val nodeFactory = r0.k_2.b
                val skippableContent = androidx.compose.ui.layout.a_2.i(modifier)
                if (composerImpl.a !is L.e_2) {
                    D.b0_2.h0()
                    throw NullPointerException()
                }
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.o(nodeFactory)
                } else {
                    composerImpl.n0()
                }
                D.b0_2.y0(composerImpl, measurePolicy, r0.k_2.e)
                D.b0_2.y0(composerImpl, localMap, r0.k_2.d)
                val setCompositeKey = r0.k_2.f
                if (composerImpl.O || composerImpl.P() != compositeKey) {
                    r.a_2.w(compositeKey, composerImpl, compositeKey, setCompositeKey)
                }
                r.a_2.z(composerImpl, skippableContent, composerImpl, zero, 2058660585)
                val selection = selectionState.getValue() as FlixSelection
                val toggled = toggleState.getValue() as Boolean
                composerImpl.Z(939167879)
                // ItemCallback with 2, CategoryLoader with 0 and ItemCallback with 3 are each
                // rebuilt only when i(section) reports a change or P() yields empty, each inside
                // its own Z/t(false) pair. The three state holders take no part in these checks.
                val selectChanged = composerImpl.i(section)
                var onSelect = composerImpl.P()
                if (selectChanged || onSelect === empty) {
                    onSelect = ItemCallback(section, 2)
                    composerImpl.k0(onSelect)
                }
                val onSelectAction = onSelect as K2.c_2
                composerImpl.t(false)
                composerImpl.Z(939167950)
                val toggleChanged = composerImpl.i(section)
                var onToggle = composerImpl.P()
                if (toggleChanged || onToggle === empty) {
                    onToggle = CategoryLoader(section, 0)
                    composerImpl.k0(onToggle)
                }
                val onToggleAction = onToggle as K2.a_2
                composerImpl.t(false)
                // FilterBar runs before SearchBar, and each callback block sits just before the
                // call that uses it. Moving a block changes the order of the P() reads and k0
                // writes.
                FlixFiltersKt.FilterBar(selection, toggled, onSelectAction, onToggleAction, composerImpl, 0)
                val query = queryState.getValue() as String
                composerImpl.Z(939168121)
                val queryChanged = composerImpl.i(section)
                var onQueryChange = composerImpl.P()
                if (queryChanged || onQueryChange === empty) {
                    onQueryChange = ItemCallback(section, 3)
                    composerImpl.k0(onQueryChange)
                }
                val onQueryChangeAction = onQueryChange as K2.c_2
                composerImpl.t(false)
                FlixFiltersKt.SearchBar(query, onQueryChangeAction, composerImpl, 0)
                r.a_2.A(composerImpl, false, true, false, false)
                return
            }
            3 -> {
                if ((changed and 3) == 2) {
                    val composerImpl = composer as L.r_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return
                    }
                }
                val composerImpl = composer as L.r_2
                composerImpl.Z(2134107291)
                val label = viewModelRef as String
                // This is the same change test as case 1, with the roles swapped: the label comes
                // from viewModelRef and the HomeViewModel from contentSlot, and ScreenAction gets
                // the label first with index 9.
                val labelChanged = composerImpl.g(label)
                val viewModel = contentSlot as HomeViewModel
                val modelChanged = labelChanged or composerImpl.i(viewModel)
                val input: L.p1_2 = stateRef as L.h0_2
                val invalid = modelChanged or composerImpl.g(input)
                val errorMessage = callbackRef as L.h0_2
                var onClick = composerImpl.P()
                if (invalid || onClick === empty) {
                    onClick = ScreenAction(label, viewModel, input, errorMessage, 9)
                    composerImpl.k0(onClick)
                }
                val onClickAction = onClick as K2.a_2
                composerImpl.t(false)
                val marker = HomeScreenKt.stableMarker
                val enabled = !S2.o_2.V0(input.getValue() as String)
                val contentPadding = J.u_2.a
                D.b0_2.o(
                    onClickAction, null, enabled, null, J.u_2.b(AppColors.accent, composerImpl), null, null, null,
                    null, HomeComposableSingletons.buttonContent, composerImpl, 805306368, 490,
                )
                return
            }
            4 -> {
                if ((changed and 3) == 2) {
                    val composerImpl = composer as L.r_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return
                    }
                }
                // viewModelRef carries the code holder, placed there by the secondary constructor.
                // With isLoading false, "123" makes enabled false and "1234" makes it true.
                val code: L.p1_2 = viewModelRef as L.h0_2
                // Enabled once four digits are entered and no check is running.
                val enabled = (code.getValue() as String).length == 4 && !((stateRef as L.h0_2).getValue() as Boolean)
                val contentPadding = J.u_2.a
                val colors = J.u_2.b(AppColors.accent, composer)
                val composerImpl = composer as L.r_2
                composerImpl.Z(1733027596)
                val onSubmit = contentSlot as K2.e_2
                // Only g(onSubmit) decides a rebuild. A changed code, loading flag or error value
                // keeps the stored ScreenAction, which still refers to the holders it was built
                // with.
                val submitChanged = composerImpl.g(onSubmit)
                val isLoading = stateRef as L.h0_2
                val errorMessage = callbackRef as L.h0_2
                var onClick = composerImpl.P()
                if (submitChanged || onClick === empty) {
                    onClick = ScreenAction(onSubmit, isLoading, code, errorMessage, 11)
                    composerImpl.k0(onClick)
                }
                val onClickAction = onClick as K2.a_2
                composerImpl.t(false)
                D.b0_2.o(
                    onClickAction, null, enabled, null, colors, null, null, null, null,
                    ProfilesComposableSingletons.buttonContent, composerImpl, 805306368, 490,
                )
                return
            }
            6 -> {
                if ((changed and 3) == 2) {
                    val composerImpl = composer as L.r_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return
                    }
                }
                val composerImpl = composer as L.r_2
                composerImpl.Z(-1249053684)
                val viewModel = viewModelRef as SettingsViewModel
                val modelChanged = composerImpl.i(viewModel)
                val label = contentSlot as L.h0_2
                val input: L.p1_2 = stateRef as L.h0_2
                val errorMessage = callbackRef as L.h0_2
                var onClick = composerImpl.P()
                // Only i(viewModel) decides a rebuild here. label, input and errorMessage go into
                // ScreenAction with index 14 but are not checked for change.
                if (modelChanged || onClick === empty) {
                    onClick = ScreenAction(label, viewModel, input, errorMessage, 14)
                    composerImpl.k0(onClick)
                }
                val onClickAction = onClick as K2.a_2
                composerImpl.t(false)
                val infoMap = SettingsScreenKt.defaultAccountInfo
                val enabled = !S2.o_2.V0(input.getValue() as String)
                val contentPadding = J.u_2.a
                D.b0_2.o(
                    onClickAction, null, enabled, null, J.u_2.b(AppColors.accent, composerImpl), null, null, null,
                    null, SettingsComposableSingletons.confirmButtonContent, composerImpl, 805306368, 490,
                )
                return
            }
            7 -> {
                if ((changed and 3) == 2) {
                    val composerImpl = composer as L.r_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return
                    }
                }
                val composerImpl = composer as L.r_2
                composerImpl.Z(-1249048985)
                val pickFailed = viewModelRef as L.h0_2
                val removeTarget = contentSlot as L.h0_2
                val importing = stateRef as L.h0_2
                val documentHandle = callbackRef as L.h0_2
                var onClick = composerImpl.P()
                // No input is checked. The ScreenAction with index 15 is built only when P()
                // yields empty, and later passes reuse it without comparing the four holders.
                if (onClick === empty) {
                    onClick = ScreenAction(pickFailed, removeTarget, importing, documentHandle, 15)
                    composerImpl.k0(onClick)
                }
                val onClickAction = onClick as K2.a_2
                composerImpl.t(false)
                // The third argument is the literal false rather than a computed enabled value,
                // and the colours are left null. The flags 805306374 and 510 differ from the
                // 805306368 and 490 used in the other button calls.
                D.b0_2.o(
                    onClickAction, null, false, null, null, null, null, null, null,
                    SettingsComposableSingletons.dismissButtonContent, composerImpl, 805306374, 510,
                )
                return
            }
            else -> {
                if ((changed and 3) == 2) {
                    val composerImpl = composer as L.r_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return
                    }
                }
                // For each playlist in the current list, this branch builds or reuses two
                // callbacks, calls PlaylistTitle, and calls ExpiryLabel when accountInfo maps the
                // playlist's id. An empty list skips the loop but still runs the node setup and
                // the closing calls.
                val spacing = w.l_2.g(8)
                val playlists = viewModelRef as L.p1_2
                val target = contentSlot as SettingsViewModel
                val item = stateRef as L.h0_2
                val accountInfo = callbackRef as L.p1_2
                val composerImpl = composer as L.r_2
                composerImpl.Z(-483455358)
                val measurePolicy = w.y_2.a(spacing, X.b_2.w, composerImpl)
                composerImpl.Z(-1323940314)
                val compositeKey = composerImpl.P
                val localMap = composerImpl.p()
                val nodeFactory = r0.k_2.b
                val skippableContent = androidx.compose.ui.layout.a_2.i(modifierCompanion)
                if (composerImpl.a !is L.e_2) {
                    D.b0_2.h0()
                    throw NullPointerException()
                }
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.o(nodeFactory)
                } else {
                    composerImpl.n0()
                }
                D.b0_2.y0(composerImpl, measurePolicy, r0.k_2.e)
                D.b0_2.y0(composerImpl, localMap, r0.k_2.d)
                val setCompositeKey = r0.k_2.f
                if (composerImpl.O || composerImpl.P() != compositeKey) {
                    r.a_2.w(compositeKey, composerImpl, compositeKey, setCompositeKey)
                }
                r.a_2.z(composerImpl, skippableContent, composerImpl, zero, 2058660585)
                composerImpl.Z(-1434434845)
                val infoMap = SettingsScreenKt.defaultAccountInfo
                // playlists is read once per pass and cast to List<Playlist>. Each iteration
                // issues its own Z/t(false) pairs, so their number grows with the list size.
                for (playlist in playlists.getValue() as List<Playlist>) {
                    composerImpl.Z(-969239202)
                    // onRefresh (ActionCallback on target with 11) is rebuilt when the model or
                    // this playlist changes. onDelete (playlist with 12 and the item holder) is
                    // rebuilt only when g(playlist) reports a change.
                    val refreshChanged = composerImpl.i(target) or composerImpl.g(playlist)
                    var onRefresh = composerImpl.P()
                    if (refreshChanged || onRefresh === empty) {
                        onRefresh = ActionCallback(target, 11, playlist)
                        composerImpl.k0(onRefresh)
                    }
                    val onRefreshAction = onRefresh as K2.a_2
                    composerImpl.t(false)
                    composerImpl.Z(-969239107)
                    val playlistChanged = composerImpl.g(playlist)
                    var onDelete = composerImpl.P()
                    if (playlistChanged || onDelete === empty) {
                        onDelete = ActionCallback(playlist, 12, item)
                        composerImpl.k0(onDelete)
                    }
                    val onDeleteAction = onDelete as K2.a_2
                    composerImpl.t(false)
                    SettingsScreenKt.PlaylistTitle(playlist, onRefreshAction, onDeleteAction, composerImpl, 0)
                    // The lookup uses playlist.id. A missing key or a null value skips
                    // ExpiryLabel, and a value that is not AccountInfo throws ClassCastException.
                    // The Z/t(false) pair surrounds the if, so it is issued whether or not the
                    // label is called.
                    val metadata = (accountInfo.getValue() as Map<*, *>)[playlist.id] as AccountInfo?
                    composerImpl.Z(1807458856)
                    if (metadata != null) {
                        SettingsScreenKt.ExpiryLabel(metadata, composerImpl, 0)
                    }
                    composerImpl.t(false)
                }
                r.a_2.A(composerImpl, false, false, true, false)
                composerImpl.t(false)
                return
            }
        }
    }
}
