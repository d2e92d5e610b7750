/*
 * Wraps a deferred composable call as a function of a Composer and an Int, so it can be stored and
 * run later. One of two constructors fills the shared fields, and caseId picks the target when the
 * function is invoked: 0 to 2 reach R0.b_2.c with navigation-typed values, and any other value
 * reaches T2.D_2.a.
 */
package ui.navigation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import kotlin.jvm.internal.Lambda

class FlixContentLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Must agree with the constructor that filled the fields: cases 0 to 2 expect the first
     * constructor's types and all others expect the second's, or the casts in invoke throw
     * ClassCastException.
     */
    @JvmField val caseId: Int
    @JvmField val context: Any?
    @JvmField val entry: Any?
    @JvmField val modifier: Modifier?
    @JvmField val alignment: Any?
    @JvmField val onBack: Function1<*, *>?
    @JvmField val onAction: Function<*>?
    @JvmField val extra: Any?
    @JvmField val content: Function<*>?
    @JvmField val changed: Int
    @JvmField val defaultFlags: Int

    /**
     * Takes caseId from the caller; the fields are typed Any? or Function<*>? so that both
     * constructors can fill the same set.
     */
    constructor(
        context: NavHostController?,
        entry: NavGraph?,
        modifier: Modifier?,
        alignment: Alignment?,
        onBack: Function1<*, *>?,
        onAction: Function1<*, *>?,
        extra: Function1<*, *>?,
        content: Function1<*, *>?,
        changed: Int,
        defaultFlags: Int,
        caseId: Int,
    ) : super(2) {
        this.caseId = caseId
        this.context = context
        this.entry = entry
        this.modifier = modifier
        this.alignment = alignment
        this.onBack = onBack
        this.onAction = onAction
        this.extra = extra
        this.content = content
        this.changed = changed
        this.defaultFlags = defaultFlags
    }

    /**
     * Fixes caseId at 3 and extra at null; its parameters come in a different order from the first
     * constructor's, so each value lands in its field by name.
     */
    constructor(
        context: s.t0_2?,
        onBack: Function1<*, *>?,
        modifier: Modifier?,
        entry: app.ui3.V_2?,
        alignment: app.ui3.W_2?,
        onAction: Function2<*, *, *>?,
        content: Function3<*, *, *, *>?,
        changed: Int,
        defaultFlags: Int,
    ) : super(2) {
        this.caseId = 3
        this.context = context
        this.onBack = onBack
        this.modifier = modifier
        this.entry = entry
        this.alignment = alignment
        this.onAction = onAction
        this.extra = null
        this.content = content
        this.changed = changed
        this.defaultFlags = defaultFlags
    }

    /**
     * Every branch does the same thing: p1 must be a Composer and p2 a Number, otherwise the cast
     * throws ClassCastException, and the result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseId) {
        0 -> {
            invoke(p1 as Composer, (p2 as Number).toInt())
            Unit
        }
        1 -> {
            invoke(p1 as Composer, (p2 as Number).toInt())
            Unit
        }
        2 -> {
            invoke(p1 as Composer, (p2 as Number).toInt())
            Unit
        }
        else -> {
            invoke(p1 as Composer, (p2 as Number).toInt())
            Unit
        }
    }

    /**
     * Forwards the captured changed value ORed with 1 through L.t_2.o (for example, a captured 6
     * goes in as 7) and passes the captured defaultFlags as stored.
     */
    operator fun invoke(composer: Composer, changed: Int) {
        when (caseId) {
            0 -> R0.b_2.c(
                context as NavHostController?, entry as NavGraph?, modifier, alignment as Alignment?, onBack,
                onAction as Function1<*, *>?, extra as Function1<*, *>?, content as Function1<*, *>?, composer,
                L.t_2.o(this.changed or 1), defaultFlags,
            )
            1 -> R0.b_2.c(
                context as NavHostController?, entry as NavGraph?, modifier, alignment as Alignment?, onBack,
                onAction as Function1<*, *>?, extra as Function1<*, *>?, content as Function1<*, *>?, composer,
                L.t_2.o(this.changed or 1), defaultFlags,
            )
            2 -> R0.b_2.c(
                context as NavHostController?, entry as NavGraph?, modifier, alignment as Alignment?, onBack,
                onAction as Function1<*, *>?, extra as Function1<*, *>?, content as Function1<*, *>?, composer,
                L.t_2.o(this.changed or 1), defaultFlags,
            )
            else -> {
                // Casts the fields back to the second constructor's types; extra goes to A.e_2.F
                // on its own and is not part of the T2.D_2.a call.
                val transition = context as s.t0_2?
                val entryValue = entry as app.ui3.V_2?
                val alignmentValue = alignment as app.ui3.W_2?
                val action = onAction as Function2<*, *, *>?
                A.e_2.F(extra)
                val body = content as Function3<*, *, *, *>?
                T2.D_2.a(
                    transition, onBack, modifier, entryValue, alignmentValue, action, body, composer,
                    L.t_2.o(this.changed or 1), defaultFlags,
                )
            }
        }
    }
}
