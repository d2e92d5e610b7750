/*
 * Packs several small callbacks into one class: the kind field picks the behaviour, and each kind
 * reads the three untyped slots differently. The public one-argument invoke switches on kind. Kind
 * 0 gates a storage-write action on the permission check for SDK 23 to 28. Kind 1 turns key events
 * into tap or long-press actions using a timestamp and a flag kept in two MutableState slots, so a
 * key's down, repeat and up events must reach the same handler instance. Kinds 2 and above
 * delegate to the Throwable overload, which forwards any non-null result of Y2.a_2.f, together
 * with a context object, to kotlin.jvm.internal.z_2.m.
 */
package app.settings.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/**
 * One-argument callback shared by several call sites; [kind] selects the behaviour:
 * 0 runs an action behind the storage permission check, 1 handles key events,
 * 2 and 3 hand an element to its undelivered-element callback on cancellation.
 */
class KeyActionHandler : Lambda<Any?>, (Any?) -> Any? {

    /**
     * Fixed at construction; any value other than 0, 1 or 2 behaves as the last branch in both
     * invoke methods.
     */
    @JvmField
    val kind: Int

    @JvmField
    val first: Any?

    @JvmField
    val third: Any?

    @JvmField
    val second: Any?

    constructor(
        action: (() -> Any?)?,
        timeState: MutableState<Long>,
        flagState: MutableState<Boolean>
    ) : super(1) {
        // The key constructor sets kind 1 and stores the timestamp in third and the flag in
        // second, and the kind 1 branch reads them back from those same slots.
        kind = 1
        first = action
        third = timeState
        second = flagState
    }

    /**
     * The generic form serves kinds 0, 2 and other values. Kind 0 expects first to be a Context,
     * second an e.m_2, and third a MutableState that receives the pending action.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : super(1) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val action = p1 as () -> Any?
                if (Build.VERSION.SDK_INT in 23..28) {
                    val hasPermission = Q0.g_2.a(
                        first as Context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED

                    // When the permission is denied, the action is not run now; it stays in the
                    // state held by third for whoever reads that state later.
                    if (!hasPermission) {
                        // Keep the pending action and ask for the permission.
                        (third as MutableState<Any?>).value = action
                        (second as e.m_2).l2(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    } else {
                        action.invoke()
                    }
                } else {
                    action.invoke()
                }
                return Unit
            }
            1 -> {
                val originalEvent = (p1 as k0.b_2).a
                val action = first as (() -> Any?)?
                if (action == null) return false
                val timeState = third as MutableState<Long>
                val flagState = second as MutableState<Boolean>

                return when {
                    // For the key matched by k0.a_2.v, the action fires once per press, on the
                    // first key-down only. True is returned for every event type, including
                    // repeats and key-up.
                    k0.a_2.a(androidx.compose.ui.input.key.a_2.a(originalEvent.keyCode), k0.a_2.v) -> {
                        // Key type 2 is key down.
                        if (H.a_2.K(androidx.compose.ui.input.key.a_2.c(originalEvent), 2) &&
                            originalEvent.repeatCount == 0
                        ) {
                            action.invoke()
                        }
                        true
                    }
                    k0.a_2.a(androidx.compose.ui.input.key.a_2.a(originalEvent.keyCode), k0.a_2.g) ||
                        k0.a_2.a(androidx.compose.ui.input.key.a_2.a(originalEvent.keyCode), k0.a_2.t) -> {
                        val type = androidx.compose.ui.input.key.a_2.c(originalEvent)
                        if (H.a_2.K(type, 2)) {
                            if (originalEvent.repeatCount == 0) {
                                timeState.value = System.currentTimeMillis()
                                flagState.value = false
                            } else {
                                if (flagState.value) return true
                                // Held longer than 500 ms counts as a long press.
                                if (System.currentTimeMillis() - timeState.value > 500L) {
                                    flagState.value = true
                                    action.invoke()
                                    return true
                                }
                            }
                        } else if (H.a_2.K(type, 1)) {
                            // Key type 1 is key up.
                            val wasLongPress = flagState.value
                            // Key-up always clears both values, so the next press starts fresh. It
                            // returns true after a long press and false after a short press, so
                            // only a short press leaves the release unhandled.
                            timeState.value = 0L
                            flagState.value = false
                            if (wasLongPress) return true
                        }
                        false
                    }
                    else -> false
                }
            }
            2 -> {
                // Kinds 2 and above pass p1, which must be null or a Throwable, to the overload
                // below.
                invoke(p1 as Throwable?)
                return Unit
            }
            else -> {
                invoke(p1 as Throwable?)
                return Unit
            }
        }
    }

    /**
     * The slots are swapped between branches. Kind 2 takes the element from first and the callback
     * from (second as V2.g_2).l, while other kinds take the callback from first and the element
     * from second.
     */
    @Suppress("UNCHECKED_CAST")
    fun invoke(cause: Throwable?) {
        when (kind) {
            2 -> {
                // The marker V2.i_2.l in first means there is no element, so nothing is called.
                if (first !== V2.i_2.l) {
                    val callback = (second as V2.g_2).l
                    val context = (third as a3.f_2).k
                    val exception = Y2.a_2.f(callback, first, null)
                    // Only a non-null result from Y2.a_2.f is forwarded, together with the context
                    // taken from third.
                    if (exception != null) {
                        kotlin.jvm.internal.z_2.m(context, exception)
                    }
                }
            }
            else -> {
                val callback = first as (Any?) -> Any?
                val context = third as C2.j_2
                val exception = Y2.a_2.f(callback, second, null)
                if (exception != null) {
                    kotlin.jvm.internal.z_2.m(context, exception)
                }
            }
        }
    }
}
