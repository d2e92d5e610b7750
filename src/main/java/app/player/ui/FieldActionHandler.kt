/*
 * Callback whose behaviour is chosen by caseId, and every case works on one shared G0_2 field
 * state. The cast at the top of each case fixes what value that caseId accepts, so a mismatched
 * value throws ClassCastException. Cases 0 to 3 act on focus and actions. Any other caseId takes
 * new text and requests recomposition.
 */
package app.player.ui

import D.G0_2
import D.P_2

class FieldActionHandler(
    val fieldState: G0_2,
    val caseId: Int
) : Function1<Any, Any> {
    override fun invoke(value: Any): Any {
        when (caseId) {
            0 -> {
                val it = value as p0.t_2
                val oldFocus = fieldState.d()
                // With no current holder the value is dropped without error.
                oldFocus?.c = it
                return Unit
            }
            1 -> {
                val isFocused = value as Boolean
                fieldState.q.value = isFocused
                return Unit
            }
            2 -> {
                val list = value as MutableList<Any?>
                // Returns true only when a holder exists and its a was added. Otherwise the list
                // is left unchanged.
                if (fieldState.d() != null) {
                    val oldFocus = fieldState.d()!!
                    list.add(oldFocus.a)
                    return true
                }
                return false
            }
            3 -> {
                val action = (value as E0.p_2).a
                val actions = fieldState.r
                // Action codes 0 and 1 have no handler, and any code outside 0 to 7 throws
                // IllegalStateException.
                val focusHandler = when {
                    E0.p_2.a(action, 7) -> actions.a().a
                    E0.p_2.a(action, 2) -> actions.a().b
                    E0.p_2.a(action, 6) -> actions.a().c
                    E0.p_2.a(action, 5) -> actions.a().d
                    E0.p_2.a(action, 3) -> actions.a().e
                    E0.p_2.a(action, 4) -> actions.a().f
                    E0.p_2.a(action, 1) -> null
                    E0.p_2.a(action, 0) -> null
                    else -> error("invalid ImeAction")
                }
                // The fallback runs when there is no handler or the handler returns null. Codes 6
                // and 5 call the focus manager's b with 1 and 2, and code 7 hides the keyboard
                // only if a controller exists.
                focusHandler?.invoke(actions) ?: run {
                    if (E0.p_2.a(action, 6)) {
                        val focusManager = actions.c
                        (focusManager as b0.f_2).b(1)
                    } else if (E0.p_2.a(action, 5)) {
                        val focusManager = actions.c
                        (focusManager as b0.f_2).b(2)
                    } else if (E0.p_2.a(action, 7)) {
                        val keyboardController = actions.a
                        if (keyboardController != null) {
                            ((keyboardController as s0.x0_2).a.a as E0.G).a(E0.E_2.HideKeyboard)
                        }
                    }
                }
                return Unit
            }
            else -> {
                val it = value as E0.C_2
                val oldComposition = fieldState.j
                val newComposition = it.a.a
                // k is reset to None only when the composition value changes, so repeated updates
                // with the same value keep it.
                if (newComposition != oldComposition?.a) {
                    fieldState.k.value = P_2.None
                }
                fieldState.s.invoke(it)
                val recomposeScope = fieldState.b as L.z0_2
                val scopeOwner = recomposeScope.b
                // Recomposition is requested only when the scope has an owner.
                if (scopeOwner != null) {
                    scopeOwner.b(recomposeScope, null)
                }
                return Unit
            }
        }
    }
}
