/*
 * Reads a Compose State when invoked and turns its value into a result chosen by kind. Kinds 3 to
 * 5 just cast, and the last kind clamps a number at zero.
 */
package app.ui.tvcard

import androidx.compose.runtime.State
import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
class LazyValueProvider(val source: State<*>, val kind: Int) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> i_2(source.value as (Any?) -> Unit)
        1 -> y.l_2(source.value as (Any?) -> Unit)
        2 -> (source.value as () -> Any?).invoke() as z.w_2
        3 -> source.value as Boolean
        4 -> source.value as c0.c_2
        5 -> source.value as c0.c_2
        // Keeps only list items whose l.k equals "composable"; an empty list gives an empty list.
        6 -> (source.value as List<*>).filter { (it as q1.m_2).l.k == "composable" }
        else -> {
            val cleared = (source.value as Number).toFloat()
            // Negative values become 0: -2.5 gives 0, 3 gives 3.
            if (cleared >= 0f) cleared else 0f
        }
    }
}
