/*
 * Helpers that do fixed slices of Compose's group bookkeeping on a Composer passed in by the
 * caller, plus small label, string-building and holder helpers. In every group helper a true flag
 * closes a node and false closes a replaceable group. Levels close innermost first, so the caller
 * must have opened exactly the matching nodes and groups beforehand. The remember helpers build a
 * holder, store it in the current slot and return it, so a later pass can read it back through
 * rememberedValue.
 */
package app.ui3

import androidx.compose.foundation.layout.RowScope as WeightScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope as LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer as ComposerImpl
import androidx.compose.runtime.CompositionLocal as CompositionLocalKey
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda as ContentRenderer
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier.Companion as ModifierCompanion
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.download.ui.StateUpdater
import app.player2.PlayerActionLambda
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import foundation.ComposeFunctions
import selection.SelectionState

object ComposeUtils {
    /**
     * Closes the current node or group and opens group slotId. It then returns changed(callback),
     * which is true when callback differs from what that slot held on the last pass, and which
     * stores callback for the next pass.
     */
    fun updateAndCheckChanged(changedTracker: ComposerImpl, value: Boolean, slotId: Int, callback: Any?): Boolean {
        if (value) changedTracker.endNode() else changedTracker.endReplaceableGroup()
        changedTracker.startReplaceableGroup(slotId)
        return changedTracker.changed(callback)
    }

    @JvmStatic
    fun setFlags(composer: ComposerImpl, a: Boolean, b: Boolean, c: Boolean, d: Boolean) {
        // Closes four levels in argument order, so a must match the innermost open level and d the
        // outermost; each flag must match what was opened at that level.
        for (isNode in booleanArrayOf(a, b, c, d)) {
            if (isNode) composer.endNode() else composer.endReplaceableGroup()
        }
    }

    fun concat(a: String, b: String): String = a + b

    /**
     * Maps states 1 to 5 to their names; any other value, 0 included, gives the text "null", not a
     * null reference.
     */
    fun getLayoutStateName(state: Int): String = when (state) {
        1 -> "Measuring"
        2 -> "LookaheadMeasuring"
        3 -> "LayingOut"
        4 -> "LookaheadLayingOut"
        5 -> "Idle"
        else -> "null"
    }

    /**
     * As with the other name helpers, an unknown value yields the text "null".
     */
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

    /**
     * weight(1f, true) gives the element a share of the row's leftover space in proportion to 1
     * and makes it fill that share.
     */
    fun createWeightElement(scope: WeightScope): Modifier {
        return with(scope) { Modifier.weight(1f, true) }
    }

    /**
     * Shifts 1..5 down to 0..4, so 3 gives 2. Any other index, 0 included, throws
     * NullPointerException, so callers must stay in range.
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

    fun addContent(lazyGridScope: LazyGridScope, key: Int, itemKey: ((Int) -> Any)?, renderer: ContentRenderer, mask: Int) {
        // Bit 1 of the mask means the item key was left at its default.
        val keyCallback = if ((mask and 2) != 0) null else itemKey
        // Every item reports the same null content type.
        val contentType: (Int) -> Any? = { null }
        // key is passed as the item count, and the renderer is cast to item content that receives
        // the item index.
        lazyGridScope.items(key, keyCallback, contentType, renderer as @Composable LazyItemScope.(Int) -> Unit)
    }

    /**
     * Adds b to the raw bit pattern of a and multiplies by c with Int wraparound; for example a =
     * 0f, b = 3, c = 31 gives (0 + 3) * 31 = 93.
     */
    fun hashCombine(a: Float, b: Int, c: Int): Int {
        return ((java.lang.Float.floatToIntBits(a) + b) * c)
    }

    /**
     * Never reads the old slot value, so it replaces whatever was cached there.
     */
    fun rememberHolder(tag: MutableState<Any?>, mode: Int, composer: ComposerImpl): StateUpdater {
        val updater = StateUpdater(tag, mode)
        composer.updateRememberedValue(updater)
        return updater
    }

