/*
 * Wraps a callback and a title as a no-argument action that passes the title to the callback. The
 * two constructors differ only in argument order, and variant decides whether a null title is
 * passed on.
 */
package app.flix.ui

import com.brivetor.streamla.domain.model.FlixTitle

/** Passes a title to a callback; variants 2 and 3 skip a missing title. */
class TitleClickAction : kotlin.jvm.internal.Lambda<Any?>, () -> Any? {
    @JvmField
    val variant: Int

    @JvmField
    val callback: (Any?) -> Any?

    @JvmField
    val title: FlixTitle?

    constructor(callback: (Any?) -> Any?, title: FlixTitle?, variant: Int) : super(0) {
        this.variant = variant
        this.callback = callback
        this.title = title
    }

    constructor(title: FlixTitle?, callback: (Any?) -> Any?, variant: Int) : super(0) {
        this.variant = variant
        this.title = title
        this.callback = callback
    }

    /**
     * Always returns Unit; the callback's own result is dropped.
     */
    override fun invoke(): Any? {
        perform()
        return Unit
    }

    fun perform() {
        when (variant) {
            // Variants 2 and 3 do nothing for a null title. Every other variant, including the 0
            // and 1 used by FlixTitleRow, calls the callback with the title even when it is null.
            2, 3 -> {
                if (title != null) {
                    callback.invoke(title)
                }
            }
            else -> callback.invoke(title)
        }
    }
}
