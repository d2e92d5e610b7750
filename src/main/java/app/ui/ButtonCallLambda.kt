/*
 * Holds the arguments of one call to J.o_2.a and replays that call when invoked with a composer
 * and an int, returning y2.o_2.a. The int is cast to Number and then dropped, so a non-Number
 * throws ClassCastException. defaults and changed are passed through L.t_2.o first, and changed1
 * goes on unchanged.
 */
package app.ui

class ButtonCallLambda(
    @JvmField val onClick: K2.a_2?,
    @JvmField val label: K2.e_2?,
    @JvmField val shape: X.q_2?,
    @JvmField val leadingIcon: K2.e_2?,
    @JvmField val trailingIcon: K2.e_2?,
    @JvmField val prefix: K2.e_2?,
    @JvmField val suffix: K2.e_2?,
    @JvmField val colors: d0.O_2?,
    @JvmField val containerColor: Long,
    @JvmField val contentColor: Long,
    @JvmField val disabledContainerColor: Long,
    @JvmField val disabledContentColor: Long,
    @JvmField val elevation: Float,
    @JvmField val border: N0.o_2?,
    @JvmField val defaults: Int,
    @JvmField val changed: Int,
    @JvmField val changed1: Int,
) : kotlin.jvm.internal.l_2(2), K2.e_2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as L.n_2
        (p2 as Number).toInt()
        // Bit 0 of defaults is forced on before L.t_2.o: 4 becomes 5, while 7 stays 7.
        val updatedDefaults = L.t_2.o(defaults or 1)
        val updatedChanged = L.t_2.o(changed)
        J.o_2.a(
            onClick,
            label,
            shape,
            leadingIcon,
            trailingIcon,
            prefix,
            suffix,
            colors,
            containerColor,
            contentColor,
            disabledContainerColor,
            disabledContentColor,
            elevation,
            border,
            composer,
            updatedDefaults,
            updatedChanged,
            changed1,
        )
        return y2.o_2.a
    }
}
