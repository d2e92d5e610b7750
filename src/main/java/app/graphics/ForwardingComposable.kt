/*
 * Replays a PosterCard.ImageOrTitle call with the arguments captured at construction, ignoring the
 * incoming Int and passing the stored changed flags, lowest bit set, through the imported
 * updateChangedFlags.
 */
package app.graphics

import androidx.compose.runtime.Composer
import L.t_2.o as updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale

class ForwardingComposable(val text: String, val tag: String, val modifier: Modifier, val shape: Shape, val contentScale: ContentScale, val borderWidth: Float, val color: Long, val onClick: ((Float?) -> Unit)?, val changedFlags: Int, val defaultFlags: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, n: Int) {
        PosterCard.ImageOrTitle(text, tag, modifier, shape, contentScale, borderWidth, color, onClick, composer, updateChangedFlags(changedFlags or 1), defaultFlags);
    }
}
