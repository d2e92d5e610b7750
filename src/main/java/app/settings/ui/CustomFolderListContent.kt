/*
 * Draws the custom folder list as a column. When the folder state holds an empty list, the column
 * shows a single muted hint; otherwise it emits one row per folder, in list order, showing the
 * folder's name. Each row keeps its own focused flag, and that flag chooses the row background and
 * the value passed to H.b_2.p3. Clicks go to a FolderItemAction built from isEverything,
 * viewModel, folderId, the folder and showDeleteDialog, so what a click does is decided there and
 * not here. The column and each row go through the same node setup sequence before their content
 * is emitted.
 */
package app.settings.ui

import J.f2_2
import J.g2_2
import J.h2_2
import L.s1_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import folders.FolderItemAction
import kotlin.jvm.internal.Lambda
import app.prefs.CustomFolder
import theme.AppColors as ThemeColors

/** Column listing the custom folders, one focusable clickable row per folder. */
class CustomFolderListContent(
    foldersState: MutableState<List<CustomFolder>>,
    @JvmField val isEverything: Boolean,
    @JvmField val viewModel: SettingsViewModel,
    @JvmField val folderId: String,
    @JvmField val showDeleteDialog: MutableState<Boolean>
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * Kept as a read-only State because this class only reads value: once for the emptiness check
     * and once to iterate.
     */
    @JvmField
    val foldersState: State<List<CustomFolder>> = foldersState

    /**
     * The untyped arguments are cast, so p1 must be an L.n_2 that is also an L.r_2, and p2 must be
     * a Number whose low two bits are tested. With p2 = 6, 6 and 3 = 2, so G() is consulted and,
     * if it is true, U() runs instead of the content. With p2 = 7 the low bits are 3, so the
     * content is always emitted. The method always returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as L.n_2
        if (((p2 as Number).toInt() and 3) == 2 && (composer as L.r_2).G()) {
            composer.U()
        } else {
            val impl = composer as L.r_2
            impl.Z(-483455358)
            val modifier = X.n_2.b
            val columnPolicy = w.y_2.a(w.l_2.c, X.b_2.w, impl)
            impl.Z(-1323940314)
            val columnKeyHash = impl.P
            val columnLocals = impl.p()
            val columnFactory = r0.k_2.b
            val columnContent = androidx.compose.ui.layout.a_2.i(modifier)
            // Evaluated once, before the loop; the row setup below reuses this flag rather than
            // testing impl.a again. When it is false, D.b0_2.h0() runs and then a
            // NullPointerException is thrown, so nothing after this point is reached.
            val validApplier = impl.a is L.e_2
            if (!validApplier) {
                D.b0_2.h0()
                throw NullPointerException()
            }
            // Insert or reuse the column node.
            impl.c0()
            if (impl.O) {
                impl.o(columnFactory)
            } else {
                impl.n0()
            }
            D.b0_2.y0(impl, columnPolicy, r0.k_2.e)
            D.b0_2.y0(impl, columnLocals, r0.k_2.d)
            val setColumnKeyHash = r0.k_2.f
            // impl.P, read as a property above, and impl.P() are separate members. The hash is
            // passed on when impl.O is true or when impl.P() returns something other than the
            // captured hash.
            if (impl.O || impl.P() != columnKeyHash) {
                r.a_2.w(columnKeyHash, impl, columnKeyHash, setColumnKeyHash)
            }
            r.a_2.x(0, columnContent, L.O0_2(impl), impl, 2058660585)
            val folders = foldersState
            // An empty list takes this branch and shows only the hint text; no rows, focus flags
            // or click actions are created.
            if ((folders.value as List<*>).isEmpty()) {
                impl.Z(-642371335)
                f2_2.b(
                    "No custom folders. Create one first.", null, ThemeColors.mutedText, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, impl, 390, 0, 131066
                )
                impl.t(false)
            } else {
                impl.Z(-642371200)
                // The unchecked cast relies on the state holding CustomFolder items; each element
                // gets a name text, a focus flag and a click action.
                for (folder in folders.value as List<CustomFolder>) {
                    impl.Z(-13915552)
                    var focusedSlot: Any? = impl.P()
                    val empty = L.m_2.k
                    // The marker L.m_2.k means nothing is held yet, so a new flag starting at
                    // false is created and handed to k0. Later passes reuse the object returned by
                    // impl.P().
                    if (focusedSlot === empty) {
                        focusedSlot = D.b0_2.p0(java.lang.Boolean.FALSE, s1_2.a)
                        impl.k0(focusedSlot)
                    }
                    val focused = focusedSlot as MutableState<Boolean>
                    impl.t(false)
                    val fullWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    val cornerSize = 8f
                    // The same 8f value builds the clip shape here and both shapes in the row
                    // modifier below, so changing cornerSize keeps the clip, the background and
                    // the p3 shape matched.
                    val clipped = androidx.compose.ui.draw.a_2.b(fullWidth, C.f_2.b(cornerSize))
                    impl.Z(-13915260)
                    var focusCallback: Any? = impl.P()
                    if (focusCallback === empty) {
                        focusCallback = androidx.media3.common.t_2.u(focused, 10, impl)
                    }
                    val onFocusChanged = focusCallback as (Any?) -> Any?
                    impl.t(false)
                    val focusable = androidx.compose.ui.focus.a_2.v(clipped, onFocusChanged)
                    impl.Z(-13915182)
                    val isEverything = this.isEverything
                    val viewModel = this.viewModel
                    val folderId = folderId
                    // Uses or rather than ||, so all four calls run on every pass even after an
                    // earlier one returns true. A true result from any of them, or an empty slot,
                    // builds a fresh FolderItemAction with mode 2.
                    val inputsChanged = impl.h(isEverything) or impl.i(viewModel) or
                        impl.g(folderId) or impl.g(folder)
                    var clickSlot: Any? = impl.P()
                    if (inputsChanged || clickSlot === empty) {
                        clickSlot = FolderItemAction(isEverything, viewModel, folderId, folder, showDeleteDialog, 2)
                        impl.k0(clickSlot)
                    }
                    val onClick = clickSlot as () -> Any?
                    impl.t(false)
                    // focused.value is read twice here, once for the colour and once for H.b_2.p3,
                    // so both follow the same flag. Focused rows get ThemeColors.focusedBackground
                    // and other rows get d0.r_2.f.
                    val rowModifier = androidx.compose.foundation.layout.a_2.p(
                        H.b_2.p3(
                            androidx.compose.foundation.a_2.d(
                                androidx.compose.foundation.a_2.j(focusable, false, onClick, 7),
                                if (focused.value) ThemeColors.focusedBackground else d0.r_2.f,
                                C.f_2.b(cornerSize)
                            ),
                            focused.value, C.f_2.b(cornerSize), 0.0f, impl, 0, 12
                        ),
                        12f
                    )
                    val alignment = X.b_2.u
                    impl.Z(693286680)
                    val rowPolicy = w.j0_2.a(w.l_2.a, alignment, impl)
                    impl.Z(-1323940314)
                    val rowKeyHash = impl.P
                    val rowLocals = impl.p()
                    val rowFactory = r0.k_2.b
                    val rowContent = androidx.compose.ui.layout.a_2.i(rowModifier)
                    if (!validApplier) {
                        D.b0_2.h0()
                        throw NullPointerException()
                    }
                    // Insert or reuse the row node.
                    impl.c0()
                    if (impl.O) {
                        impl.o(rowFactory)
                    } else {
                        impl.n0()
                    }
                    D.b0_2.y0(impl, rowPolicy, r0.k_2.e)
                    D.b0_2.y0(impl, rowLocals, r0.k_2.d)
                    val setRowKeyHash = r0.k_2.f
                    if (impl.O || impl.P() != rowKeyHash) {
                        r.a_2.w(rowKeyHash, impl, rowKeyHash, setRowKeyHash)
                    }
                    r.a_2.x(0, rowContent, L.O0_2(impl), impl, 2058660585)
                    // The folder name uses primaryText plus the style read through impl.m(h2_2.a),
                    // while the empty-list hint above uses mutedText and no such style.
                    f2_2.b(
                        folder.name, null, ThemeColors.primaryText, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, (impl.m(h2_2.a) as g2_2).k, impl, 384, 0, 65530
                    )
                    // Runs once per row, after the name text; the same call with the same
                    // arguments follows the loop at the column level.
                    r.a_2.A(impl, false, true, false, false)
                }
                impl.t(false)
            }
            r.a_2.A(impl, false, true, false, false)
        }
        return Unit
    }
}
