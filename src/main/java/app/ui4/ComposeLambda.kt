/*
 * Dispatches one three-argument lambda type to one of several Compose bodies chosen by
 * switchIndex, with capture0 and capture1 as that body's inputs. invoke is the entry point.
 * Indices 0–2 go to buildModifier and return a Modifier. Indices 5, 6 and any index above 8 go to
 * renderItem. Indices 3, 4, 7 and 8 are handled inline and return Unit. Each body drives
 * ComposerImpl directly: start and end group calls must stay balanced, and objects are memoised by
 * comparing rememberedValue with ComposerEmpty.marker, rebuilt only when the slot is empty or a
 * changed() key differs.
 */
package app.ui4

import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import animation.AnimatedVisibilityScope
import app.ui3.ComposeUtils
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram
import com.brivetor.streamla.ui.screen.home.HomeViewModel
import com.brivetor.streamla.ui.screen.multiview.MultiviewViewModel
import app.graphics.PosterCard
import common.Widgets
import core.UnitValue
import ui.theme.FontStyleHolder
import fonts.FontSynthesisHolder
import fonts.FontWeightHolder
import functions.Action3
import functions.Action4
import functions.ActionCallback
import functions.ItemCallback
import geometry.OffsetValue
import graphics.BrushValue
import graphics.ColorValue
import helpers.NavigationDestinations
import home.HomeAction
import home.HomeSections
import interaction.ContentRenderer
import interaction.InteractionSink
import kotlin.jvm.internal.Lambda
import layout.ArrangementCompanion
import layout.BoxLayout
import layout.BoxLayout2
import layout.ColumnAlignment
import layout.RowLayout
import layout.ScreenScaffoldScope
import app.ui.tvcard.LazyItemScope
import app.ui.tvcard.LazyValueProvider
import lists.CollapsibleHeader
import app.ui.AppTypography
import app.ui.TextComposables
import material.TypographyLocals
import motion.AnimatedValue
import motion.ComposeLambdaCapture2
import multiview.MultiviewLayout
import app.player.MultiviewResetLambda
import node.ComposeNodeSetters
import app.player2.PlayerScreenKt
import runtime.ComposeNodeApplier
import runtime.Composer
import runtime.ComposerEmpty
import runtime.ComposerImpl
import runtime.ComposerUtils
import runtime.EqualityPolicies
import runtime.MutableState
import runtime.ScopeHolder
import runtime.StateHolder
import selection.FlowCollector
import selection.OffsetAnimation
import shapes.RoundedShapes
import sources.SourceType
import spans.SpanHolder
import state.ComposeLambdaSwitch
import state.ComposerHelpers
import text.ComposeLambdaSpan
import ui.theme.ThemeColors
import ui.Alignment
import ui.Modifier
import ui.ModifierCompanion

