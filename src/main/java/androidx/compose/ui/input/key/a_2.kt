/*
 * Handlers compare the Key from a and the type from c against Compose constants; d attaches such a
 * handler, and a true result consumes the event.
 */
package androidx.compose.ui.input.key

import androidx.compose.ui.Modifier

/**
 * Key helpers the handlers call: the Key of a native key code, the type of a native key event and
 * the key-event modifier.
 */
object a_2 {
    @JvmStatic
    fun a(nativeKeyCode: Int): Key = Key(nativeKeyCode)

    /**
     * Down and up actions map to KeyDown and KeyUp, and any other action maps to Unknown.
     */
    @JvmStatic
    fun c(event: android.view.KeyEvent): KeyEventType = KeyEvent(event).type

    @JvmStatic
    fun d(modifier: Modifier, onKeyEvent: (KeyEvent) -> Boolean): Modifier = modifier.onKeyEvent(onKeyEvent)
}
