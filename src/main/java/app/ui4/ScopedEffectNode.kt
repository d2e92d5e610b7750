package app.ui4

import kotlin.jvm.internal.Ref

class ScopedEffectNode : X.p_2(), r0.m_2, r0.h0_2 {
    var handle: z.E_2? = null
    var attached: Boolean = false

    // Reads the current container and, while attached, swaps it in for the held one.
    override fun D() {
        val ref = Ref.ObjectRef<Any?>()
        // Kind 0 of DispatchLambda fills ref. The old handle is released with b() before the new
        // container takes a().
        r0.g_2.w(this, DispatchLambda(ref, 0, this))
        val container = ref.element as z.E_2?
        if (attached) {
            handle?.b()
            container?.a()
            handle = container
        }
    }

    @Suppress("MissingSuperCall")
    override fun n0() {
        handle?.b()
        handle = null
    }
}
