/*
 * Composes DetailScreen again with its captured callbacks, view model and flags whenever Compose
 * invokes the block.
 */
package z

import androidx.compose.runtime.Composer
import app.detail.DetailScreenKt
import com.brivetor.streamla.ui.screen.detail.DetailViewModel

/** Restart block of the detail screen: composes it again with the arguments of the first call. */
class A_2(
    private val onBack: () -> Unit,
    private val onPlay: (Any?, Any?) -> Unit,
    private val onItemClick: (Any?) -> Unit,
    private val viewModel: DetailViewModel?,
    private val changed: Int,
    private val defaultMask: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Bit 0 is set in changed before L.t_2.o receives it; defaultMask passes through
        // unchanged.
        DetailScreenKt.DetailScreen(onBack, onPlay, onItemClick, viewModel, composer, L.t_2.o(changed or 1), defaultMask)
    }
}
