/*
 * Composes DetailInfo again from the stored DetailUiState when the runtime restarts that group,
 * passing the stored changed flags through L.t_2.o with their lowest bit set.
 */
package s

import androidx.compose.runtime.Composer
import app.detail.DetailScreenKt
import app.detail.DetailUiState

/** Restart blocks of small composables; [kind] picks the one composed again with [value]. */
class N_2(private val changed: Int, private val kind: Int, private val value: Any?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        when (kind) {
            // The detail screen's info row.
            else -> DetailScreenKt.DetailInfo(value as DetailUiState, composer, L.t_2.o(changed or 1))
        }
    }
}
