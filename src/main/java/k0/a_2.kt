/*
 * Gives the key-event code one shared set of Key values to test against: navigation keys, the
 * digit row, number-pad digits, and media and TV remote keys, all compared through a.
 */
package k0

import androidx.compose.ui.input.key.Key

/**
 * Keys the handlers compare against (Key.Companion constants) and Key equality. Upper-case names
 * get their own JVM getter names, which would otherwise clash with the lower-case ones.
 */
object a_2 {
    /**
     * JvmStatic lets Java callers call a as a static method instead of going through the object
     * instance. Key is a value class, so == compares the underlying key codes.
     */
    @JvmStatic
    fun a(key: Key, other: Key): Boolean = key == other

    /**
     * Enter, Spacebar and DirectionCenter (g) are separate keys. A check that should accept all
     * three confirm keys has to test g, s and t one by one, because a only matches exact equality.
     */
    val b: Key = Key.Back
    val c: Key = Key.DirectionUp
    val d: Key = Key.DirectionDown
    val e: Key = Key.DirectionLeft
    val f: Key = Key.DirectionRight
    val g: Key = Key.DirectionCenter
    /**
     * The digits 0 to 9 run in order from h to q, so h is Zero and q is Nine. The number-pad
     * digits are separate keys and run from y (NumPad0) through H (NumPad9).
     */
    val h: Key = Key.Zero
    val i: Key = Key.One
    val j: Key = Key.Two
    val k: Key = Key.Three
    val l: Key = Key.Four
    val m: Key = Key.Five
    val n: Key = Key.Six
    val o: Key = Key.Seven
    val p: Key = Key.Eight
    val q: Key = Key.Nine
    val s: Key = Key.Spacebar
    val t: Key = Key.Enter
    val v: Key = Key.Menu
    val y: Key = Key.NumPad0
    val z: Key = Key.NumPad1
    @get:JvmName("keyA")
    val A: Key = Key.NumPad2
    @get:JvmName("keyB")
    val B: Key = Key.NumPad3
    @get:JvmName("keyC")
    val C: Key = Key.NumPad4
    @get:JvmName("keyD")
    val D: Key = Key.NumPad5
    @get:JvmName("keyE")
    val E: Key = Key.NumPad6
    @get:JvmName("keyF")
    val F: Key = Key.NumPad7
    @get:JvmName("keyG")
    val G: Key = Key.NumPad8
    @get:JvmName("keyH")
    val H: Key = Key.NumPad9
    /**
     * J to T are media transport and TV remote keys. MediaPlayPause is its own key, so a handler
     * that also wants MediaPlay or MediaPause must test each of them.
     */
    @get:JvmName("keyJ")
    val J: Key = Key.MediaPlay
    @get:JvmName("keyK")
    val K: Key = Key.MediaPause
    @get:JvmName("keyL")
    val L: Key = Key.MediaPlayPause
    @get:JvmName("keyM")
    val M: Key = Key.MediaRewind
    @get:JvmName("keyN")
    val N: Key = Key.MediaFastForward
    @get:JvmName("keyO")
    val O: Key = Key.Info
    @get:JvmName("keyP")
    val P: Key = Key.ChannelUp
    @get:JvmName("keyQ")
    val Q: Key = Key.ChannelDown
    @get:JvmName("keyR")
    val R: Key = Key.Guide
    @get:JvmName("keyS")
    val S: Key = Key.Settings
    @get:JvmName("keyT")
    val T: Key = Key.LastChannel
}
