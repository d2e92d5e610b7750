package app.ui3

import androidx.compose.foundation.layout.LayoutWeightElement
import callbacks.CallbackSource
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import composable.ContentRenderer
import functions.ActionCallback
import functions.ItemCallback
import graphics.ColorValue
import kotlin.jvm.internal.n_2
import kotlin.jvm.internal.y_2
import lazylayout.IntervalContent
import lazylayout.ItemContentAdapter
import app.ui.tvcard.LazyGridScope
import lazylayout.LazyGridScopeImpl
import lazylayout.NullContentType
import measure.IntrinsicMeasurable
import measure.IntrinsicMeasureScope
import measure.IntrinsicRequest
import measure.IntrinsicScopeInfo
import navigation.NavigationRoute
import node.ComposeNodeSetter
import node.IntrinsicDimension
import node.IntrinsicMeasureNode
import node.IntrinsicMeasureWrapper
import node.IntrinsicMinMax
import app.player2.PlayerActionLambda
import ranges.RangeUtils
import runtime.ComposerImpl
import runtime.ComposerWrapper
import runtime.CompositionLocalKey
import runtime.MutableState
import scope.WeightScope
import selection.SelectionState
import app.flix.ui.FlixStateSetter
import app.download.ui.StateUpdater
import ui.Modifier
import ui.ModifierCompanion
import unit.ConstraintsBuilder

object ComposeUtils {
    /**
     * Each argument is recorded in turn, but only the callback comparison decides the result; the
     * value and slot checks still run so the composer's slot order stays the same.
     */
    fun updateAndCheckChanged(changedTracker: ComposerImpl, value: Boolean, slotId: Int, callback: CallbackSource): Boolean {
        changedTracker.changed(value)
        changedTracker.changedInt(slotId)
        return changedTracker.changed(callback)
    }

    /**
     * Records four booleans in a fixed order; callers must pass them in the same order on every
     * composition so the slots line up.
     */
    fun setFlags(composer: ComposerImpl, a: Boolean, b: Boolean, c: Boolean, d: Boolean) {
        composer.changed(a)
        composer.changed(b)
        composer.changed(c)
        composer.changed(d)
    }

    fun concat(a: String, b: String): String = a + b

    /**
     * Codes 1 to 5 map to layout states; any other code, zero included, yields the literal text
     * "null" and not a null reference.
     */
    fun getLayoutStateName(state: Int): String = when (state) {
        1 -> "Measuring"
        2 -> "LookaheadMeasuring"
        3 -> "LayingOut"
        4 -> "LookaheadLayingOut"
        5 -> "Idle"
        else -> "null"
    }

    fun getOrientationName(orientation: Int): String = when (orientation) {
        1 -> "Horizontal"
        2 -> "Vertical"
        else -> "null"
    }

    fun getSizeModeName(mode: Int): String = when (mode) {
        1 -> "Wrap"
        2 -> "Expand"
        else -> "null"
    }

    fun defaultWeightModifier(): Modifier {
        // The weight is fixed at 1.0, so this check always passes; the cap at Float.MAX_VALUE
        // leaves 1.0 unchanged.
        require(1.0f > 0.0f) { "invalid weight 1.0; must be greater than zero" }
        return LayoutWeightElement(
            weight = RangeUtils.coerceAtMost(1.0f, Float.MAX_VALUE),
            fill = true
        )
    }

    fun createWeightElement(scope: WeightScope): Modifier {
        return scope.weight(true)
    }

    fun getMaxIntrinsicHeight(impl: IntrinsicMeasureNode, scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, width: Int): Int {
        val request = IntrinsicRequest(measurable, IntrinsicMinMax.Max, IntrinsicDimension.Height, 1)
        // The width is passed as the fixed side of the constraints and the height is left at 0 for
        // the intrinsic pass to fill in.
        val constraints = ConstraintsBuilder.create(width, 0, 13)
        val scopeInfo = IntrinsicScopeInfo(scope, scope.getLayoutDirection())
        return impl.measure(scopeInfo, request, constraints).getHeight()
    }

