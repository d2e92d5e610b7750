/*
 * Runs one of two captured actions; kind chooses the action, and the untyped fields are cast at
 * call time.
 */
package x

import androidx.compose.runtime.MutableState
import app.sync.ResumePoint

/** Click actions the screens remember; [kind] picks what runs with the captured values. */
class r_2(private val a: Any?, private val b: Any?, private val c: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Kind 4 with c at positionMs 90000 calls a(b, 90000), and a null c passes null. Any other
        // kind sets state c to a, then calls b.
        when (kind) {
            // Detail screen Play: plays the stream from the resume point, when there is one.
            4 -> (a as (Any?, Any?) -> Any?).invoke(b, (c as ResumePoint?)?.positionMs)
            // Marks the entry with key a as selected, then runs its action.
            else -> {
                (c as MutableState<Any?>).value = a
                (b as () -> Any?).invoke()
            }
        }
    }
}
