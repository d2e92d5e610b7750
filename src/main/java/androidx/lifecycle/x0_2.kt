/*
 * Provides four shared single-argument functions over Views, chosen by k: modes 0 and 2 return the
 * parent when it is a View, otherwise null; mode 1 reads a LifecycleOwner from a view tag, and
 * mode 3 a ViewModelStoreOwner.
 */
package androidx.lifecycle

import android.view.View
import kotlin.jvm.internal.Lambda

class x0_2(@JvmField val k: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    companion object {
        @JvmField
        val l: x0_2 = x0_2(0)

        @JvmField
        val m: x0_2 = x0_2(1)

        @JvmField
        val n: x0_2 = x0_2(2)

        @JvmField
        val o: x0_2 = x0_2(3)
    }

    fun c(view: View): View? {
        return when (k) {
            0 -> view.parent as? View
            else -> view.parent as? View
        }
    }

    override fun invoke(p: Any?): Any? {
        return when (k) {
            0 -> c(p as View)
            1 -> (p as View).getTag(2131361950) as? LifecycleOwner
            2 -> c(p as View)
            else -> (p as View).getTag(2131361953) as? ViewModelStoreOwner
        }
    }
}
