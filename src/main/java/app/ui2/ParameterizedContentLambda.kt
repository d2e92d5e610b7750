/*
 * Defers a call to NetworkChips or YearFilterItem, which take the same arguments: flags, composer,
 * a text, a list and a String callback. The two public constructors differ only in parameter
 * order. Text first selects YearFilterItem, and items first selects NetworkChips.
 */
package app.ui2

import androidx.compose.runtime.Composer
import L.t_2.o as updateChangedFlags
import app.ui.filters.YearFilterItem

class ParameterizedContentLambda private constructor(private val variant: Int, private val text: String, private val items: List<Any>, private val onClick: (String) -> Unit, private val flags: Int) : Function2<Composer, Int, kotlin.Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Flags come first here, with bit 1 set through updateChangedFlags.
        when (variant) {
            0 -> NetworkChips(
                updateChangedFlags(flags or 1),
                composer,
                text,
                items,
                onClick
            )
            else -> YearFilterItem(
                updateChangedFlags(flags or 1),
                composer,
                text,
                items,
                onClick
            )
        }
    }

    constructor(text: String, items: List<Any>, onClick: (String) -> Unit, flags: Int) : this(1, text, items, onClick, flags)

    constructor(items: List<Any>, text: String, onClick: (String) -> Unit, flags: Int) : this(0, text, items, onClick, flags)
}
