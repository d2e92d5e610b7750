/*
 * Places the single child of a Box-measured layout by forwarding to BoxAlignment.place, using the
 * size fixed at measure time, the policy's alignment and the layout direction.
 */
package app.ui.layout

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

class BoxPlacementLambda(
    private val placeable: Placeable,
    private val measurable: Measurable,
    private val measureScope: MeasureScope,
    private val width: Int,
    private val height: Int,
    private val policy: BoxMeasurePolicy
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        BoxAlignment.place(scope, placeable, measurable, measureScope.layoutDirection, width, height, policy.alignment)
    }
}
