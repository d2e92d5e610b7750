/*
 * Places one child at the offset that the owner's alignBlock picks for the leftover space and
 * layout direction.
 */
package app.ui.layout

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

class AlignedPlacementLambda(
    private val owner: AlignmentOwner,
    private val width: Int,
    private val placeable: Placeable,
    private val height: Int,
    private val measureScope: MeasureScope
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        val align = this.owner.alignBlock
        // A 200x100 area with a 50x40 child leaves 150x60; the space is negative if the child is
        // larger.
        val position = align.invoke(IntSize(this.width - placeable.width, this.height - placeable.height), this.measureScope.layoutDirection) as IntOffset
        with(scope) { placeable.placeRelative(position) }
    }
}
