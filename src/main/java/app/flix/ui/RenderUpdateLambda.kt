package app.flix.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Restart lambda: re-invokes renderItem with the captured arguments when its scope recomposes.
class RenderUpdateLambda(
    private val index: Int,
    private val weight: Float,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Bit 1 is forced into the changed flags so that renderItem treats this call as a forced
        // recomposition.
        val flags2 = updateChangedFlags(changedFlags or 1)
        renderItem(index, weight, composer, flags2, defaultFlags)
    }
}
