/*
 * Hands the captured fields and a derived style to a J.l1_2 instance, which is wrapped by D.b0_2.S
 * and passed to D.b0_2.c along with J.f2_2.a.b(baseStyle). When the int argument's low two bits
 * equal 2 and G() is true, only U() runs. Both styles come from J.h2_2.a applied to
 * m(typographyLocal), with K.n_2.e for baseStyle and 10 for prominent.
 */
package app.ui

class ThemedContentLambda(
    @JvmField val content: K2.e_2?,
    @JvmField val overlay: K2.e_2?,
    @JvmField val background: K2.e_2?,
    @JvmField val startColor: Long,
    @JvmField val endColor: Long,
    @JvmField val enabled: Boolean,
) : kotlin.jvm.internal.l_2(2), K2.e_2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as L.n_2
        if (((p2 as Number).toInt() and 3) == 2 && (composer as L.r_2).G()) {
            (composer as L.r_2).U()
        } else {
            val typographyLocal = J.h2_2.a
            val composerImpl = composer as L.r_2
            val baseStyle = J.h2_2.a(composerImpl.m(typographyLocal) as J.g2_2, K.n_2.e)
            val prominent = J.h2_2.a(composerImpl.m(typographyLocal) as J.g2_2, 10)
            val providedStyle = J.f2_2.a.b(baseStyle)
            D.b0_2.c(
                providedStyle,
                D.b0_2.S(
                    composer,
                    835891690,
                    J.l1_2(content, overlay, background, prominent, startColor, endColor, enabled),
                ),
                composer,
                48,
            )
        }
        return y2.o_2.a
    }
}
