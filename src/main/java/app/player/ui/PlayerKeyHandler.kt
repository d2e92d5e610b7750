/*
 * Turns a key event into PlayerViewModel calls and returns true when it consumed the event, false
 * to leave it unhandled. Fields are typed Any?, so invoke casts each one back to what the public
 * constructor stored there; a wrong type throws. Panel and dialog visibility gate several keys,
 * inMode picks between two actions for others, and isLocked blocks one.
 */
package app.player.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.key.KeyEvent
import android.os.Looper
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.player.PlayerManager
import com.brivetor.streamla.ui.screen.player.PlayerViewModel

// Handles key events on the player screen (id 1; id 0 was the text field focus handler of the
// Compose library). The fields hold different values for each.
class PlayerKeyHandler private constructor(
    val id: Int,
    val owner: Any?,
    val state: Any?,
    val inMode: Boolean,
    val isLocked: Boolean,
    val backIconBtnFocusRequester: Any?,
    val focusRequester: Any?,
    val activeFocus: Any?,
    val focusManager: Any?,
    val context: Any?,
    val model: Any?
) : Function1<Any?, Any?> {

    /**
     * Every branch returns from invoke directly, so run only scopes the block. An unmatched key
     * falls to else and returns false.
     */
    override fun invoke(input: Any?): Any? {
        return run {
            val keyEvent = (input as KeyEvent).nativeKeyEvent
            // Events that fail the type check against 2 are not consumed and leave the counter
            // untouched.
            if (!H.a_2.K(androidx.compose.ui.input.key.a_2.c(keyEvent), 2)) {
                return false
            }
            // The counter increments for every event that passes the type check, whether or not
            // any key matches.
            val pressCount = focusRequester as MutableState<Int>
            pressCount.value = pressCount.value + 1
            val keyCode = androidx.compose.ui.input.key.a_2.a(keyEvent.keyCode)
            val viewModel = owner as PlayerViewModel
            val panelState = activeFocus as State<Boolean>
            val dialogState = focusManager as State<Boolean>
            when {
                // The first four keys are not consumed while the panel or dialog is visible.
                // Otherwise inMode picks between the two actions of each key.
                k0.a_2.a(keyCode, k0.a_2.c) -> {
                    if (panelState.value || dialogState.value) return false
                    if (inMode) viewModel.showMenu() else viewModel.stepChannel(-1)
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.d) -> {
                    if (panelState.value || dialogState.value) return false
                    if (inMode) viewModel.showMenu() else viewModel.stepChannel(1)
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.e) -> {
                    if (panelState.value || dialogState.value) return false
                    // repeatCount comes from the native event, so a held key passes a growing
                    // count to seekBy.
                    if (inMode) viewModel.seekBy(-1, keyEvent.repeatCount) else viewModel.openChannelSwitcher()
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.f) -> {
                    if (panelState.value || dialogState.value) return false
                    if (inMode) viewModel.seekBy(1, keyEvent.repeatCount) else viewModel.showMenu()
                    return true
                }
                // Either of two keys. A shown reminder is dismissed first. With nothing open, the
                // key shows the menu and sets state to true. With only the panel open it confirms.
                // With the dialog open it is not consumed.
                k0.a_2.a(keyCode, k0.a_2.g) || k0.a_2.a(keyCode, k0.a_2.t) -> {
                    if ((context as State<String?>).value != null) {
                        viewModel.dismissReminder()
                        return true
                    }
                    if (!panelState.value && !dialogState.value) {
                        viewModel.showMenu()
                        (state as MutableState<Boolean>).value = true
                        return true
                    }
                    if (panelState.value && !dialogState.value) {
                        viewModel.confirmSelection()
                        return true
                    }
                    return false
                }
                k0.a_2.a(keyCode, k0.a_2.P) -> {
                    // These three keys are not consumed while inMode is true.
                    if (inMode) return false
                    viewModel.stepChannel(1)
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.Q) -> {
                    if (inMode) return false
                    viewModel.stepChannel(-1)
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.T) -> {
                    if (inMode) return false
                    // Plays the last entry of recentChannels; the key is consumed even when the
                    // list is empty.
                    val last: Channel? = viewModel.recentChannels.value.lastOrNull()
                    if (last != null) {
                        viewModel.playChannel(last)
                    }
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.R) -> {
                    // This key is not consumed while isLocked. Unlike the earlier branch that also
                    // opens the switcher, it skips the panel and dialog check.
                    if (isLocked) return false
                    viewModel.openChannelSwitcher()
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.O) -> {
                    viewModel.showMenu()
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.S) -> {
                    (model as MutableState<Boolean>).value = true
                    return true
                }
                // Each digit has two key codes, and each press appends one digit through
                // appendChannelDigit.
                k0.a_2.a(keyCode, k0.a_2.i) || k0.a_2.a(keyCode, k0.a_2.z) -> {
                    viewModel.appendChannelDigit(1)
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.j) || k0.a_2.a(keyCode, k0.a_2.A) -> {
                    viewModel.appendChannelDigit(2)
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.k) || k0.a_2.a(keyCode, k0.a_2.B) -> {
                    viewModel.appendChannelDigit(3)
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.l) || k0.a_2.a(keyCode, k0.a_2.C) -> {
                    viewModel.appendChannelDigit(4)
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.m) || k0.a_2.a(keyCode, k0.a_2.D) -> {
                    viewModel.appendChannelDigit(5)
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.n) || k0.a_2.a(keyCode, k0.a_2.E) -> {
                    viewModel.appendChannelDigit(6)
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.o) || k0.a_2.a(keyCode, k0.a_2.F) -> {
                    viewModel.appendChannelDigit(7)
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.p) || k0.a_2.a(keyCode, k0.a_2.G) -> {
                    viewModel.appendChannelDigit(8)
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.q) || k0.a_2.a(keyCode, k0.a_2.H) -> {
                    viewModel.appendChannelDigit(9)
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.h) || k0.a_2.a(keyCode, k0.a_2.y) -> {
                    viewModel.appendChannelDigit(0)
                    return true
                }
                // These keys confirm unconditionally, without the reminder or panel checks of the
                // earlier confirm branch.
                k0.a_2.a(keyCode, k0.a_2.s) || k0.a_2.a(keyCode, k0.a_2.L) -> {
                    viewModel.confirmSelection()
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.J) -> {
                    val manager: PlayerManager = viewModel.playerManager
                    // On the main thread the player is called directly. From any other thread the
                    // call is posted to retryHandler and runs later.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        manager.player?.play()
                    } else {
                        // If player is null when the posted block runs, nothing happens.
                        manager.retryHandler.post { manager.player?.play() }
                    }
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.K) -> {
                    val manager: PlayerManager = viewModel.playerManager
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        manager.player?.pause()
                    } else {
                        manager.retryHandler.post { manager.player?.pause() }
                    }
                    return true
                }
                // Unlike the earlier seek branch, these seek regardless of mode, panel or dialog.
                k0.a_2.a(keyCode, k0.a_2.M) -> {
                    viewModel.seekBy(-1, keyEvent.repeatCount)
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.N) -> {
                    viewModel.seekBy(1, keyEvent.repeatCount)
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.v) -> {
                    val infoVisible = viewModel._infoVisible
                    // Clears _infoVisible when it is set. Otherwise the key opens the menu
                    // instead.
                    if (infoVisible.value) {
                        infoVisible.value = false
                    } else {
                        viewModel.showMenu()
                    }
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.b) -> {
                    (backIconBtnFocusRequester as Function0<*>).invoke()
                    return true
                }
                else -> return false
            }
        }
    }

    /**
     * Fixes id to 1 and stores arguments out of name order. viewModel goes to owner and callback
     * to backIconBtnFocusRequester. pressCount goes to focusRequester, and the panel and dialog
     * states go to activeFocus and focusManager. message goes to context and menuState to model.
     */
    constructor(
        inMode: Boolean,
        viewModel: PlayerViewModel,
        state: MutableState<Boolean>,
        isLocked: Boolean,
        callback: () -> Unit,
        pressCount: MutableState<Int>,
        panelVisible: State<Boolean>,
        dialogVisible: State<Boolean>,
        message: State<String?>,
        menuState: MutableState<Boolean>
    ) : this(
        1,
        viewModel,
        state,
        inMode,
        isLocked,
        callback,
        pressCount,
        panelVisible,
        dialogVisible,
        message,
        menuState
    )
}
