/*
 * Provides six shared one-argument callbacks, each a StaticLambda whose switchIndex selects what
 * is done with its argument. Indices 0–4 act on the argument and return Unit. Index 5, and any
 * larger index, wraps an Int in a new ComposeLambdaValue.
 */
package app.ui4

import core.UnitValue
import drawing.DrawContentScope
import focus.ComposeLambdaFlag
import functions.ItemCallback
import kotlin.jvm.internal.Lambda
import measure.ComposeLambdaGroup
import node.NodeDrawScope
import semantics.ComposeLambdaMode
import semantics.ComposeLambdaNode
import semantics.ComposeLambdaRegistry
import semantics.ComposeLambdaTable

// Single-argument lambdas, shared through the static instances below.
class StaticLambda(
    @JvmField val switchIndex: Int
) : Lambda<Any?>(1), ItemCallback {
    /**
     * An argument of the wrong type for the chosen index throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        val a = UnitValue.INSTANCE
        when (switchIndex) {
            0 -> {
                ((p1 as DrawContentScope) as NodeDrawScope).drawContent()
            }
            1 -> {
                (p1 as ComposeLambdaFlag).setEnabled(false)
            }
            2 -> {
                p1 as ComposeLambdaGroup
            }
            3 -> {
                (p1 as Number).toLong()
            }
            // Index 4 sets the semantics key on the node to ComposeLambdaMode.mode.
            4 -> {
                val v = p1 as ComposeLambdaNode
                val d = ComposeLambdaMode.mode
                val key = ComposeLambdaRegistry.key
                val property = ComposeLambdaTable.properties[1]
                key.set(v, d)
            }
            else -> {
                // Index 5 and above return a fresh ComposeLambdaValue on each call; for example,
                // argument 3 gives ComposeLambdaValue(3).
                return ComposeLambdaValue((p1 as Number).toInt())
            }
        }
        return a
    }

    /**
     * The instances hold no state except switchIndex, so the same objects can be handed out
     * wherever these callbacks are needed.
     */
    companion object {
        @JvmField
        val DRAW_CONTENT = StaticLambda(0)

        @JvmField
        val DISABLE_FLAG = StaticLambda(1)

        @JvmField
        val IGNORE_GROUP = StaticLambda(2)

        @JvmField
        val IGNORE_LONG = StaticLambda(3)

        @JvmField
        val APPLY_SEMANTICS = StaticLambda(4)

        @JvmField
        val CREATE_VALUE = StaticLambda(5)
    }
}
