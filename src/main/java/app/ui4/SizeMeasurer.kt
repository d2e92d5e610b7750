/*
 * Measures a single child and reports a size changed by a rounded padding amount, placing the
 * child through an ApplicationModule that receives the padding and the mode. invoke only unwraps
 * the Constraints value and calls measure, and the two shared companion instances cover both
 * modes.
 */
package app.ui4

import layout.Measurable
import layout.MeasureResult
import layout.MeasureScope
import unit.Constraints

// Mode 0 shrinks the measured size by twice the padding, mode 1 grows it.
class SizeMeasurer(val mode: Int) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    fun measure(paddingPx: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult {
        when (mode) {
            0 -> {
                val placeable = measurable.measure(constraints)
                // Rounding happens after doubling. If that gives 16px, mode 0 turns 100x40 into
                // 84x24 and mode 1 gives 116x56.
                val padding = paddingPx.roundToPx(HttpResponse.padding * 2)
                // Clamped at 0 so a child smaller than the padding yields an empty size rather
                // than a negative one.
                val width = (placeable.measuredWidth - padding).let { if (it < 0) 0 else it }
                val height = (placeable.measuredHeight - padding).let { if (it < 0) 0 else it }
                return paddingPx.layout(width, height, emptyMap(), ApplicationModule(padding, 0, placeable))
            }
            else -> {
                val placeable = measurable.measure(constraints)
                val padding = paddingPx.roundToPx(HttpResponse.padding * 2)
                return paddingPx.layout(placeable.width + padding, placeable.height + padding, emptyMap(), ApplicationModule(padding, 1, placeable))
            }
        } // end switch

    }

    override operator fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        when (mode) {
            0 -> {
                return measure(scope, measurable, constraints.value)
            }
            else -> {
                return measure(scope, measurable, constraints.value)
            }
        } // end switch

    } // end invoke

    companion object {
        @JvmField
        val startMeasurer = SizeMeasurer(0)

        @JvmField
        val endMeasurer = SizeMeasurer(1)
    }
}
