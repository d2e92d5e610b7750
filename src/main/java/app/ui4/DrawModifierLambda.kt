/*
 * Packs several draw, animation and scroll callbacks into one function object, where kind selects
 * the behaviour and decides what types the three captured fields hold. Kind 7 runs in a cache draw
 * scope and builds an inset outline from a Shape. It then returns a kind 6 instance that strokes
 * that outline over the content. Kinds 3 and 6 go through drawLayer, while kinds 1, 2, 4 and 5 run
 * a decay frame, a bounded scroll step, an animation start and a progress ring.
 */
package app.ui4

import animation.Animatable
import animation.AnimationScope
import animation.AnimationVector
import components.PlaylistOperation
import components.RefreshFailed
import coroutines.CoroutineScope
import draw.CacheDrawScope
import drawscope.ContentDrawScope
import drawscope.DrawScope
import drawscope.DrawScopes
import drawscope.Stroke
import geometry.Offset
import geometry.Size
import gestures.DecayState
import gestures.ScrollScope
import graphics.Bitmap
import graphics.Brush
import graphics.Color
import graphics.Outline
import graphics.Shape
import graphics.SweepGradient
import kotlin.jvm.internal.Ref
import kotlin.math.roundToLong
import node.NodeDrawScope
import runtime.StateHolder
import ui.theme.ThemeColors
import util.FlowKt
import util.Values

// Several draw and animation callbacks share this class; kind picks which one runs.
class DrawModifierLambda(val state: Any?, val strokeWidth: Float, val drawState: Any?, val kind: Int) : (Any?) -> Any? {
    /**
     * Kind 7: the state holder goes into state and the shape into drawState.
     */
    constructor(strokeWidth: Float, shape: Shape?, state: StateHolder?) : this(state, strokeWidth, shape, 7)
    /**
     * Kind 6, built by kind 7: the outline goes into state, the color holder into drawState and
     * the pixel inset into strokeWidth.
     */
    constructor(outline: Outline?, state: StateHolder?, strokeWidth: Float) : this(outline, strokeWidth, state, 6)

    constructor(strokeWidth: Float, state: Any?, drawState: Any?, kind: Int) : this(state, strokeWidth, drawState, kind)

    /**
     * Both kinds draw the node's content first, so whatever follows lands on top of it.
     */
    fun drawLayer(e: ContentDrawScope) {
        when (kind) {
            3 -> {
                val scope = e as NodeDrawScope
                scope.drawContent()
                val bitmap = state as Bitmap
                val brush = drawState as Brush
                val drawContext = scope.canvasScope.drawContext
                val previousSize = drawContext.size()
                // Save and restore keep the translate and flip from leaking into later drawing,
                // and the size is put back too.
                drawContext.canvas().save()
                val transform = drawContext.transform
                // Here strokeWidth is used as a horizontal offset.
                transform.translate(strokeWidth, 0.0f)
                val pivot = Offset.ZERO
                val canvas = transform.drawContext.canvas()
                canvas.translate(Offset.x(pivot), Offset.y(pivot))
                canvas.flip()
                canvas.translate(-Offset.x(pivot), -Offset.y(pivot))
                DrawScopes.drawBitmap(scope, bitmap, brush)
                drawContext.canvas().restore()
                drawContext.setSize(previousSize)
                return
            }
            else -> {
                val scope = e as NodeDrawScope
                scope.drawContent()
                val outline = state as Outline?
                if (outline != null) {
                    val colorState = drawState as StateHolder
                    if (Color.alpha((colorState.value as Color).value) > 0.0f) {
                        val half = strokeWidth / 2
                        val canvasScope = scope.canvasScope
                        // The half-stroke shift matches the kind 7 inset: a 3px inset on a 100x50
                        // node gives a 97x47 outline at 1.5, so a 3px stroke covers 0 to 100.
                        canvasScope.drawContext.transform.translate(half, half)
                        androidx.compose.ui.graphics.a_2.l(
                            e, outline, (colorState.value as Color).value,
                            Stroke(strokeWidth, 0.0f, 0, 0, 30), 52
                        )
                        val transform = canvasScope.drawContext.transform
                        val back = -half
                        transform.translate(back, back)
                    }
                }
                return
            }
        } // end switch

    }

