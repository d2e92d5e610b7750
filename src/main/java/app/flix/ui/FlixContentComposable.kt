/*
 * Reruns one of three header composables with the arguments it was built with. The variant chosen
 * at construction picks SectionTab, LabelTab or CategorySection, and the untyped subject and extra
 * fields are cast back to that variant's types on each call. The generic invoke converts its boxed
 * arguments and passes them to the typed invoke.
 */
package app.flix.ui

import com.brivetor.streamla.domain.model.Category
import components.FlixComponents

/** Recomposes one of the section header composables with its original arguments. */
class FlixContentComposable : kotlin.jvm.internal.l_2<Any?>, K2.e_2<Any?, Any?, Any?> {
    /**
     * 0 selects SectionTab and 1 selects LabelTab. Any other value, including the 2 set by the
     * Category constructor, selects CategorySection.
     */
    @JvmField
    val variant: Int

    /**
     * Holds a FlixTab, a String or a Category depending on variant. A value of the wrong type
     * makes the cast in invoke throw ClassCastException.
     */
    @JvmField
    val subject: Any?

    @JvmField
    val extra: Any?

    @JvmField
    val enabled: Boolean

    @JvmField
    val callback: K2.c_2<Any?, Any?>

    @JvmField
    val changed: Int

    /**
     * Builds the CategorySection case, where extra carries the label rather than an action.
     */
    constructor(category: Category, label: String, enabled: Boolean, callback: K2.c_2<Any?, Any?>, changed: Int) : super(2) {
        this.variant = 2
        this.subject = category
        this.extra = label
        this.enabled = enabled
        this.callback = callback
        this.changed = changed
    }

    constructor(
        subject: Any?,
        enabled: Boolean,
        callback: K2.c_2<Any?, Any?>,
        action: K2.a_2<Any?>,
        changed: Int,
        variant: Int,
    ) : super(2) {
        this.variant = variant
        this.subject = subject
        this.enabled = enabled
        this.callback = callback
        // For variants 0 and 1, extra holds the tab action. Any other variant would hand this
        // value to the String cast in the CategorySection branch.
        this.extra = action
        this.changed = changed
    }

    override fun invoke(composer: Any?, flags: Any?): Any? {
        invoke(composer as L.n_2, (flags as Number).toInt())
        return y2.o_2.a
    }

    fun invoke(composer: L.n_2, flags: Int) {
        when (variant) {
            0 -> {
                val tab = subject as FlixTab
                val action = extra as K2.a_2<Any?>
                // The stored changed value gets its lowest bit set before it goes to L.t_2.o, so 6
                // becomes 7. Every branch does the same.
                val updated = L.t_2.o(changed or 1)
                FlixComponents.SectionTab(tab, enabled, callback, action, composer, updated)
                return
            }
            1 -> {
                val label = subject as String
                val action = extra as K2.a_2<Any?>
                val updated = L.t_2.o(changed or 1)
                FlixComponents.LabelTab(label, enabled, callback, action, composer, updated)
                return
            }
            else -> {
                val category = subject as Category
                val label = extra as String
                val updated = L.t_2.o(changed or 1)
                app.graphics.M_2.CategorySection(category, label, enabled, callback, composer, updated)
                return
            }
        }
    }
}
