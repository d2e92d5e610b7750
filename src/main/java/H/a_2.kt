/*
 * Static helpers callable from Java: key event type comparison, icon lookups, numeric clamps,
 * rememberSaveable forwarding and list copying. None of them keeps state. q throws
 * IllegalArgumentException when minimum exceeds maximum, as coerceIn does. u0 returns a new list,
 * so later changes to the argument do not show in the result.
 */
package H
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Replay

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material.icons.filled.Download
import androidx.compose.ui.input.key.KeyEventType

/**
 * Shared helpers: K compares a key event type with its raw value (1 = up, 2 = down).
 */
object a_2 {
    /**
     * Raw 1 and 2 map to key up and key down, and any other raw value maps to Unknown. So
     * K(Unknown, 0) is true and K(KeyUp, 7) is false.
     */
    @JvmStatic
    fun K(type: KeyEventType, raw: Int): Boolean =
        type == when (raw) {
            1 -> KeyEventType.KeyUp
            2 -> KeyEventType.KeyDown
            else -> KeyEventType.Unknown
        }

    /** a0: the icon of the category actions menu (Icons.Filled.MoreVert). */
    @JvmStatic
    fun a0(): ImageVector = Icons.Filled.MoreVert

    /** e0: the Download icon (empty downloads list). */
    @JvmStatic
    fun e0(): ImageVector = Icons.Filled.Download

    /** m: coerceAtLeast on longs. */
    @JvmStatic
    fun m(value: Long, minimum: Long): Long = value.coerceAtLeast(minimum)

    /** Icons.Filled.Replay. */
    @JvmStatic
    fun Z(): ImageVector = Icons.Filled.Replay

    /** Icons.Filled.Star. */
    @JvmStatic
    fun d0(): ImageVector = Icons.Filled.Star

    /** rememberSaveable(*inputs, saver, init = init): [defaults] bit 2 = default saver, bit 4 = default key. */
    @JvmStatic
    fun s0(inputs: Array<Any?>, saver: androidx.compose.runtime.saveable.Saver<Any?, Any>?, init: () -> Any?,
        composer: androidx.compose.runtime.Composer, defaults: Int): Any? =
        support.ComposeCalls.rememberSaveable(inputs, saver, init, composer, defaults)

    /** coerceIn(minimum, maximum). */
    @JvmStatic
    fun q(value: Float, minimum: Float, maximum: Float): Float = value.coerceIn(minimum, maximum)

    /** coerceAtMost(maximum). */
    @JvmStatic
    fun n(value: Float, maximum: Float): Float = value.coerceAtMost(maximum)

    /** optimizeReadOnlyList(): the list as a read-only list (the last step of Sequence.toList()). */
    @JvmStatic
    fun u0(list: List<Any?>): List<Any?> = list.toList()
}