    fun getMaxIntrinsicWidth(impl: IntrinsicMeasureNode, scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, height: Int): Int {
        val request = IntrinsicRequest(measurable, IntrinsicMinMax.Max, IntrinsicDimension.Width, 1)
        // Mirror of the height case: the height is fixed and the width is left at 0.
        val constraints = ConstraintsBuilder.create(0, height, 7)
        val scopeInfo = IntrinsicScopeInfo(scope, scope.getLayoutDirection())
        return impl.measure(scopeInfo, request, constraints).getWidth()
    }

    fun getMinIntrinsicHeight(impl: IntrinsicMeasureNode, scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, width: Int): Int {
        val request = IntrinsicRequest(measurable, IntrinsicMinMax.Min, IntrinsicDimension.Height, 1)
        val constraints = ConstraintsBuilder.create(width, 0, 13)
        val scopeInfo = IntrinsicScopeInfo(scope, scope.getLayoutDirection())
        return impl.measure(scopeInfo, request, constraints).getHeight()
    }

    fun getMinIntrinsicWidth(impl: IntrinsicMeasureNode, scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, height: Int): Int {
        // Only the min-width path wraps the node before measuring; the other three intrinsic
        // queries call the node directly.
        val wrapper = IntrinsicMeasureWrapper(impl, 3)
        val request = IntrinsicRequest(measurable, IntrinsicMinMax.Min, IntrinsicDimension.Width, 1)
        val constraints = ConstraintsBuilder.create(0, height, 7)
        val scopeInfo = IntrinsicScopeInfo(scope, scope.getLayoutDirection())
        return wrapper.measure(scopeInfo, request, constraints).getWidth()
    }

    /**
     * Shifts a 1-based code down to a 0-based long, so 3 gives 2; any code outside 1 to 5 throws
     * NullPointerException.
     */
    fun mapIndexToLong(index: Int): Long {
        return when (index) {
            1 -> 0L
            2 -> 1L
            3 -> 2L
            4 -> 3L
            5 -> 4L
            else -> throw NullPointerException()
        }
    }

    /**
     * A default key leaves the interval unkeyed, so items are matched by position and not by key.
     */
    fun addTitledSlot(lazyGridScope: LazyGridScope, key: String?, renderer: ContentRenderer, mask: Int) {
        // Bit 0 of the mask means the key was left at its default.
        val itemKey = if ((mask and 1) != 0) null else key
        val scope = lazyGridScope as LazyGridScopeImpl
        // With a key, SwitchLambda kind 1 returns that same key for every index it is given.
        val keyLambda = if (itemKey != null) SwitchLambda(1, itemKey) else null
        // Kind 2 with a null value makes the content type null for every item.
        val contentTypeLambda = SwitchLambda(2, null)
        val contentAdapter = ItemContentAdapter(0, renderer)
        val itemContent = ContentRenderer(-1010194746, contentAdapter, true)
        val intervalContent = IntervalContent(keyLambda, contentTypeLambda, itemContent)
        // Adds a single-item interval to the grid.
        scope.intervals.addInterval(1, intervalContent)
    }

    fun addContent(lazyGridScope: LazyGridScope, key: Int, itemKey: ItemCallback?, renderer: ContentRenderer, mask: Int) {
        // Bit 1 of the mask means the item key was left at its default.
        val keyCallback = if ((mask and 2) != 0) null else itemKey
        val contentType = NullContentType.INSTANCE
        (lazyGridScope as LazyGridScopeImpl).items(key, keyCallback, contentType, renderer)
    }

    fun hashCombine(a: Float, b: Int, c: Int): Int {
        // The float's bit pattern is used, not its numeric value, so 0.0f and -0.0f give different
        // results; the sum and product wrap on Int overflow.
        return ((java.lang.Float.floatToIntBits(a) + b) * c)
    }

