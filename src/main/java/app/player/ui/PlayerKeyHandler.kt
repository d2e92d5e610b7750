package app.player.ui

import D.G0_2
import L.p1_2
import android.os.Looper
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.player.PlayerManager
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Serves two handlers: id 0 reacts to focus changes of a text field, id 1 handles
// key events on the player screen. The fields hold different values for each.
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
     * Fields are reused for the focus role: textValue goes in backIconBtnFocusRequester,
     * imeOptions in focusRequester, offsetMapping in activeFocus, scope in context and requester
     * in model.
     */
    constructor(
        fieldState: G0_2,
        inputService: E0.D_2?,
        inMode: Boolean,
        isLocked: Boolean,
        textValue: E0.C_2,
        imeOptions: E0.q_2,
        offsetMapping: E0.u_2,
        focusManager: F.V_2,
        scope: CoroutineScope,
        requester: A.f_2
    ) : this(
        0,
        fieldState,
        inputService,
        inMode,
        isLocked,
        textValue,
        imeOptions,
        offsetMapping,
        focusManager,
        scope,
        requester
    )

    override fun invoke(input: Any?): Any? {
        return if (id == 0) {
            val event = input as b0.p_2
            val fieldState = owner as G0_2
            val hadFocus = fieldState.b()
            val focusState = event as b0.r_2
            // Only a real focus change acts, so repeated events with the same focus do nothing.
            if (hadFocus != focusState.b()) {
                fieldState.f.value = focusState.b()
                val inputService = state as E0.D_2?
                if (inputService != null) {
                    // A session starts only when focused, inMode is set and the field is not
                    // locked. Every other case, including focus loss, calls j.
                    if (fieldState.b() && inMode && !isLocked) {
                        val textValue = backIconBtnFocusRequester as E0.C_2
                        val imeOptions = focusRequester as E0.q_2
                        val offsetMapping = activeFocus as E0.u_2
                        fieldState.e = a.a_2.c(
                            inputService,
                            textValue,
                            fieldState.d,
                            imeOptions,
                            fieldState.t,
                            fieldState.u
                        )
                        kotlin.jvm.internal.k_2.s(fieldState, textValue, offsetMapping)
                    } else {
                        kotlin.jvm.internal.k_2.j(fieldState)
                    }
                    // Scrolling to the cursor happens only on gaining focus and only when a layout
                    // result exists.
                    if (focusState.b()) {
                        val layoutResult = fieldState.d()
                        if (layoutResult != null) {
                            (context as CoroutineScope).launch(
                                block = CursorScrollCoroutine(
                                    model as A.f_2,
                                    backIconBtnFocusRequester as E0.C_2,
                                    fieldState,
                                    layoutResult,
                                    activeFocus as E0.u_2
                                )
                            )
                        }
                    }
                }
                // This runs even when inputService is null.
                if (!focusState.b()) {
                    (focusManager as F.V_2).g(null)
                }
            }
            Unit
        } else {
            val keyEvent = (input as k0.b_2).a
            // Events whose c value is not 2 return false, so other handlers still see them.
            if (!H.a_2.K(androidx.compose.ui.input.key.a_2.c(keyEvent), 2)) {
                return false
            }
            val pressCount = focusRequester as L.h0_2<Int>
            // The counter grows for every event passing the filter, including keys later returned
            // as unhandled.
            pressCount.value = pressCount.value + 1
            val keyCode = androidx.compose.ui.input.key.a_2.a(keyEvent.keyCode)
            val viewModel = owner as PlayerViewModel
            val panelState = activeFocus as p1_2<Boolean>
            val dialogState = focusManager as p1_2<Boolean>
            when {
                k0.a_2.a(keyCode, k0.a_2.c) -> {
                    // Keys c, d, e and f return false while the panel or dialog is shown.
                    // Otherwise inMode chooses between the overlay or seek action and the channel
                    // action.
                    if (panelState.value || dialogState.value) return false
                    if (inMode) viewModel.toggleOverlay() else viewModel.switchChannel(-1)
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.d) -> {
                    if (panelState.value || dialogState.value) return false
                    if (inMode) viewModel.toggleOverlay() else viewModel.switchChannel(1)
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.e) -> {
                    if (panelState.value || dialogState.value) return false
                    if (inMode) viewModel.seek(-1, keyEvent.repeatCount) else viewModel.openChannelList()
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.f) -> {
                    if (panelState.value || dialogState.value) return false
                    if (inMode) viewModel.seek(1, keyEvent.repeatCount) else viewModel.toggleOverlay()
                    return true
                }
                // Priority: a pending message is dismissed first, then the overlay toggles when
                // nothing is open, then selection is confirmed when only the panel is open. An
                // open dialog yields false.
                k0.a_2.a(keyCode, k0.a_2.g) || k0.a_2.a(keyCode, k0.a_2.t) -> {
                    if ((context as p1_2<String?>).value != null) {
                        viewModel.dismissMessage()
                        return true
                    }
                    if (!panelState.value && !dialogState.value) {
                        viewModel.toggleOverlay()
                        (state as L.h0_2<Boolean>).value = true
                        return true
                    }
                    if (panelState.value && !dialogState.value) {
                        viewModel.confirmSelection()
                        return true
                    }
                    return false
                }
                k0.a_2.a(keyCode, k0.a_2.P) -> {
                    // P, Q and T are unhandled in inMode.
                    if (inMode) return false
                    viewModel.switchChannel(1)
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.Q) -> {
                    if (inMode) return false
                    viewModel.switchChannel(-1)
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.T) -> {
                    if (inMode) return false
                    // An empty recent list still consumes the key.
                    val last: Channel? = viewModel.recentChannels.value.lastOrNull()
                    if (last != null) {
                        viewModel.playChannel(last)
                    }
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.R) -> {
                    // R is refused while locked.
                    if (isLocked) return false
                    viewModel.openChannelList()
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.O) -> {
                    viewModel.toggleOverlay()
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.S) -> {
                    (model as L.h0_2<Boolean>).value = true
                    return true
                }
                // Each digit has two key codes, and both enter the same digit.
                k0.a_2.a(keyCode, k0.a_2.i) || k0.a_2.a(keyCode, k0.a_2.z) -> {
                    viewModel.enterDigit(1)
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.j) || k0.a_2.a(keyCode, k0.a_2.A) -> {
                    viewModel.enterDigit(2)
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.k) || k0.a_2.a(keyCode, k0.a_2.B) -> {
                    viewModel.enterDigit(3)
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.l) || k0.a_2.a(keyCode, k0.a_2.C) -> {
                    viewModel.enterDigit(4)
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.m) || k0.a_2.a(keyCode, k0.a_2.D) -> {
                    viewModel.enterDigit(5)
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.n) || k0.a_2.a(keyCode, k0.a_2.E) -> {
                    viewModel.enterDigit(6)
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.o) || k0.a_2.a(keyCode, k0.a_2.F) -> {
                    viewModel.enterDigit(7)
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.p) || k0.a_2.a(keyCode, k0.a_2.G) -> {
                    viewModel.enterDigit(8)
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.q) || k0.a_2.a(keyCode, k0.a_2.H) -> {
                    viewModel.enterDigit(9)
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.h) || k0.a_2.a(keyCode, k0.a_2.y) -> {
                    viewModel.enterDigit(0)
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.s) || k0.a_2.a(keyCode, k0.a_2.L) -> {
                    viewModel.confirmSelection()
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.J) -> {
                    val manager: PlayerManager = viewModel.playerManager
                    // The call is direct on the main thread and otherwise posted to
                    // manager.handler. A null player makes either path a no-op.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        manager.player?.play()
                    } else {
                        manager.handler.post { manager.player?.play() }
                    }
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.K) -> {
                    val manager: PlayerManager = viewModel.playerManager
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        manager.player?.pause()
                    } else {
                        manager.handler.post { manager.player?.pause() }
                    }
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.M) -> {
                    // M and N seek regardless of inMode, panel or dialog, passing repeatCount
                    // along.
                    viewModel.seek(-1, keyEvent.repeatCount)
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.N) -> {
                    viewModel.seek(1, keyEvent.repeatCount)
                    return true
                }
                k0.a_2.a(keyCode, k0.a_2.v) -> {
                    val infoVisible = viewModel.infoVisible
                    // If info is visible, it is hidden without toggling the overlay.
                    if (infoVisible.value) {
                        infoVisible.j(false)
                    } else {
                        viewModel.toggleOverlay()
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
     * Fields are reused for the key role: viewModel goes in owner, callback in
     * backIconBtnFocusRequester, pressCount in focusRequester, panelVisible in activeFocus,
     * dialogVisible in focusManager, message in context and menuState in model.
     */
    constructor(
        inMode: Boolean,
        viewModel: PlayerViewModel,
        state: L.h0_2<Boolean>,
        isLocked: Boolean,
        callback: () -> Unit,
        pressCount: L.h0_2<Int>,
        panelVisible: L.h0_2<Boolean>,
        dialogVisible: L.h0_2<Boolean>,
        message: L.h0_2<String?>,
        menuState: L.h0_2<Boolean>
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
