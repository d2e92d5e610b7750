/*
 * Kind 0 sets l.d to true and calls l.f. Other kinds save state from the scope's context, call
 * o(), apply l.k, l.l and c0.c_2.b, let l.b draw, call m(), and restore that state.
 */
package h0

class D_2(
    val l: E_2,
    val k: Int,
) : (Any?) -> Any {
    override fun invoke(p0: Any?): Any = when (k) {
        0 -> {
            p0 as C_2
            l.d = true
            l.f.invoke()
            Unit
        }
        else -> {
            val scope = p0 as f0.h_2
            val drawer = l.b
            val offset = l.k
            val size = l.l
            val center = c0.c_2.b
            val context = scope.x()
            val state = context.b()
            context.a().o()
            context.a.b(offset, size, center)
            drawer.a(scope)
            context.a().m()
            context.c(state)
            Unit
        }
    }
}