    override operator fun invoke(arg: Any?): Any? {
        var target = 0f
        when (kind) {
            1 -> {
                val frameTime = (arg as Number).toLong()
                val decay = state as DecayState
                // Long.MIN_VALUE marks a decay that has seen no frame yet, so the first frame has
                // zero elapsed time.
                if (decay.lastFrameNanos == Long.MIN_VALUE) {
                    decay.lastFrameNanos = frameTime
                }
                val current = decay.value
                val valueVector = AnimationVector(current)
                val baseVector = DecayState.baseVector
                val playTime: Long
                // A strokeWidth of 0 jumps play time to the spec's full duration. Otherwise
                // elapsed nanos are divided by it, so 16,000,000 ns over 2 gives 8,000,000.
                if (strokeWidth == 0f) {
                    val startVector = AnimationVector(current)
                    val startVelocity = decay.velocity
                    playTime = decay.spec.durationNanos(startVector, baseVector, startVelocity)
                } else {
                    playTime = ((frameTime - decay.lastFrameNanos) / strokeWidth).roundToLong()
                }
                val velocity = decay.velocity
                val newValue = (decay.spec.valueFromNanos(playTime, valueVector, baseVector, velocity) as AnimationVector).value
                val previousVelocity = decay.velocity
                decay.velocity = decay.spec.velocityFromNanos(playTime, valueVector, baseVector, previousVelocity) as AnimationVector
                decay.lastFrameNanos = frameTime
                // The callback gets old minus new, so a value falling from 10 to 7 reports 3.
                val delta = decay.value - newValue
                decay.value = newValue
                (drawState as (Float) -> Unit).invoke(delta)
                return Unit
            }
            2 -> {
                val scope = arg as AnimationScope
                // A positive strokeWidth caps from above and a negative one from below, so 120
                // capped at 100 gives 100. A strokeWidth of zero leaves the target at 0.
                if (strokeWidth > 0) {
                    target = FlowKt.coerceAtMost((scope.valueState.value as Number).toFloat(), strokeWidth)
                } else if (strokeWidth < 0) {
                    target = FlowKt.coerceAtLeast((scope.valueState.value as Number).toFloat(), strokeWidth)
                }
                val consumed = state as Ref.FloatRef
                // consumed is what has already been sent to scrollBy, so only the new part is
                // scrolled.
                val delta = target - consumed.element
                // Cancels when scrollBy takes less than asked or when the cap changed the target.
                if (delta != (drawState as ScrollScope).scrollBy(delta) || target != (scope.valueState.value as Number).toFloat()) {
                    scope.cancel()
                }
                // Advances by the requested delta, not by what scrollBy returned.
                consumed.element += delta
                return Unit
            }
            3 -> {
                this.drawLayer(arg as ContentDrawScope)
                return Unit
            }
            4 -> {
                val animatable = state as Animatable
                // Nothing is launched when the value already equals strokeWidth, and a new
                // RefreshFailed is returned either way.
                if ((animatable.valueState.value as Number).toFloat() != strokeWidth) {
                    kotlin.jvm.internal.z_2.q(drawState as CoroutineScope?, null, null, PlaylistOperation(animatable, strokeWidth, null), 3)
                }
                return RefreshFailed()
            }
            5 -> {
                val drawScope = arg as DrawScope
                val strokePx: Float = drawScope.toPx(strokeWidth)
                val halfStroke = strokePx / 2.0f
                // Making the arc one full stroke smaller and offsetting it by half keeps the ring
                // inside the bounds: 48px with a 4px stroke gives a 44x44 arc at (2,2).
                val arcSize = Values.size(Size.width(drawScope.size()) - strokePx, Size.height(drawScope.size()) - strokePx)
                val trackColor = Color.withAlpha(Color.DEFAULT, 0.08f)
                val topLeft = Values.offset(halfStroke, halfStroke)
                val trackStroke = Stroke(strokePx, 0.0f, 1, 0, 26)
                drawScope.drawArc(trackColor, 0.0f, 360.0f, topLeft, arcSize, 1.0f, trackStroke, null, 3)
                val first = ThemeColors.sweepStart
                val firstColor = Color(first)
                val second = ThemeColors.sweepMiddle
                val secondColor = Color(second)
                val third = ThemeColors.sweepEnd
                // The first color repeats at the end so the sweep closes on itself.
                val colors = Values.listOf(firstColor, secondColor, Color(third), Color(first))
                val center = Offset.UNSPECIFIED
                // The values in state and drawState sit in the positions where the track passes 0
                // and 360.
                drawScope.drawBrushArc(
                    SweepGradient(center, colors),
                    ((state as StateHolder).value as Number).toFloat(),
                    ((drawState as StateHolder).value as Number).toFloat(),
                    Values.offset(halfStroke, halfStroke),
                    arcSize,
                    1.0f,
                    Stroke(strokePx, 0.0f, 1, 0, 26),
                    null,
                    3
                )
                return Unit
            }
            6 -> {
                this.drawLayer(arg as ContentDrawScope)
                return Unit
            }
            else -> {
                val cacheScope = arg as CacheDrawScope
                // The inset is density times width, so density 2 and width 1.5 give a 3px inset.
                val inset = cacheScope.density() * strokeWidth
                // The outline is skipped for a non-positive inset or for a node not larger than
                // the inset in both directions, and kind 6 then draws content only.
                val outline: Outline? = if (inset > 0 && Size.width(cacheScope.cacheParams.size()) > inset && Size.height(cacheScope.cacheParams.size()) > inset) {
                    (drawState as Shape).createOutline(
                        Values.size(Size.width(cacheScope.cacheParams.size()) - inset, Size.height(cacheScope.cacheParams.size()) - inset),
                        cacheScope.cacheParams.layoutDirection,
                        cacheScope
                    )
                } else {
                    null
                }
                // The outline is built once here and only captured by the drawing block.
                return cacheScope.onDrawWithContent(DrawModifierLambda(outline, state as StateHolder, inset))
            }
        } // end switch

    }
}
