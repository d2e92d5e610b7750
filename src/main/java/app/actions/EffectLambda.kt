/*
 * Acts as a one-argument callback chosen by kind: kind 0 passes the scope's e value and extra's b
 * applied to f to owner and returns Unit, while other kinds return a Q_2 from createEffectResult.
 */
package app.actions

class EffectLambda(
    val owner: Any?,
    val kind: Int,
    val extra: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val scope = p1 as s.m_2
            (owner as (Any?, Any?) -> Any?).invoke(scope.e.value, (extra as s.y0_2).b.invoke(scope.f))
            Unit
        }
        1 -> createEffectResult(p1 as L.P_2)
        2 -> createEffectResult(p1 as L.P_2)
        3 -> createEffectResult(p1 as L.P_2)
        else -> createEffectResult(p1 as L.P_2)
    }

    /**
     * Tags are 0 to 3 by kind; kind 1 also passes entry to tracker.a.b and sets b true, kind 2 and
     * the fallback add extra to host.i or host.h, and kind 3 only wraps.
     */
    fun createEffectResult(scope: L.P_2): L.O_2 = when (kind) {
        1 -> {
            val tracker = owner as app.actions.O_2
            val entry = extra as app.actions.J_2
            tracker.a.b(entry)
            tracker.b.value = true
            app.actions.Q_2(tracker, 0, entry)
        }
        2 -> {
            val host = owner as s.t0_2
            val child = extra as s.t0_2
            host.i.add(child)
            app.actions.Q_2(host, 1, child)
        }
        3 -> {
            val host = owner as s.t0_2
            val item = extra as s.m0_2
            app.actions.Q_2(host, 2, item)
        }
        else -> {
            val host = owner as s.t0_2
            val listener = extra as s.p0_2
            host.h.add(listener)
            app.actions.Q_2(host, 3, listener)
        }
    }
}