    /**
     * Opens two nested groups, keyed first and then second, and returns the slot value inside
     * them, which is Composer.Empty when nothing was remembered yet. Both groups stay open for the
     * caller to close.
     */
    fun rememberIntPair(composer: ComposerImpl, first: Int, second: Int): Any? {
        composer.startReplaceableGroup(first)
        composer.startReplaceableGroup(second)
        return composer.rememberedValue()
    }

    @JvmStatic
    fun rememberBoolInt(composer: ComposerImpl, flag: Boolean, index: Int): Any? {
        // Same close-then-open step as updateAndCheckChanged, but it returns the stored slot value
        // instead of comparing.
        if (flag) composer.endNode() else composer.endReplaceableGroup()
        composer.startReplaceableGroup(index)
        return composer.rememberedValue()
    }

    /**
     * Emits a spacer whose height in dp equals weight, then reads the composition local's current
     * value at this point of the tree.
     */
    fun applyWeightedLayout(modifier: ModifierCompanion, weight: Float, composer: ComposerImpl, localKey: CompositionLocalKey<*>): Any? {
        ComposeFunctions.spacer(modifier.height(weight.dp), composer)
        return ComposeFunctions.consume(composer, localKey)
    }

    fun appendString(prefix: String, value: String): String {
        val builder = StringBuilder(prefix)
        return builder.append(value).toString()
    }

    /**
     * Appends to whatever the builder already holds and changes it in place; for example 1.5f and
     * 'x' add "1.5x".
     */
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

    /**
     * A null value appends the text "null".
     */
    fun newBuilderWith(value: String?): StringBuilder {
        return StringBuilder().append(value)
    }

    fun rememberPlayerState(model: PlayerViewModel, key: Int, composer: ComposerImpl): PlayerActionLambda {
        val action = PlayerActionLambda(model, key)
        composer.updateRememberedValue(action)
        return action
    }

    @JvmStatic
    fun rememberBoundHolder(holder: MutableState<Any?>, flag: Int, composer: ComposerImpl): SelectionState {
        val state = SelectionState(holder, flag)
        composer.updateRememberedValue(state)
        return state
    }

    /**
     * The renderer runs before the two levels are closed, so its groups sit inside them.
     */
    fun invokeWithFlags(flag: Int, renderer: (ComposerImpl, Int) -> Unit, composer: ComposerImpl, a: Boolean, b: Boolean) {
        renderer.invoke(composer, flag)
        if (a) composer.endNode() else composer.endReplaceableGroup()
        if (b) composer.endNode() else composer.endReplaceableGroup()
    }

    @JvmStatic
    fun rememberKeyedContent(index: Int, composer: ComposerImpl, group: Int, factory: Function2<*, *, *>) {
        // Stores index in the slot, then schedules factory to run on the current node with group
        // when changes are applied.
        composer.updateRememberedValue(index)
        composer.apply<Int, Any?>(group, factory as Any?.(Int) -> Unit)
    }

    fun appendFormattedLong(value: Long, builder: StringBuilder, suffix: String) {
        // Reinterprets the Long's bits as a ULong packed color and appends that Color's text form
        // before the suffix.
        builder.append(Color(value.toULong()))
        builder.append(suffix)
    }


    /** Records the node's compound key hash and sets it on the node (the inline Layout's key step). */
    @JvmStatic
    fun updateCompoundKeyHash(keyHash: Int, composer: androidx.compose.runtime.Composer, value: Int, block: Any?.(Int) -> Unit) {
        composer.updateRememberedValue(keyHash)
        composer.apply(value, block)
    }

    /** Composes the node's modifier content, then opens the content group [key]. */
    @JvmStatic
    fun startContent(changed: Int, content: (androidx.compose.runtime.SkippableUpdater<Any?>, androidx.compose.runtime.Composer, Int) -> Unit, updater: androidx.compose.runtime.Composer, composer: androidx.compose.runtime.Composer, key: Int) {
        content(androidx.compose.runtime.SkippableUpdater(updater), composer, changed)
        composer.startReplaceableGroup(key)
    }

    /** Closes the content group, the node and the two layout groups: true ends a node, false a group. */
    @JvmStatic
    fun endNode(composer: androidx.compose.runtime.Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        for (isNode in booleanArrayOf(first, second, third, fourth)) {
            if (isNode) composer.endNode() else composer.endReplaceableGroup()
        }
    }
}