    fun rememberHolder(tag: MutableState, mode: Int, composer: ComposerImpl): StateUpdater {
        val updater = StateUpdater(tag, mode)
        // The holder is registered with the composer before it is handed back, so it receives
        // remember callbacks.
        composer.recordRemember(updater)
        return updater
    }

    fun rememberIntPair(composer: ComposerImpl, first: Int, second: Int): Any? {
        composer.changedInt(first)
        composer.changedInt(second)
        // Records both ints before reading, so the remembered value is compared against these two
        // keys.
        return composer.rememberedValue()
    }

    fun rememberBoolInt(composer: ComposerImpl, flag: Boolean, index: Int): Any? {
        composer.changed(flag)
        composer.changedInt(index)
        return composer.rememberedValue()
    }

    fun applyWeightedLayout(modifier: ModifierCompanion, weight: Float, composer: ComposerImpl, localKey: CompositionLocalKey): Any? {
        // The weighted modifier is applied first, and only then is the composition local read.
        androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.g(modifier, weight), composer)
        return composer.consume(localKey)
    }

    fun appendString(prefix: String, value: String): String {
        val builder = StringBuilder(prefix)
        return builder.append(value).toString()
    }

    fun appendFloatAndChar(builder: StringBuilder, a: Float, b: Char): String {
        builder.append(a)
        builder.append(b)
        return builder.toString()
    }

    fun appendIntAndString(builder: StringBuilder, a: Int, b: String): String {
        builder.append(a)
        builder.append(b)
        return builder.toString()
    }

    fun newBuilderWith(value: String?): StringBuilder {
        // A null value is written as the text "null" by StringBuilder.append.
        return StringBuilder().append(value)
    }

    fun rememberTracked(holder: MutableState, flag: Int, composer: ComposerImpl): FlixStateSetter {
        val setter = FlixStateSetter(holder, flag)
        composer.recordRemember(setter)
        return setter
    }

    fun createFunctionReference(functionClass: Class<*>, owner: String, name: String, arity: Int, extras: y_2): n_2 {
        // The extras argument is not used in building the reference.
        return n_2(functionClass, owner, name, arity)
    }

    fun rememberPlayerState(model: PlayerViewModel, key: Int, composer: ComposerImpl): PlayerActionLambda {
        val action = PlayerActionLambda(model, key)
        composer.recordRemember(action)
        return action
    }

    fun rememberCallbackHolder(callback: CallbackSource, tag: Int, composer: ComposerImpl): NavigationRoute {
        val route = NavigationRoute(callback, tag)
        composer.recordRemember(route)
        return route
    }

    fun rememberBoundHolder(holder: MutableState, flag: Int, composer: ComposerImpl): SelectionState {
        val state = SelectionState(holder, flag)
        composer.recordRemember(state)
        return state
    }

    fun invokeWithFlags(flag: Int, renderer: ActionCallback, composer: ComposerImpl, a: Boolean, b: Boolean) {
        renderer.invoke(composer, flag)
        composer.changed(a)
        composer.changed(b)
    }

    fun invokeWithIndex(index: Int, renderer: ContentRenderer, updater: ComposerWrapper, composer: ComposerImpl, group: Int) {
        renderer.invoke(updater, composer, index)
        composer.changedInt(group)
    }

    fun rememberKeyedContent(index: Int, composer: ComposerImpl, group: Int, factory: ComposeNodeSetter) {
        // The index is recorded as a remembered value before the node is started under the given
        // group.
        composer.recordRemember(index)
        composer.startNode(group, factory)
    }

    fun appendFormattedLong(value: Long, builder: StringBuilder, suffix: String) {
        builder.append(ColorValue.format(value))
        builder.append(suffix)
    }

    fun invokeWithComposer(composer: ComposerImpl, renderer: ContentRenderer, innerComposer: ComposerImpl, value: Int?, group: Int) {
        // The outer composer is wrapped before the call, and the group int is recorded only after
        // the renderer returns.
        renderer.invoke(ComposerWrapper(composer), innerComposer, value)
        composer.changedInt(group)
    }
}
