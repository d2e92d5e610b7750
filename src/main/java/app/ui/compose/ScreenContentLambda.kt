/*
 * Bundles several two-argument lambdas into one class. Each instance picks its behavior by `kind`
 * and reads its captures from three untyped slots, whose meaning depends on that kind. Kind 0
 * turns density and constraints into fixed grid column widths and positions. Every other kind is a
 * composable body: the two-argument invoke unboxes the changed flags and passes them to the
 * composer overload. That overload either emits a box-policy or column-policy layout node around
 * caller content, hands off to a host provider, or remembers a click or selection callback and
 * then draws a button or player selector.
 */
package app.ui.compose

import actions.ClickAction
import androidx.compose.foundation.ScrollModifiers
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutModifiers
import androidx.compose.foundation.layout.SizeModifiers
import androidx.compose.ui.draw.DrawModifiers
import androidx.compose.ui.layout.LayoutUtils
import androidx.lifecycle.CallbackDispatcher
import checks.Equality
import collections.ListConversions
import com.brivetor.streamla.domain.model.Playlist
import com.brivetor.streamla.domain.model.UserProfile
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import com.brivetor.streamla.ui.screen.profiles.ProfilesViewModel
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import components.ComposeHelpers
import flixparts.FlixLambdas
import geometry.SizeValue
import helpers.ComposeSteps
import helpers.ContainerDrawer
import hosting.HostComposables
import hosting.NodeHost
import hosting.NodeOwner
import kotlin.jvm.internal.Lambda
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnAreaImpl
import layout.ColumnPolicies
import layout.ContentPadding
import layout.HorizontalSpacing
import material.ButtonStyle
import material.ContainerDefaults
import material.Dimens
import material.SheetDimens
import app.ui.TextComposables
import material.TypeScale
import material.TypeScaleLocals
import node.NodeSetters
import runtime.ComposerDefaults
import runtime.MutableObservableValue
import runtime.NodeApplier
import runtime.ObservableValue
import runtime.UiComposer
import runtime.UiComposerImpl
import screens.ProfileClickAction
import screens.ScreenLambdas
import scrolling.ScrollPosition
import settingsui.SettingsComposables
import settingsui.SettingsLambdas
import textutil.Strings
import theme.Palette
import ui.Alignments
import ui.EmptyModifier
import ui.UiModifier
import unit.Direction
import unit.LayoutConstraints
import unit.PixelDensity

/**
 * `first`, `second` and `third` are kind-specific captures. For kind 0 they hold padding, grid
 * columns and horizontal spacing. For kinds 5, 7 and 8 they hold a view model, a key value and a
 * target observable. `kind` must match the types its branch casts to, otherwise a
 * ClassCastException is thrown at invocation.
 */
class ScreenContentLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * Builds a kind 3 instance. The parameter order differs from storage: padding goes to `first`
     * and the size observable to `second`, which matches the casts in the kind 3 branch.
     */
    constructor(containerSize: MutableObservableValue<*>, padding: ContentPadding, content: (Any?, Any?) -> Any?) :
        this(padding, containerSize, content, 3)

    /**
     * Kind 0 returns computed grid slots. Every other kind treats p1 as the composer and p2 as a
     * boxed changed-flag integer, runs the composable overload and returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Splits the available width into equally sized fixed columns
                val density = p1 as PixelDensity
                val constraints = (p2 as LayoutConstraints).packed
                // An unbounded max width of Int.MAX_VALUE fails here with
                // IllegalArgumentException, because an infinite width cannot be divided into
                // columns.
                require(LayoutConstraints.maxWidth(constraints) != Int.MAX_VALUE) {
                    "LazyVerticalGrid's width should be bound by parent."
                }
                val padding = first as ContentPadding
                // Start and end padding are resolved for left-to-right, and the same direction is
                // passed to arrange below, so padding and positions agree.
                val direction = Direction.Ltr
                val startPadding = LayoutModifiers.startPadding(padding, direction)
                val horizontalPadding = LayoutModifiers.endPadding(padding, direction) + startPadding
                // The summed padding is rounded to pixels once. For example, a 1000 px max width
                // with 8 units on each side at density 2 leaves 1000 - 32 = 968 px.
                val availableWidth = LayoutConstraints.maxWidth(constraints) - density.roundToPx(horizontalPadding)
                val columns = second as GridColumns
                val arrangement = third as HorizontalSpacing
                val spacing = density.roundToPx(arrangement.spacing)
                // Only fixed column counts are handled here; any other GridColumns type fails this
                // cast. The count must be at least one because it is the divisor below.
                val count = (columns as FixedGridColumns).count
                val widthWithoutSpacing = availableWidth - (count - 1) * spacing
                // Example: 1000 px available, 3 columns and 10 px spacing give 1000 - 2 * 10 =
                // 980, so columnWidth is 326 and remainder is 2. The widths become 327, 327 and
                // 326, which add back up to 1000 together with the two 10 px gaps.
                val columnWidth = widthWithoutSpacing / count
                val remainder = widthWithoutSpacing % count
                val widths = ArrayList<Int>(count)
                for (index in 0 until count) {
                    // The first columns take one extra pixel each until the remainder is used up
                    widths.add((if (index < remainder) 1 else 0) + columnWidth)
                }
                val sizes = ListConversions.toIntArray(widths)
                // `positions` starts zeroed with one entry per column and is the output array that
                // arrange fills with each column's offset.
                val positions = IntArray(sizes.size)
                arrangement.arrange(density, availableWidth, sizes, direction, positions)
                return GridSlots(sizes, positions)
            }
            else -> {
                invoke(p1 as UiComposer, (p2 as Number).toInt())
                return Unit
            }
        }
    }

    /**
     * Composable entry for every kind except 0. Each branch starts with the same skip check: when
     * the masked bits of changed equal 2 and the composer reports skipping, it jumps to the group
     * end and emits nothing.
     */
    fun invoke(composer: UiComposer, changed: Int) {
        val startAlignment = Alignments.start
        val topStart = Alignments.topStart
        val modifier = EmptyModifier.INSTANCE
        val empty = ComposerDefaults.Empty
        val zero = 0
        when (kind) {
            1 -> {
                if ((changed and 3) == 2) {
                    val impl = composer as UiComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val paddedModifier = LayoutModifiers.padding(modifier, Dimens.itemPadding)
                // Content is centered horizontally when a second lambda was captured and
                // start-aligned otherwise; this kind never reads `first`.
                val alignment = if ((second as Function2<*, *, *>?) != null) Alignments.centerHorizontally else startAlignment
                val alignedModifier = paddedModifier.then(HorizontalAlignElement(alignment))
                val content = third as Function2<Any?, Any?, Any?>
                val impl = composer as UiComposerImpl
                // Opens the groups for a layout node. The four end calls after the content must
                // keep this count and order, or the composer's groups no longer balance.
                impl.startGroup(733328855)
                val measurePolicy = BoxPolicies.remember(topStart, false, impl)
                impl.startGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentLocals()
                val factory = NodeSetters.create
                val materializer = LayoutUtils.materializerOf(alignedModifier)
                // A node can only be built through a NodeApplier. Any other applier is reported
                // through invalidApplier, and composition then aborts with a NullPointerException.
                if (impl.applier !is NodeApplier<*>) {
                    ComposeHelpers.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                // On first composition a new node is created from the factory; on recomposition
                // the existing node at this position is reused.
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                ComposeHelpers.set(impl, measurePolicy, NodeSetters.setMeasurePolicy)
                ComposeHelpers.set(impl, locals, NodeSetters.setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                // The key hash is written only when inserting or when it differs from the
                // remembered value, which avoids repeating the update on every recomposition.
                if (impl.inserting || !Equality.areEqual(impl.rememberedValue(), keyHash)) {
                    ComposeSteps.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                ComposeSteps.startContent(impl, materializer, impl, zero, 2058660585)
                content.invoke(impl, zero)
                impl.end(false)
                impl.end(true)
                impl.end(false)
                impl.end(false)
                return
            }
            2 -> {
                if ((changed and 3) == 2) {
                    val impl = composer as UiComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The height is capped between 0 and SheetDimens.maxHeight and the width is
                // filled. The scroll modifier wraps this capped modifier and uses the captured
                // ScrollPosition.
                val scrollModifier = ScrollModifiers.scroll(
                    LayoutModifiers.fillWidth(LayoutModifiers.heightIn(first as UiModifier, 0.0f, SheetDimens.maxHeight, 1)),
                    second as ScrollPosition
                )
                val content = third as Function3<Any?, Any?, Any?, Any?>
                val impl = composer as UiComposerImpl
                impl.startGroup(-483455358)
                val measurePolicy = ColumnPolicies.remember(Arrangements.top, startAlignment, impl)
                impl.startGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentLocals()
                val factory = NodeSetters.create
                val materializer = LayoutUtils.materializerOf(scrollModifier)
                if (impl.applier !is NodeApplier<*>) {
                    ComposeHelpers.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                ComposeHelpers.set(impl, measurePolicy, NodeSetters.setMeasurePolicy)
                ComposeHelpers.set(impl, locals, NodeSetters.setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                if (impl.inserting || !Equality.areEqual(impl.rememberedValue(), keyHash)) {
                    ComposeSteps.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                ComposeSteps.startContent(impl, materializer, impl, zero, 2058660585)
                // The caller content receives the column scope as receiver, the composer and
                // changed flags of 6.
                content.invoke(ColumnAreaImpl.INSTANCE, impl, 6)
                impl.end(false)
                impl.end(true)
                impl.end(false)
                impl.end(false)
                return
            }
            3 -> {
                if ((changed and 3) == 2) {
                    val impl = composer as UiComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Tags the node with the layout id "Container" so a parent layout can identify it.
                val containerModifier = LayoutUtils.layoutId(modifier, "Container")
                // The container size is read from the observable at this point and handed to
                // ContainerDrawer as a packed value together with the padding. A later size change
                // only reaches the drawer when this block composes again.
                val size = ((second as MutableObservableValue<*>).value as SizeValue).packed
                val padding = first as ContentPadding
                val minSize = ContainerDefaults.minSize
                val drawModifier = DrawModifiers.drawBehind(containerModifier, ContainerDrawer(size, padding, 3))
                val content = third as Function2<Any?, Any?, Any?>
                val impl = composer as UiComposerImpl
                impl.startGroup(733328855)
                val measurePolicy = BoxPolicies.remember(topStart, true, impl)
                impl.startGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentLocals()
                val factory = NodeSetters.create
                val materializer = LayoutUtils.materializerOf(drawModifier)
                if (impl.applier !is NodeApplier<*>) {
                    ComposeHelpers.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                ComposeHelpers.set(impl, measurePolicy, NodeSetters.setMeasurePolicy)
                ComposeHelpers.set(impl, locals, NodeSetters.setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                if (impl.inserting || !Equality.areEqual(impl.rememberedValue(), keyHash)) {
                    ComposeSteps.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                ComposeSteps.startContent(impl, materializer, impl, zero, 2058660585)
                content.invoke(impl, zero)
                impl.end(false)
                impl.end(true)
                impl.end(false)
                impl.end(false)
                return
            }
            4 -> {
                // This branch masks changed with 0xb rather than 3 before the skip check. It then
                // passes owner, host, content and fixed flags of 72 to HostComposables.provide.
                if ((changed and 0xb) == 2) {
                    val impl = composer as UiComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                HostComposables.provide(first as NodeOwner, second as NodeHost, third as Function2<Any?, Any?, Any?>, composer, 72)
                return
            }
            5 -> {
                if ((changed and 3) == 2) {
                    val impl = composer as UiComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val impl = composer as UiComposerImpl
                // The click action is rebuilt only when the view model instance or the observed
                // state changed, or when nothing is remembered yet (the Empty sentinel). Otherwise
                // the earlier action is reused, so the button receives a stable callback.
                impl.startGroup(-1241202451)
                val model = first as FlixViewModel
                val modelChanged = impl.changedInstance(model)
                val state = second as ObservableValue<*>
                // `or` is used instead of `||` so both changed checks always run. Each check
                // records its argument in the composer, and skipping the second would leave its
                // slot out of step.
                val invalid = modelChanged or impl.changed(state)
                val target = third as MutableObservableValue<*>
                var remembered = impl.rememberedValue()
                if (invalid || remembered === empty) {
                    remembered = ClickAction(model, state, target, 6)
                    impl.updateRememberedValue(remembered)
                }
                val onClick = remembered as Function0<*>
                // The remember group is closed before the button is emitted, so the button sits
                // outside it.
                impl.end(false)
                ComposeHelpers.button(onClick, null, false, null, null, null, null, null, null, FlixLambdas.content, impl, 805306368, 510)
                return
            }
            6 -> {
                if ((changed and 3) == 2) {
                    val impl = composer as UiComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val impl = composer as UiComposerImpl
                // Unlike kinds 5, 7 and 8, the action is keyed only on `onSave`. The text and
                // target observables are captured when the action is first built.
                impl.startGroup(-933123299)
                val onSave = first as Function2<*, *, *>
                val saveChanged = impl.changed(onSave)
                val text: ObservableValue<*> = second as MutableObservableValue<*>
                val target = third as MutableObservableValue<*>
                var remembered = impl.rememberedValue()
                if (saveChanged || remembered === empty) {
                    remembered = ClickAction(onSave as Any, text as Any, target as Any, 23)
                    impl.updateRememberedValue(remembered)
                }
                val onClick = remembered as Function0<*>
                impl.end(false)
                // The button is only enabled once some text was entered
                val enabled = !Strings.isBlank(text.value as String)
                val contentPadding = ButtonStyle.contentPadding
                // The button uses accent colors. `enabled` is recomputed from the current text
                // each time this block composes.
                ComposeHelpers.button(
                    onClick, null, enabled, null, ButtonStyle.colors(Palette.accent, impl), null, null, null, null,
                    ScreenLambdas.saveContent, impl, 805306368, 490
                )
                return
            }
            7 -> {
                if ((changed and 3) == 2) {
                    val impl = composer as UiComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val impl = composer as UiComposerImpl
                // Same remember pattern as kind 5, but keyed on the profiles view model and the
                // profile, and building a ProfileClickAction.
                impl.startGroup(-661313734)
                val model = first as ProfilesViewModel
                val modelChanged = impl.changedInstance(model)
                val profile = second as UserProfile
                val invalid = modelChanged or impl.changed(profile)
                val target = third as MutableObservableValue<*>
                var remembered = impl.rememberedValue()
                if (invalid || remembered === empty) {
                    remembered = ProfileClickAction(model, profile, target, 1)
                    impl.updateRememberedValue(remembered)
                }
                val onClick = remembered as Function0<*>
                impl.end(false)
                ComposeHelpers.button(onClick, null, false, null, null, null, null, null, null, ScreenLambdas.profileContent, impl, 805306368, 510)
                return
            }
            8 -> {
                if ((changed and 3) == 2) {
                    val impl = composer as UiComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val impl = composer as UiComposerImpl
                // Same remember pattern, keyed on the settings view model and the playlist. The
                // resulting button shows the settings delete content.
                impl.startGroup(430649940)
                val model = first as SettingsViewModel
                val modelChanged = impl.changedInstance(model)
                val playlist = second as Playlist
                val invalid = modelChanged or impl.changed(playlist)
                val target = third as MutableObservableValue<*>
                var remembered = impl.rememberedValue()
                if (invalid || remembered === empty) {
                    remembered = ClickAction(model, playlist, target, 28)
                    impl.updateRememberedValue(remembered)
                }
                val onClick = remembered as Function0<*>
                impl.end(false)
                ComposeHelpers.button(onClick, null, false, null, null, null, null, null, null, SettingsLambdas.deleteContent, impl, 805306368, 510)
                return
            }
            else -> {
                if ((changed and 3) == 2) {
                    val impl = composer as UiComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // In this default kind, `first` is the player list, `second` the settings view
                // model and `third` an observable whose current value is the selected player name.
                val players = first as List<*>
                val selected = (third as ObservableValue<*>).value as String
                val impl = composer as UiComposerImpl
                impl.startGroup(-1434410121)
                val model = second as SettingsViewModel
                // The selection callback is rebuilt when the model instance or the player list
                // changes. Both checks always run because `or` does not short-circuit.
                val invalid = impl.changedInstance(model) or impl.changed(players)
                var remembered = impl.rememberedValue()
                if (invalid || remembered === empty) {
                    remembered = CallbackDispatcher(model, 26, players)
                    impl.updateRememberedValue(remembered)
                }
                val onSelect = remembered as Function1<*, *>
                impl.end(false)
                SettingsComposables.playerSelector(players, selected, onSelect, impl, 0)
                // A single entry means only the built-in player is available
                if (players.size == 1) {
                    // A 4-unit spacer separates the selector from a muted hint. The hint uses the
                    // body style taken from the current type scale local.
                    LayoutModifiers.spacer(SizeModifiers.height(modifier, 4), impl)
                    val style = (impl.consume(TypeScaleLocals.current) as TypeScale).body
                    TextComposables.text(
                        "No external video players detected", null, Palette.muted, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, style, impl, 6, 0, 65530
                    )
                }
                return
            }
        }
    }
}
