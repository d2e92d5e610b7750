/*
 * Holds the arguments of one J.r1_2.a call and replays it with the composer passed as the first
 * argument, returning y2.o_2.a. The second argument is cast to Number and ignored. changed gets
 * bit 0 set before L.t_2.o, so 2 becomes 3, while changed1 is passed unchanged.
 */
package app.ui

class TextFieldCallLambda(
    @JvmField val modifier: X.q_2?,
    @JvmField val leadingIcon: K2.e_2?,
    @JvmField val trailingIcon: K2.e_2?,
    @JvmField val enabled: Boolean,
    @JvmField val shape: d0.O_2?,
    @JvmField val containerColor: Long,
    @JvmField val contentColor: Long,
    @JvmField val borderColor: Long,
    @JvmField val disabledColor: Long,
    @JvmField val content: K2.e_2?,
    @JvmField val changed: Int,
    @JvmField val changed1: Int,
) : kotlin.jvm.internal.l_2(2), K2.e_2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as L.n_2
        (p2 as Number).toInt()
        val updatedChanged = L.t_2.o(changed or 1)
        J.r1_2.a(
            modifier,
            leadingIcon,
            trailingIcon,
            enabled,
            shape,
            containerColor,
            contentColor,
            borderColor,
            disabledColor,
            content,
            composer,
            updatedChanged,
            changed1,
        )
        return y2.o_2.a
    }
}