// Three-argument composable lambdas; switchIndex selects which body runs.
class ComposeLambda(
    @JvmField val capture0: Any?,
    @JvmField val switchIndex: Int,
    @JvmField val capture1: Any?
) : Lambda<Any?>(3), Action3 {
    /**
     * Builds the Modifier for switch indices 0–2. Indices 0 and 1 have their own branches, and
     * every other index takes the else branch. Each branch opens one outer group and ends it just
     * before returning, so an early return added inside a branch would leave the composer
     * unbalanced.
     */
    fun buildModifier(modifier: Modifier, composer: Composer): Modifier {
        val empty = ComposerEmpty.marker
        val k3 = switchIndex
        val m1 = capture1
        val l1 = capture0
        when (k3) {
            0 -> {
                val r = composer as ComposerImpl
                r.startReplaceableGroup(-353972293)
                // A null capture0 falls back to DefaultEffects.standard, which is then asked for
                // an instance bound to the renderer held in capture1.
                val q0 = l1 as ProgramTickerEffect?
                val r0 = (q0 ?: DefaultEffects.standard).rememberInstance(m1 as ContentRenderer, r)
                r.startReplaceableGroup(1157296644)
                // The wrapper is keyed on that instance. A different r0 across recompositions
                // replaces the remembered ComposeLambdaCapture, while the same r0 keeps it.
                val g1 = r.changed(r0)
                var o1 = r.rememberedValue()
                if (g1 || o1 == empty) {
                    o1 = ComposeLambdaCapture(r0)
                    r.updateRememberedValue(o1)
                }
                r.end(false)
                val u0 = o1 as ComposeLambdaCapture
                r.end(false)
                return u0
            }
            1 -> {
                val r = composer as ComposerImpl
                r.startReplaceableGroup(-102778667)
                r.startReplaceableGroup(773894976)
                r.startReplaceableGroup(-492369756)
                // The coroutine scope is created only on first composition and kept in a
                // ScopeHolder, so later recompositions reuse the same scope.
                var o1 = r.rememberedValue()
                if (o1 == empty) {
                    val e = ComposerUtils.coroutineScope(r)
                    val e1 = ScopeHolder(e)
                    r.updateRememberedValue(e1)
                    o1 = e1
                }
                r.end(false)
                val k4 = (o1 as ScopeHolder).scope
                var o2 = ComposeUtils.endThenRemember(r, false, -492369756)
                if (o2 == empty) {
                    // Remembered state that starts at null and is created once; under the
                    // structural policy, writing an equal value does not count as a change.
                    o2 = ComposerHelpers.mutableStateOf(null, EqualityPolicies.structural)
                    r.updateRememberedValue(o2)
                }
                r.end(false)
                val h0 = o2 as MutableState
                // rememberUpdatedState lets the pointer handler read the newest ItemCallback from
                // capture0 without rebuilding the remembered objects when the callback changes.
                val h01 = ComposerHelpers.rememberUpdatedState(l1 as ItemCallback, r)
                val m = m1 as InteractionSink
                r.startReplaceableGroup(922652220)
                // The non-short-circuit or makes both changed() calls run, so each key is recorded
                // in its slot. The callback is rebuilt when either the state holder or the
                // interaction sink changes.
                val z0 = r.changed(h0) or r.changed(m)
                var o3 = r.rememberedValue()
                if (z0 || o3 == empty) {
                    o3 = ComposeLambdaOperation(h0, 11, m)
                    r.updateRememberedValue(o3)
                }
                val c0 = o3 as ItemCallback
                r.end(false)
                // The disposable effect is keyed on the sink, so swapping the sink disposes the
                // old effect and starts a new one with the current callback.
                ComposerUtils.disposableEffect(m, c0, r)
                val p0 = ComposeLambdaSwitch(k4, h0, m, h01, null)
                // The returned pointer-input element is built from the sink and a
                // ComposeLambdaSwitch holding the remembered scope, the state and the updated
                // callback. The outer group is closed before the element is returned.
                val element = SuspendPointerInputElement(m, null, p0, 6)
                r.end(false)
                return element
            }
            else -> {
                val r = composer as ComposerImpl
                r.startReplaceableGroup(759876635)
                val a = l1 as ActionCallback
                val a1 = OffsetAnimation.spec
                // Opens two groups, the second around the remember slot read. The derived state
                // over capture0 is created only on first composition and checks no key, so it
                // keeps the first capture0 it saw.
                var o1 = ComposeUtils.startGroupsThenRemember(r, -1589795249, -492369756)
                if (o1 == empty) {
                    o1 = ComposerHelpers.derivedStateOf(a)
                    r.updateRememberedValue(o1)
                }
                r.end(false)
                val p1 = o1 as StateHolder
                r.startReplaceableGroup(-492369756)
                var o2 = r.rememberedValue()
                if (o2 == empty) {
                    // The animated value starts at the derived state's offset at the moment it is
                    // first remembered, together with OffsetAnimation.threshold and
                    // OffsetAnimation.converter. It is created only once.
                    val a3 = (p1.value as OffsetValue).packed
                    val c0 = OffsetValue(a3)
                    val c = OffsetAnimation.threshold
                    val c1 = OffsetValue(c)
                    val b = OffsetAnimation.converter
                    o2 = AnimatedValue(c0, b, c1, 8)
                    r.updateRememberedValue(o2)
                }
                r.end(false)
                val d = o2 as AnimatedValue
                // Keyed on the Unit singleton, this effect launches once when the group enters
                // composition and recomposition does not restart it. The effect receives both the
                // derived state and the animated value.
                ComposerUtils.launchedEffect(UnitValue.INSTANCE, FlowCollector(p1, d, null), r)
                val c2 = d.state
                r.end(false)
                val c = m1 as ItemCallback
                r.startReplaceableGroup(1227294510)
                // The provider handed to capture1 is rebuilt only when the animation's state
                // object changes.
                val z = r.changed(c2)
                var o3 = r.rememberedValue()
                if (z || o3 == empty) {
                    o3 = LazyValueProvider(c2, 4)
                    r.updateRememberedValue(o3)
                }
                val a1b = o3 as ActionCallback
                r.end(false)
                // capture1 turns the provider into the Modifier that this branch returns.
                val q1 = c.invoke(a1b) as Modifier
                r.end(false)
                return q1
            }
        }
    }

    /**
     * Emits list-header content for indices 5, 6 and any other index that reaches this method. In
     * every branch, if (i1 and 17) equals 16 and the composer is skipping, nothing is emitted and
     * skipToGroupEnd runs. For example, i1 = 16 can skip, while i1 = 17 or 0 always composes.
     */
    fun renderItem(b: LazyItemScope, composer: Composer, i1: Int) {
        val empty = ComposerEmpty.marker
        val k3 = switchIndex
        val m1 = capture1
        val l1 = capture0
        when (k3) {
            5 -> {
                if ((i1 and 17) != 16 || !(composer as ComposerImpl).skipping()) {
                    // The header count is the size of the list in capture0, and the expanded flag
                    // is the Boolean held in capture1's MutableState.
                    val size = (l1 as List<*>).size
                    val h0 = m1 as MutableState
                    val booleanValue = h0.value as Boolean
                    val r = composer as ComposerImpl
                    r.startReplaceableGroup(-1478885754)
                    val o1 = r.rememberedValue()
                    // rememberLambda makes the toggle callback only when the slot is empty. An
                    // existing remembered callback is reused as it is, with no change key.
                    val a = (if (o1 == empty) {
                        ComposeUtils.rememberLambda(h0, 26, r)
                    } else {
                        o1
                    }) as ActionCallback
                    r.end(false)
                    CollapsibleHeader.header(size, 384, r, a, booleanValue)
                    return
                }
                (composer as ComposerImpl).skipToGroupEnd()
            }
            6 -> {
                if (!((i1 and 17) == 16 && (composer as ComposerImpl).skipping())) {
                    val p1 = m1 as StateHolder
                    // The state in capture1 must hold a Number; it is converted to Long for the
                    // home header.
                    val longValue = (p1.value as Number).toLong()
                    val r = composer as ComposerImpl
                    r.startReplaceableGroup(-863268391)
                    val model = l1 as HomeViewModel
                    // Three HomeAction callbacks, with indices 0, 1 and 2, are each rebuilt only
                    // when the HomeViewModel instance changes, so the header keeps stable
                    // callbacks across recompositions.
                    val i2 = r.changedInstance(model)
                    var o1 = r.rememberedValue()
                    if (i2 || o1 == empty) {
                        o1 = HomeAction(model, 0)
                        r.updateRememberedValue(o1)
                    }
                    val a = o1 as ActionCallback
                    r.end(false)
                    r.startReplaceableGroup(-863268296)
                    val i3 = r.changedInstance(model)
                    var o2 = r.rememberedValue()
                    if (i3 || o2 == empty) {
                        o2 = HomeAction(model, 1)
                        r.updateRememberedValue(o2)
                    }
                    val a1 = o2 as ActionCallback
                    r.end(false)
                    r.startReplaceableGroup(-863268202)
                    val i4 = r.changedInstance(model)
                    var o3 = r.rememberedValue()
                    if (i4 || o3 == empty) {
                        o3 = HomeAction(model, 2)
                        r.updateRememberedValue(o3)
                    }
                    val a3 = o3 as ActionCallback
                    r.end(false)
                    HomeSections.header(longValue, a, a1, a3, r, 0)
                    return
                }
                (composer as ComposerImpl).skipToGroupEnd()
            }
            else -> {
                if (!((i1 and 17) == 16 && (composer as ComposerImpl).skipping())) {
                    // The header title is Titles for the one matched SourceType and Channels for
                    // any other value, including a null capture0. The count is the size of the
                    // list in capture1's state.
                    val i = if ((l1 as SourceType?) == SourceType.FLIX) "Titles" else "Channels"
                    Widgets.sectionHeader(Widgets.sectionIcon(), i, ((m1 as StateHolder).value as List<*>).size, composer, 0)
                    return
                }
                (composer as ComposerImpl).skipToGroupEnd()
            }
        }
    }

    /**
     * Casts the three arguments to the types the selected branch needs, so a wrong type throws
     * ClassCastException. Branches that forward to buildModifier return its Modifier; the others
     * return Unit.
     */
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        val empty = ComposerEmpty.marker
        val k3 = switchIndex
        val m1 = capture1
        val l1 = capture0
        when (k3) {
            0, 1, 2 -> {
                val q = o1 as Modifier
                val n = o2 as Composer
                (o3 as Number).toInt()
                return buildModifier(q, n)
            }
            3 -> {
                val y = o1 as ComposeLambdaSpan
                val intValue = (o2 as Number).toInt()
                val intValue1 = (o3 as Number).toInt()
                val spannable = l1 as Spannable
                val g = m1 as Action4
                // Index 3 builds a typeface span. capture1 resolves family, style, weight and
                // synthesis to a Typeface, and the span is set on capture0's Spannable from the
                // start offset in the second argument to the end offset in the third.
                val f1 = y.fontFamily
                val c = y.styleHolder
                // Missing parts take defaults: style FontStyleHolder.regular, weight value 0 and
                // synthesis value 1.
                val m = c ?: FontStyleHolder.regular
                val d1 = y.weightHolder
                val i3 = d1?.value ?: 0
                val k = FontWeightHolder(i3)
                val e1 = y.synthesisHolder
                val i4 = e1?.value ?: 1
                val typeface = g.invoke(f1, m, k, FontSynthesisHolder(i4)) as Typeface
                val q = SpanHolder(typeface)
                spannable.setSpan(q, intValue, intValue1, 33)
                return UnitValue.INSTANCE
            }
            4 -> {
                val x = o1 as ColumnAlignment
                val n = o2 as Composer
                val intValue = o3 as Number
                // Adds the scope's changed bits when the caller did not supply them.
                val dirty = if ((intValue.toInt() and 6) == 0) {
                    intValue.toInt() or (if ((n as ComposerImpl).changed(x)) 4 else 2)
                } else {
                    intValue.toInt()
                }
                // Worked example: incoming flags 16 with x unchanged give dirty = 16 or 2 = 18,
                // and 18 and 19 = 18, so a skipping composer jumps to the group end. If x changed,
                // dirty = 20, 20 and 19 = 16, and the body runs.
                if ((dirty and 19) == 18) {
                    val skipper = n as ComposerImpl
                    if (skipper.skipping()) {
                        skipper.skipToGroupEnd()
                        return UnitValue.INSTANCE
                    }
                }
                val a3 = (x as androidx.compose.foundation.layout.c_2).a()
                // The value read from the scope is scaled by 0.35 before it shapes the modifier;
                // for example, 200 gives 70.
                val q = androidx.compose.foundation.layout.d_2.p(androidx.compose.foundation.layout.d_2.b, 0.35f * a3)
                val r = n as ComposerImpl
                r.startReplaceableGroup(-1600483237)
                val p1 = l1 as StateHolder
                // The draw callback is rebuilt when the StateHolder in capture0 or the unscaled
                // scope value changes.
                val z0 = r.changed(p1) or r.changed(a3)
                var o4 = r.rememberedValue()
                if (z0 || o4 == empty) {
                    o4 = ComposeLambdaCapture2(a3, 3, p1)
                    r.updateRememberedValue(o4)
                }
                val c0 = o4 as ItemCallback
                r.end(false)
                // The box is drawn with the brush from capture1 and a rounded shape of 3.
                BoxLayout.box(androidx.compose.foundation.a_2.c(androidx.compose.ui.graphics.a_2.m(q, c0), m1 as BrushValue, RoundedShapes.rounded(3), 4), r, 0)
                return UnitValue.INSTANCE
            }
            5, 6 -> {
                renderItem(o1 as LazyItemScope, o2 as Composer, (o3 as Number).toInt())
                return UnitValue.INSTANCE
            }
            7 -> {
                val k0 = o1 as ScreenScaffoldScope
                val n = o2 as Composer
                val intValue = (o3 as Number).toInt()
                // Index 7 shows the layout count label followed by a Change layout button. Nothing
                // is emitted when the flags mask to 16 and the composer is skipping.
                if ((intValue and 17) == 16 && (n as ComposerImpl).skipping()) {
                    (n as ComposerImpl).skipToGroupEnd()
                } else {
                    val ordinal = ((m1 as StateHolder).value as MultiviewLayout).ordinal
                    // MultiviewLayout ordinals 0, 1 and 2 map to the labels 2, 4 and 6; for
                    // example, ordinal 1 shows 4. Any other ordinal throws
                    // NoWhenBranchMatchedException.
                    val s2 = when (ordinal) {
                        0 -> "2"
                        1 -> "4"
                        2 -> "6"
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val a3 = TypographyLocals.typography
                    val r = n as ComposerImpl
                    val m3 = (r.consume(a3) as AppTypography).labelStyle
                    TextComposables.text(s2, null, ThemeColors.accent, 0L, null, FontStyleHolder.bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, m3, n, 196992, 0, 65498)
                    val f = Widgets.layoutIcon()
                    r.startReplaceableGroup(-250391413)
                    val model = l1 as MultiviewViewModel
                    // The button's callback is keyed on the MultiviewViewModel instance, so it is
                    // rebuilt only when that instance changes.
                    val i2 = r.changedInstance(model)
                    var o4 = r.rememberedValue()
                    if (i2 || o4 == empty) {
                        o4 = MultiviewResetLambda(model, 1)
                        r.updateRememberedValue(o4)
                    }
                    val a = o4 as ActionCallback
                    r.end(false)
                    NavigationDestinations.iconButton(f, "Change layout", a, null, false, null, 0.0f, r, 48, 120)
                    return UnitValue.INSTANCE
                }
                return UnitValue.INSTANCE
            }
            8 -> {
                val h = o1 as AnimatedVisibilityScope
                val n = o2 as Composer
                (o3 as Number).toInt()
                // Index 8 draws the channel banner only when capture0's MutableState holds a
                // Channel. When it holds null, nothing is emitted and Unit is returned.
                val p1 = l1 as MutableState
                val a3 = PlayerScreenKt.defaults
                val value = p1.value as Channel?
                if (value != null) {
                    val i2 = ThemeColors.overlay
                    val f1 = 14f
                    val q = androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.a_2.d(ModifierCompanion.INSTANCE, i2, RoundedShapes.rounded(f1)), 16, 12)
                    val u = Alignment.centerVertically
                    val p1b = m1 as MutableState
                    val r = n as ComposerImpl
                    r.startReplaceableGroup(693286680)
                    // The row's layout node is emitted by hand: start the node, create it on first
                    // insertion or reuse it otherwise, then push the measure policy and the
                    // composition local map.
                    val l = RowLayout.measurePolicy(ArrangementCompanion.start, u, r)
                    r.startReplaceableGroup(-1323940314)
                    val i3 = r.compoundKeyHash
                    val t0 = r.currentCompositionLocalMap()
                    val b1 = ComposeNodeSetters.nodeFactory
                    val d = androidx.compose.ui.layout.a_2.i(q)
                    // The applier must be a ComposeNodeApplier; otherwise invalidApplier runs and
                    // a NullPointerException is thrown before any node is started. The same check
                    // result is reused for the inner column.
                    val z = r.applier is ComposeNodeApplier
                    if (!z) {
                        ComposerHelpers.invalidApplier()
                        throw NullPointerException()
                    }
                    r.startNode()
                    if (r.inserting) {
                        r.createNode(b1)
                    } else {
                        r.useNode()
                    }
                    val e1 = ComposeNodeSetters.setMeasurePolicy
                    ComposerHelpers.updateNode(r, l, e1)
                    val d1 = ComposeNodeSetters.setLocalMap
                    ComposerHelpers.updateNode(r, t0, d1)
                    val f3 = ComposeNodeSetters.setCompoundHash
                    // The compound hash setter runs only on insertion or when the remembered hash
                    // differs, so recompositions do not repeat it.
                    if (r.inserting || r.rememberedValue() != i3) {
                        ComposeUtils.updateCompoundHash(i3, r, i3, f3)
                    }
                    ComposeUtils.materializeContent(r, d, r, 0, 2058660585)
                    val channelNumber: Number? = value.channelNumber
                    r.startReplaceableGroup(2046046435)
                    // The channel number and its spacer appear only when channelNumber is
                    // non-null. The number is truncated to Int for display, so 12.7 shows 12.
                    if (channelNumber != null) {
                        val s2 = channelNumber.toInt().toString()
                        val f4 = (r.consume(TypographyLocals.typography) as AppTypography).numberStyle
                        TextComposables.text(s2, null, ColorValue.foreground, 0L, null, FontStyleHolder.bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, f4, r, 196992, 0, 65498)
                        androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.p(ModifierCompanion.INSTANCE, f1), r)
                    }
                    r.end(false)
                    // The logo is sized 72 by 48 with rounded corners and is followed by a spacer
                    // of the same size 14 used above.
                    PosterCard.logo(value.name, value.logoUrl, androidx.compose.foundation.layout.d_2.n(ModifierCompanion.INSTANCE, 72, 48), RoundedShapes.rounded(8), null, 6, NavigationDestinations.sp(16), null, r, 1769856, 144)
                    androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.p(ModifierCompanion.INSTANCE, f1), r)
                    r.startReplaceableGroup(-483455358)
                    // An inner column node holds the channel name and the current program title,
                    // emitted with the same node steps as the row.
                    val l1b = BoxLayout2.measurePolicy(ArrangementCompanion.top, Alignment.start, r)
                    r.startReplaceableGroup(-1323940314)
                    val i4 = r.compoundKeyHash
                    val t01 = r.currentCompositionLocalMap()
                    val d2 = androidx.compose.ui.layout.a_2.i(ModifierCompanion.INSTANCE)
                    if (!z) {
                        ComposerHelpers.invalidApplier()
                        throw NullPointerException()
                    }
                    r.startNode()
                    if (r.inserting) {
                        r.createNode(b1)
                    } else {
                        r.useNode()
                    }
                    ComposerHelpers.updateNode(r, l1b, e1)
                    ComposerHelpers.updateNode(r, t01, d1)
                    if (r.inserting || r.rememberedValue() != i4) {
                        ComposeUtils.updateCompoundHash(i4, r, i4, f3)
                    }
                    ComposeUtils.materializeContent(r, d2, r, 0, 2058660585)
                    val name = value.name
                    val a4 = TypographyLocals.typography
                    val h1 = (r.consume(a4) as AppTypography).titleStyle
                    TextComposables.text(name, null, ColorValue.foreground, 0L, null, FontStyleHolder.medium, null, 0L, null, null, 0L, 2, false, 1, 0, null, h1, r, 196992, 3120, 55258)
                    // The program title appears only when capture1's MutableState holds an
                    // EpgProgram.
                    val value1 = p1b.value as EpgProgram?
                    r.startReplaceableGroup(2046047611)
                    if (value1 != null) {
                        val title = value1.title
                        val l3 = (r.consume(a4) as AppTypography).subtitleStyle
                        TextComposables.text(title, null, ThemeColors.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, l3, r, 384, 3120, 55290)
                    }
                    // These endGroups calls and the final end close what the column and the row
                    // opened above, so their number must match the starts.
                    ComposeUtils.endGroups(r, false, false, true, false)
                    ComposeUtils.endGroups(r, false, false, true, false)
                    r.end(false)
                }
                return UnitValue.INSTANCE
            }
            else -> {
                // Every index not matched above, including any index above 8, is rendered by
                // renderItem's else branch.
                renderItem(o1 as LazyItemScope, o2 as Composer, (o3 as Number).toInt())
                return UnitValue.INSTANCE
            }
        }
    }
}
