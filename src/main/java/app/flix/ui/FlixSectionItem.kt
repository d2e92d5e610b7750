/*
 * Supplies the content of one lazy list item that lays out a section as a row. It caches a
 * SectionRowContent built from the section, selected id, row action and item content, then passes
 * it with fixed padding and spacing to kotlin.jvm.internal.k_2.g. The two variants differ in three
 * ways: the key given to impl.Z, whether section is checked with impl.i or impl.g, and the variant
 * number handed to SectionRowContent.
 */
package app.flix.ui

import actions.RowAction

/** Lazy list item that shows one section as a horizontal row. */
class FlixSectionItem(
    section: SectionData,
    selectedId: String,
    action: RowAction,
    content: T.d_2,
    variant: Int,
) : kotlin.jvm.internal.l_2<Any?>(3), K2.f_2<Any?, Any?, Any?, Any?> {
    @JvmField
    val variant: Int = variant

    @JvmField
    val section: SectionData = section

    @JvmField
    val selectedId: String = selectedId

    @JvmField
    val action: K2.a_2<Any?> = action

    @JvmField
    val content: K2.f_2<Any?, Any?, Any?, Any?> = content

    fun content(scope: x.b_2, composer: L.n_2, changed: Int) {
        val empty: a.a_2 = L.m_2.k
        when (variant) {
            0 -> {
                // Only bits 0x11 of changed are compared. For example, 0x12 masks to 0x10 and can
                // return early when impl.G() is true, while 0x11 or 0x01 always lay out the row.
                if ((changed and 0x11) == 16) {
                    val impl = composer as L.r_2
                    if (impl.G()) {
                        impl.U()
                        return
                    }
                }
                val padding: w.d0_2 = androidx.compose.foundation.layout.a_2.c(12f, t2.b_2.a, 0.0f, 10)
                val spacing: w.h_2 = w.l_2.g(10f)
                val impl = composer as L.r_2
                impl.Z(-1177330928)
                // Uses the non-short-circuit or, so all four checks run even after one returns
                // true.
                val invalid = impl.g(section) or impl.g(selectedId) or impl.g(action) or impl.g(content)
                var rowContent = impl.P()
                // A new SectionRowContent is built and passed to impl.k0 only when a check reports
                // a change or impl.P() returned the L.m_2.k object. Otherwise the earlier object
                // is reused.
                if (invalid || rowContent === empty) {
                    rowContent = SectionRowContent(section, selectedId, action, content, 0)
                    impl.k0(rowContent)
                }
                val items = rowContent as K2.c_2<Any?, Any?>
                impl.t(false)
                kotlin.jvm.internal.k_2.g(null, null, padding, false, spacing, null, null, false, items, impl, 24960, 235)
                return
            }
            else -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as L.r_2
                    if (impl.G()) {
                        impl.U()
                        return
                    }
                }
                // Uses the same 12f padding and 10f spacing as variant 0 and as the rails in
                // FlixTitleRow variant 1.
                val padding: w.d0_2 = androidx.compose.foundation.layout.a_2.c(12f, t2.b_2.a, 0.0f, 10)
                val spacing: w.h_2 = w.l_2.g(10f)
                val impl = composer as L.r_2
                impl.Z(-1177330211)
                val invalid = impl.i(section) or impl.g(selectedId) or impl.g(action) or impl.g(content)
                var rowContent = impl.P()
                if (invalid || rowContent === empty) {
                    rowContent = SectionRowContent(section, selectedId, action, content, 1)
                    impl.k0(rowContent)
                }
                val items = rowContent as K2.c_2<Any?, Any?>
                impl.t(false)
                kotlin.jvm.internal.k_2.g(null, null, padding, false, spacing, null, null, false, items, impl, 24960, 235)
                return
            }
        }
    }

    /**
     * changed must be a Number, or the cast throws. The result of the typed content call is
     * discarded.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        content(scope as x.b_2, composer as L.n_2, (changed as Number).toInt())
        return y2.o_2.a
    }
}
