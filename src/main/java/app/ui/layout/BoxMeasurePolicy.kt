/*
 * Measures a Box-style container: the box takes the larger of the minimum constraints and its
 * largest child, and match-parent children are then fixed to that size. The single-child path
 * places through BoxPlacementLambda. The multi-child path places through ActionLambda kind 0,
 * which reads the final size from shared IntRefs. Both hand the offsets to BoxAlignment.place with
 * this policy's alignment.
 */
package app.ui.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.internal.Ref

class BoxMeasurePolicy(
    val alignment: Alignment,
    val propagateMinConstraints: Boolean
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // With no children the box takes the minimum size and places nothing.
        if (measurables.isEmpty()) {
            return layout(constraints.minWidth, constraints.minHeight, emptyMap(), ErrorState.emptyPlacement)
        }
        // Without propagation the minimums are dropped so children may be smaller than the box;
        // with it, each child must be at least the box minimum.
        val looseConstraints = if (propagateMinConstraints) constraints else constraints.copy(minWidth = 0, minHeight = 0)
        if (measurables.size == 1) {
            val measurable = measurables[0]
            val parentData = (measurable.parentData as? BoxChildData)
            val matchParentSize = parentData?.matchParentSize ?: false

            // A lone match-parent child has no sibling to size from, so it is fixed to the minimum
            // constraints; a min of 0x0 yields a 0x0 box and child.
            if (matchParentSize) {
                val maxWidth = constraints.minWidth
                val maxHeight = constraints.minHeight
                val placeable = measurable.measure(Constraints.fixed(constraints.minWidth, constraints.minHeight))
                return layout(maxWidth, maxHeight, emptyMap(), BoxPlacementLambda(placeable, measurable, this, maxWidth, maxHeight, this@BoxMeasurePolicy))
            }
            
            // Otherwise the box grows to fit the child: min 200x100 with a 120x40 child gives
            // 200x100, while min 0x0 gives 120x40.
            val placeable = measurable.measure(looseConstraints)
            val maxWidth = maxOf(constraints.minWidth, placeable.width)
            val maxHeight = maxOf(constraints.minHeight, placeable.height)
            return layout(maxWidth, maxHeight, emptyMap(), BoxPlacementLambda(placeable, measurable, this, maxWidth, maxHeight, this@BoxMeasurePolicy))
        } else {
            val placeables = arrayOfNulls<Placeable>(measurables.size)
            val maxWidth = Ref.IntRef().apply { element = constraints.minWidth }
            val maxHeight = Ref.IntRef().apply { element = constraints.minHeight }
            // Set when any child's measuring is deferred to the second pass.
            var firstPassMatchParent = false

            // The first pass sizes the box from non-match-parent children only; match-parent slots
            // stay null until the second pass.
            measurables.forEachIndexed { index, measurable ->
                val parentData = measurable.parentData as? BoxChildData
                val isMatchParent = parentData?.matchParentSize ?: false
                if (isMatchParent) {
                    firstPassMatchParent = true
                } else {
                    val placeable = measurable.measure(looseConstraints)
                    placeables[index] = placeable
                    maxWidth.element = maxOf(maxWidth.element, placeable.width)
                    maxHeight.element = maxOf(maxHeight.element, placeable.height)
                }
            }

            if (firstPassMatchParent) {
                // Match-parent children get min equal to max equal to the box size. Children of
                // 80x30 and 60x50 make the box 80x50 and fix such a child at 80x50. An unbounded
                // dimension falls back to a minimum of 0.
                val secondPassConstraints = if (!maxWidth.element.equals(Integer.MAX_VALUE)) maxWidth.element else 0
                val secondPassMinHeight = if (!maxHeight.element.equals(Integer.MAX_VALUE)) maxHeight.element else 0
                val finalConstraints = Constraints(secondPassConstraints, maxWidth.element, secondPassMinHeight, maxHeight.element)

                measurables.forEachIndexed { index, measurable ->
                    val parentData = measurable.parentData as? BoxChildData
                    if (parentData != null && parentData.matchParentSize) {
                        placeables[index] = measurable.measure(finalConstraints)
                    }
                }
            }

            // Placement is deferred to ActionLambda kind 0, which receives the placeables array
            // and the size refs.
            return layout(
                maxWidth.element,
                maxHeight.element,
                emptyMap(),
                ActionLambda(placeables, measurables, this, maxWidth, maxHeight, this@BoxMeasurePolicy, 0)
            )
        }
    }

    /**
     * Intrinsic sizes use MeasurePolicy's default implementations.
     */
    override fun IntrinsicMeasureScope.minIntrinsicWidth(measurables: List<IntrinsicMeasurable>, height: Int): Int = super.minIntrinsicWidth(measurables, height)
    override fun IntrinsicMeasureScope.maxIntrinsicWidth(measurables: List<IntrinsicMeasurable>, height: Int): Int = super.maxIntrinsicWidth(measurables, height)
    override fun IntrinsicMeasureScope.minIntrinsicHeight(measurables: List<IntrinsicMeasurable>, width: Int): Int = super.minIntrinsicHeight(measurables, width)
    override fun IntrinsicMeasureScope.maxIntrinsicHeight(measurables: List<IntrinsicMeasurable>, width: Int): Int = super.maxIntrinsicHeight(measurables, width)

    override fun toString(): String = "BoxMeasurePolicy(alignment=${this.alignment}, propagateMinConstraints=${this.propagateMinConstraints})"

    /**
     * Equality and hash cover exactly the alignment and the propagation flag; 1231 and 1237 are
     * what Boolean.hashCode gives for true and false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoxMeasurePolicy) return false
        return this.alignment == other.alignment && this.propagateMinConstraints == other.propagateMinConstraints
    }

    override fun hashCode(): Int = (this.alignment.hashCode() * 31) + if (this.propagateMinConstraints) 1231 else 1237
}
