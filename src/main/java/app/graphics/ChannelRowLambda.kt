/*
 * Supplies the Compose content for one settings navigation destination and for three kinds of
 * lazy-list item, with the constructor's `kind` choosing which one is drawn. Kind 1 builds nine
 * remembered navigation actions from a `NavHostController` and hands them to `SettingsScreen`.
 * Kind 0 draws a category card, kind 2 a numbered channel row, and any other kind a text row with
 * an "Unhide" label. The untyped `items`, `state` and `callback` fields are cast differently in
 * each branch, so the creator must pass the types that branch expects. Each item branch first
 * checks whether it can skip, then caches its callbacks with `rememberedValue`, rebuilding them
 * only when their inputs change.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.graphics

import android.net.Uri
import support.ComposerHelpers
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.home.ChannelSelectAction
import components.Components.card as FocusCard
import components.Components.focusBorder
import com.brivetor.streamla.domain.model.Category as CategoryItem
import app.nav.NavigateAction
import app.settings.ui.CategoryActionLambda
import app.settings.ui.channelPositionAction
import app.settings.ui.channelHiddenAction
import app.graphics.ChannelRows.ChannelRow
import app.settings.ui.SettingsScreenKt.SettingsScreen
import app.ui.home.ItemClickAction
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import kotlin.jvm.internal.Lambda
import theme.SurfaceStyle
import theme.AppColors as ThemeColors
import theme.AppDimens as ThemeDimens

/** Compose content lambdas for the settings lists and the settings navigation destination. */
class ChannelRowLambda(
    private val items: Any?,
    private val state: Any?,
    private val callback: Any?,
    private val kind: Int
) : Lambda<Unit>(4), Function4<Any?, Any?, Any?, Any?, Unit> {

    /**
     * Kind 1 uses only `composer`. Every other kind casts `scope` to `LazyItemScope` and `index`
     * and `flags` to `Number`, so a non-numeric index or flags value throws a
     * `ClassCastException`.
     */
    override fun invoke(scope: Any?, index: Any?, composer: Any?, flags: Any?) {
        when (kind) {
            1 -> {
                // Navigation destination: remembers the nav callbacks and shows the settings screen
                val navComposer = composer as Composer
                navComposer.startReplaceableGroup(-1210624857)
                // All nine actions are cached in consecutive remembered slots inside one
                // replaceable group. Compose reads these slots in call order, so adding, removing
                // or reordering an action changes which cached value each later read gets.
                val navController = items as androidx.navigation.NavHostController
                val firstChanged = navComposer.changedInstance(navController)
                val firstValue = navComposer.rememberedValue()
                val empty = Composer.Empty
                // The first action is rebuilt only when a different controller instance arrives or
                // its slot is still empty. Otherwise the lambda cached on the previous composition
                // is reused.
                val firstNavAction = (if (firstChanged || firstValue == empty) r.a_2.t(navController, 22, navComposer) else firstValue) as () -> Unit
                // The second through eighth actions repeat the first one's pattern, each with its
                // own group key and its own integer argument to the same builder. This keeps each
                // action tied to a separate slot.
                val secondChanged = r.a_2.B(navComposer, false, -1210624651, navController)
                val secondValue = navComposer.rememberedValue()
                val secondNavAction = (if (secondChanged || secondValue == empty) r.a_2.t(navController, 23, navComposer) else secondValue) as () -> Unit
                val thirdChanged = r.a_2.B(navComposer, false, -1210624555, navController)
                val thirdValue = navComposer.rememberedValue()
                val thirdNavAction = (if (thirdChanged || thirdValue == empty) r.a_2.t(navController, 24, navComposer) else thirdValue) as () -> Unit
                val fourthChanged = r.a_2.B(navComposer, false, -1210624461, navController)
                val fourthValue = navComposer.rememberedValue()
                val fourthNavAction = (if (fourthChanged || fourthValue == empty) r.a_2.t(navController, 25, navComposer) else fourthValue) as () -> Unit
                val fifthChanged = r.a_2.B(navComposer, false, -1210624362, navController)
                val fifthValue = navComposer.rememberedValue()
                val fifthNavAction = (if (fifthChanged || fifthValue == empty) r.a_2.t(navController, 26, navComposer) else fifthValue) as () -> Unit
                val sixthChanged = r.a_2.B(navComposer, false, -1210624265, navController)
                val sixthValue = navComposer.rememberedValue()
                val sixthNavAction = (if (sixthChanged || sixthValue == empty) r.a_2.t(navController, 27, navComposer) else sixthValue) as () -> Unit
                val seventhChanged = r.a_2.B(navComposer, false, -1210624174, navController)
                val seventhValue = navComposer.rememberedValue()
                val seventhNavAction = (if (seventhChanged || seventhValue == empty) r.a_2.t(navController, 28, navComposer) else seventhValue) as () -> Unit
                val eighthChanged = r.a_2.B(navComposer, false, -1210623996, navController)
                val eighthValue = navComposer.rememberedValue()
                val eighthNavAction = (if (eighthChanged || eighthValue == empty) r.a_2.t(navController, 29, navComposer) else eighthValue) as () -> Unit
                val ninthChanged = r.a_2.B(navComposer, false, -1210624087, navController)
                var ninthValue = navComposer.rememberedValue()
                // The ninth action is created directly as a `NavigateAction` and stored by hand.
                // It follows the same rule: it is rebuilt on a controller change or an empty slot.
                if (ninthChanged || ninthValue == empty) {
                    ninthValue = NavigateAction(navController, 0)
                    navComposer.updateRememberedValue(ninthValue)
                }
                val ninthNavAction = ninthValue as () -> Unit
                navComposer.endReplaceableGroup()
                // The order of the arguments fixes which screen callback gets which action.
                // `state` must be a `Uri` or null, and `callback` a nullable no-argument function.
                SettingsScreen(
                    firstNavAction, secondNavAction, thirdNavAction, fourthNavAction, fifthNavAction,
                    sixthNavAction, seventhNavAction, eighthNavAction, ninthNavAction,
                    state as Uri?, callback as (() -> Unit)?, null, navComposer, 0, 0, 2048
                )
            }
            else -> drawRow(scope as androidx.compose.foundation.lazy.LazyItemScope, (index as Number).toInt(), composer as Composer, (flags as Number).toInt())
        }
    }

    /**
     * `invoke` calls this only for kinds other than 1. A direct call with kind 1 would fall into
     * the last branch and cast `items` to a list of strings.
     */
    fun drawRow(scope: androidx.compose.foundation.lazy.LazyItemScope, index: Int, composer: Composer, flags: Int) {
        val modifier = Modifier
        val empty = Composer.Empty
        when (kind) {
            0 -> {
                // Bits `0xe` of `flags` describe `scope` and bits `0x70` describe `index`. When
                // the caller left them unset, they become 2 or 4 and 16 or 32, depending on
                // whether the value changed. For example, with `flags = 0x80` and neither value
                // changed, the result is `0x92`. Masking that with `0x2db` gives 146, so the item
                // is skipped if the composer allows skipping.
                val dirty = if ((flags and 0xe) == 0) flags or (if (!composer.changed(scope)) 2 else 4) else flags
                if (((if ((flags and 0x70) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x2db) == 146) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // `index` must lie within `items`, otherwise the list access throws. The element
                // must be a `Category`.
                val item = (items as List<*>)[index] as CategoryItem
                // `state` is a predicate that decides per item whether it counts as selected. That
                // choice also decides whether a click action exists.
                val selected = (state as (CategoryItem) -> Boolean).invoke(item)
                var onClick: (() -> Unit)? = null
                // The outer group surrounds the conditional inner group, so the slots that follow
                // line up the same way whether or not the item is selected.
                composer.startReplaceableGroup(-1034171924)
                // Only a selected item gets a click action
                if (selected) {
                    composer.startReplaceableGroup(-1034171908)
                    val onSelect = callback as (CategoryItem) -> Unit
                    // The click lambda captures both the callback and the item, so it is rebuilt
                    // when either one changes.
                    val changed = composer.changed(onSelect) or composer.changed(item)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered == empty) {
                        remembered = { onSelect(item) }
                        composer.updateRememberedValue(remembered)
                    }
                    onClick = remembered as () -> Unit
                    composer.endReplaceableGroup()
                }
                composer.endReplaceableGroup()
                // Unselected items pass a null `onClick`. The card's content is built from both
                // the item and its `selected` flag.
                FocusCard(
                    androidx.compose.foundation.layout.d_2.p(modifier, ThemeDimens.CardSize), onClick, null, false,
                    RoundedCornerShape(12), ThemeColors.CardBackground, 0L, 0L, 0.0f, 0.0f, SurfaceStyle.Card,
                    false, false, null, null,
                    D.b0_2.S(composer, 1756538855, CategoryCardContent(item, selected)), composer, 196614, 196614, 31692
                )
                return
            }
            2 -> {
                val dirty = if ((flags and 0xe) == 0) flags or (if (composer.changed(scope)) 4 else 2) else flags
                if (((if ((flags and 0x70) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x2db) == 146) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val channel = (items as List<*>)[index] as Channel
                // The displayed number is 1-based, so the first channel (index 0) shows as 1.
                val number = index + 1
                val name = channel.name
                val selectedId = state as MutableState<String?>
                // A row counts as selected when the shared `MutableState` holds this channel's id.
                // Every row reads the same holder, so selecting one row deselects the others.
                val isSelected = selectedId.value == channel.id
                composer.startReplaceableGroup(1194109682)
                // Rebuilt when either the selection holder or the channel changes, because the
                // cached `ChannelSelectAction` captures both.
                val clickChanged = composer.changed(selectedId) or composer.changed(channel)
                var clickValue = composer.rememberedValue()
                if (clickChanged || clickValue == empty) {
                    clickValue = ChannelSelectAction(channel, selectedId, 4)
                    composer.updateRememberedValue(clickValue)
                }
                val onClick = clickValue as () -> Unit
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1194109741)
                val clearChanged = composer.changed(selectedId)
                val clearValue = composer.rememberedValue()
                // Clearing writes null into the shared selection, which deselects every row. It is
                // keyed only on the holder because it does not capture the channel.
                val onClearSelection = (if (clearChanged || clearValue == empty) { val clear = { selectedId.value = null }; composer.updateRememberedValue(clear); clear } else clearValue) as () -> Unit
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1194109793)
                val model = callback as SettingsViewModel
                // Both model actions are keyed on the view-model instance and the channel, and
                // they share one group. The position action must keep being read before the hidden
                // action.
                val firstChanged = composer.changedInstance(model) or composer.changed(channel)
                var firstValue = composer.rememberedValue()
                if (firstChanged || firstValue == empty) {
                    firstValue = channelPositionAction(model, channel)
                    composer.updateRememberedValue(firstValue)
                }
                val onFirstAction = firstValue as Function1<Any?, Unit>
                val secondChanged = androidx.media3.common.t_2.J(composer, false, 1194109890, model) or composer.changed(channel)
                var secondValue = composer.rememberedValue()
                if (secondChanged || secondValue == empty) {
                    secondValue = channelHiddenAction(model, channel)
                    composer.updateRememberedValue(secondValue)
                }
                val onSecondAction = secondValue as Function1<Any?, Unit>
                composer.endReplaceableGroup()
                // `ChannelRow` receives the 1-based number, the name, the selection flag and four
                // callbacks, in that order.
                ChannelRow(number, name, isSelected, onClick, onClearSelection, onFirstAction, onSecondAction, composer, 0)
                return
            }
            else -> {
                val dirty = if ((flags and 0xe) == 0) flags or (if (!composer.changed(scope)) 2 else 4) else flags
                if (((if ((flags and 0x70) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x2db) == 146) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // In this branch `items` holds plain strings. They are used both as the displayed
                // fallback and as the key into the custom-name map.
                val name = (items as List<*>)[index] as String
                composer.startReplaceableGroup(229276001)
                var focusValue = composer.rememberedValue()
                // Remembered with no keys, so the focus flag is created once per item slot, starts
                // false and survives recomposition.
                if (focusValue == empty) {
                    focusValue = mutableStateOf(false, structuralEqualityPolicy())
                    composer.updateRememberedValue(focusValue)
                }
                val focused = focusValue as MutableState<Boolean>
                composer.endReplaceableGroup()
                val fullWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                val cornerRadius = 6.dp
                val clipped = androidx.compose.ui.draw.a_2.b(fullWidth, RoundedCornerShape(cornerRadius))
                composer.startReplaceableGroup(229276233)
                val focusChangeValue = composer.rememberedValue()
                // The focus listener is also keyless. It only captures `focused`, which stays the
                // same object for the slot's lifetime, so it never needs rebuilding.
                val onFocusChanged = (if (focusChangeValue == empty) { val onFocus = { state: androidx.compose.ui.focus.FocusState -> focused.value = state.isFocused }; composer.updateRememberedValue(onFocus); onFocus } else focusChangeValue) as Function1<Any?, Unit>
                composer.endReplaceableGroup()
                val focusAware = androidx.compose.ui.focus.a_2.v(clipped, onFocusChanged)
                composer.startReplaceableGroup(229276297)
                val model = state as SettingsViewModel
                // The unhide action is rebuilt when the view-model instance or the row's name
                // changes.
                val unhideChanged = composer.changedInstance(model) or composer.changed(name)
                var unhideValue = composer.rememberedValue()
                if (unhideChanged || unhideValue == empty) {
                    unhideValue = CategoryActionLambda(model, name, 1)
                    composer.updateRememberedValue(unhideValue)
                }
                val onUnhide = unhideValue as () -> Unit
                composer.endReplaceableGroup()
                // The background colour and the border both read `focused.value`. A focus change
                // therefore recomposes this row and switches between the focused background and
                // transparent.
                val rowModifier = focusBorder(
                    androidx.compose.foundation.a_2.d(
                        androidx.compose.foundation.a_2.j(focusAware, false, onUnhide, 7),
                        if (focused.value) ThemeColors.FocusedBackground else androidx.compose.ui.graphics.Color.Transparent,
                        RoundedCornerShape(cornerRadius)
                    ),
                    focused.value, RoundedCornerShape(cornerRadius), 0.0f, composer, 0, 12
                )
                val padding = 10.dp
                val paddedModifier = androidx.compose.foundation.layout.a_2.q(rowModifier, padding, padding)
                val verticalAlignment = X.b_2.u
                // Row layout node
                composer.startReplaceableGroup(693286680)
                val measurePolicy = w.j0_2.a(w.l_2.a, verticalAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val nodeFactory = r0.k_2.b
                val materializer = androidx.compose.ui.layout.a_2.i(paddedModifier)
                if (composer.applier !is Applier<*>) {
                    D.b0_2.h0()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                D.b0_2.y0(composer, measurePolicy, r0.k_2.e)
                D.b0_2.y0(composer, localMap, r0.k_2.d)
                val setKeyHash = r0.k_2.f
                // The composite key hash is written only on insertion or when the stored value
                // differs, which avoids redundant updates on recomposition.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    r.a_2.w(keyHash, composer, keyHash, setKeyHash)
                }
                r.a_2.x(0, materializer, androidx.compose.runtime.SkippableUpdater<Any?>(composer), composer, 2058660585)
                // Show the custom name unless it is missing or blank
                val customName = (callback as State<Map<String, String>>).value[name]
                var label: String? = null
                if (customName != null) {
                    if (!customName.isBlank()) {
                        label = customName
                    }
                    // A blank custom name leaves `label` null, so this falls back to the raw name.
                    // For example, the name "News" mapped to "  " is shown as "News", while "News"
                    // mapped to "Headlines" is shown as "Headlines".
                    if (label == null) {
                        label = name
                    }
                } else {
                    label = name
                }
                val typographyLocal = J.h2_2.a
                // The body text style is taken from the `Typography` provided through the
                // composition local. The label gets weight 1 so that it fills the width left over
                // by the "Unhide" text.
                val bodyStyle = (composer.consume(typographyLocal) as androidx.compose.material3.Typography).bodyMedium
                val textColor = ThemeColors.TextPrimary
                require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
                J.f2_2.b(
                    label, ComposerHelpers.weight(1.0f.coerceAtMost(Float.MAX_VALUE), true), textColor, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 1, 0, null, bodyStyle, composer, 384, 3072, 57336
                )
                val labelStyle = (composer.consume(typographyLocal) as androidx.compose.material3.Typography).labelSmall
                // The fixed "Unhide" text uses the accent colour and the small label style from
                // the same typography.
                J.f2_2.b(
                    "Unhide", null, ThemeColors.Accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    labelStyle, composer, 390, 0, 65530
                )
                r.a_2.A(composer, false, true, false, false)
                return
            }
        }
    }
}
