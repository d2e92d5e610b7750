/*
 * An empty composable body shared through INSTANCE. It draws nothing, and only skips its group
 * under the condition below.
 */
package app.lambda

import androidx.compose.runtime.Composer

// Empty composable body: only skips its group when nothing changed.
class RecomposeLambda(arity: Int) : kotlin.jvm.internal.Lambda<Unit>(arity), (Any?, Any?) -> Unit {
    override operator fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        // Skips only when the masked flags equal 2 and the composer reports that skipping is
        // allowed.
        if (((p2 as Number).toInt() and 0xb) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE = RecomposeLambda(2)
    }
}
