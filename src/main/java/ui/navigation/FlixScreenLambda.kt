/*
 * Renders navigation destinations and lazy-list items through one four-argument function, with
 * caseId deciding what the captured first and second values hold. Cases 0, 2 and 3 receive a
 * scope, a back-stack entry and a Composer, and go to renderComposable: case 2 shows the scope
 * screen and the others show the menu screen. Case 1 and every higher value receive an item scope,
 * an index, a Composer and flags, and go to renderItem: case 1 draws a catalog card and the others
 * draw a selectable chip. Callbacks are cached in the composer's remembered slots and rebuilt only
 * when their inputs change.
 */
package ui.navigation

import app.ui4.DispatchLambda as ActionLambda
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.nav.ChannelNavigationHandler as NavCallback
import components.Components
import kotlin.jvm.internal.Lambda
import labels.LabelLambda
import menu.MenuScreen
import model.CatalogItem
import search.SearchScope as Scope
import screens.ScreenFunctions
import selection.SelectAction
import theme.AppColors
import theme.SurfaceStyle

/**
 * The meaning of first and second depends on the case: a NavHostController with a title String
 * (case 2) or a State (cases 0 and 3), a CatalogItem list with an optional select callback (case
 * 1), or a list of numbers with a MutableState holding the selected number (all other cases).
 */
class FlixScreenLambda(
    @JvmField val first: Any?,
    @JvmField val caseId: Int,
    @JvmField val second: Any?,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (caseId) {
            0 -> {
                val scope = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                (p4 as Number).toInt()
                renderComposable(scope, entry, composer)
            }
            1 -> renderItem(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
            2 -> {
                val scope = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                (p4 as Number).toInt()
                renderComposable(scope, entry, composer)
            }
            3 -> {
                val scope = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                (p4 as Number).toInt()
                renderComposable(scope, entry, composer)
            }
            else -> renderItem(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
        }
        return Unit
    }

    /**
     * Both branches read remembered values in a fixed order inside replaceable groups; Compose
     * matches remembered slots by position, so adding, removing or reordering a read shifts which
     * cached value each read gets.
     */
    fun renderComposable(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer) {
        val empty = Composer.Empty
        when (caseId) {
            2 -> {
                // A missing "scope" argument reads as "LIVE", and a name that matches no Scope
                // constant makes valueOf throw, which runCatching turns into Scope.LIVE.
                val scopeValue = runCatching {
                    Scope.valueOf(entry.arguments?.getString("scope") ?: "LIVE")
                }.getOrDefault(Scope.LIVE)
                val composerImpl = composer
                composerImpl.startReplaceableGroup(-1210622339)
                val navController = first as NavHostController
                val navChanged = composerImpl.changedInstance(navController)
                val rememberedAction = composerImpl.rememberedValue()
                // The remembered slot is reused unless navController is a different instance or
                // the slot is still empty; in those cases the value comes from
                // r.a_2.t(navController, 7, composerImpl).
                val navAction = (
                    if (navChanged || rememberedAction === empty) r.a_2.t(navController, 7, composerImpl)
                    else rememberedAction
                    ) as Function0<*>?
                val groupChanged = r.a_2.B(composerImpl, false, -1210622272, navController)
                var rememberedCallback = composerImpl.rememberedValue()
                // A NavCallback with code 1 is created and stored when r.a_2.B reports a change or
                // the slot is empty; otherwise the stored callback is reused across
                // recompositions.
                if (groupChanged || rememberedCallback === empty) {
                    rememberedCallback = NavCallback(navController, 1)
                    composerImpl.updateRememberedValue(rememberedCallback)
                }
                val navCallback = rememberedCallback as Function1<*, *>?
                composerImpl.endReplaceableGroup()
                val title = second as String?
                ScreenFunctions.scopeScreen(navAction, navCallback, scopeValue, title ?: "", null, composerImpl, 0, 16)
            }
            else -> {
                // Cases 0 and 3 both reach this branch and render the same menu screen from the
                // controller in first and the State in second.
                val composerImpl = composer
                composerImpl.startReplaceableGroup(-1210627437)
                val navController = first as NavHostController
                val navChanged = composerImpl.changedInstance(navController)
                var rememberedCallback = composerImpl.rememberedValue()
                if (navChanged || rememberedCallback === empty) {
                    // Created with code 4, unlike the code 1 used in case 2, and rebuilt only for
                    // a new controller instance or an empty slot.
                    rememberedCallback = NavCallback(navController, 4)
                    composerImpl.updateRememberedValue(rememberedCallback)
                }
                val navCallback = rememberedCallback as Function1<*, *>?
                val firstChanged = r.a_2.B(composerImpl, false, -1210627262, navController)
                val rememberedFirst = composerImpl.rememberedValue()
                // The three actions follow the same pattern with codes 14, 15 and 16, each kept in
                // its own slot that is read after the previous one.
                val firstAction = (
                    if (firstChanged || rememberedFirst === empty) r.a_2.t(navController, 14, composerImpl)
                    else rememberedFirst
                    ) as Function0<*>?
                val secondChanged = r.a_2.B(composerImpl, false, -1210627179, navController)
                val rememberedSecond = composerImpl.rememberedValue()
                val secondAction = (
                    if (secondChanged || rememberedSecond === empty) r.a_2.t(navController, 15, composerImpl)
                    else rememberedSecond
                    ) as Function0<*>?
                val thirdChanged = r.a_2.B(composerImpl, false, -1210627081, navController)
                val rememberedThird = composerImpl.rememberedValue()
                val thirdAction = (
                    if (thirdChanged || rememberedThird === empty) r.a_2.t(navController, 16, composerImpl)
                    else rememberedThird
                    ) as Function0<*>?
                composerImpl.endReplaceableGroup()
                composerImpl.startReplaceableGroup(-1210626999)
                val state = second as State<*>?
                val stateChanged = composerImpl.changed(state) or composerImpl.changedInstance(navController)
                var rememberedStateAction = composerImpl.rememberedValue()
                if (stateChanged || rememberedStateAction === empty) {
                    rememberedStateAction = ActionLambda(navController, 22, state)
                    composerImpl.updateRememberedValue(rememberedStateAction)
                }
                val stateAction = rememberedStateAction as Function0<*>?
                val lastChanged = r.a_2.B(composerImpl, false, -1210626686, navController)
                val rememberedLast = composerImpl.rememberedValue()
                val lastAction = (
                    if (lastChanged || rememberedLast === empty) r.a_2.t(navController, 17, composerImpl)
                    else rememberedLast
                    ) as Function0<*>?
                composerImpl.endReplaceableGroup()
                // All six callbacks come from the cache above, so menuScreen receives the same
                // instances as long as their inputs stay the same.
                MenuScreen.menuScreen(
                    navCallback, firstAction, secondAction, thirdAction, stateAction, lastAction, null,
                    composerImpl, 0, 64,
                )
            }
        }
    }

    /**
     * Follows Compose's restartable item pattern: it widens the incoming flags with the composer's
     * own checks, skips the whole item when nothing relevant changed, and otherwise reads the
     * element at index from first.
     */
    fun renderItem(item: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val empty = Composer.Empty
        when (caseId) {
            1 -> {
                val composerImpl = composer
                var dirty = changed
                // Bits 1 to 3 carry the item scope's state; when the caller left them at zero, 4
                // is set for a changed scope and 2 for an unchanged one.
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composerImpl.changed(item)) 4 else 2)
                }
                // The same applies to the index in bits 4 to 6: 32 when it changed and 16 when it
                // did not.
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composerImpl.changed(index)) 32 else 16)
                }
                // Nothing changed for this item: skip it
                if ((dirty and 0x2db) == 146 && composerImpl.skipping) {
                    // The check matches only exact patterns: a caller value of 128 with the item
                    // and index unchanged gives 128|2|16 = 146 and skips, while a changed item
                    // gives 148, which masks with 0x2db to 144 and recomposes.
                    composerImpl.skipToGroupEnd()
                    return
                }
                // The index must lie within first and the element must be a CatalogItem, or this
                // line throws.
                val catalogItem = (first as List<*>)[index] as CatalogItem
                // The outer group wraps the conditional lookup below, so its optional inner group
                // and remembered slot cannot shift the slots that follow.
                composerImpl.startReplaceableGroup(2056685810)
                var onClick: Function0<*>? = null
                // A click handler exists only when the item has a target and a select callback was
                // given; the ActionLambda with code 20 is rebuilt whenever the callback or the
                // item changes.
                if (catalogItem.target != null) {
                    val onSelect = second as Function1<*, *>?
                    if (onSelect != null) {
                        composerImpl.startReplaceableGroup(2056685853)
                        val itemChanged = composerImpl.changed(onSelect) or composerImpl.changed(catalogItem)
                        var remembered = composerImpl.rememberedValue()
                        if (itemChanged || remembered === empty) {
                            remembered = ActionLambda(onSelect, 20, catalogItem)
                            composerImpl.updateRememberedValue(remembered)
                        }
                        onClick = remembered as Function0<*>?
                        composerImpl.endReplaceableGroup()
                    }
                }
                composerImpl.endReplaceableGroup()
                // Without a handler the card receives a null onClick and disabled set to true; for
                // example, an item with a null target gets both.
                val disabled = onClick == null
                val shape = RoundedCornerShape(12.dp)
                val containerColor = AppColors.cardColor
                val style = SurfaceStyle.Card
                Components.card(
                    androidx.compose.foundation.layout.d_2.p(Modifier, 150), onClick, null, false, shape,
                    containerColor, 0L, 0L, 0f, 0f, style, disabled, false, null, null,
                    D.b0_2.S(composerImpl, -618946674, x.h_2(5, catalogItem)), composerImpl,
                    196614, 196614, 29644,
                )
            }
            else -> {
                // Every item case other than 1 draws one chip per number in first, with second
                // holding the currently selected number.
                val composerImpl = composer
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composerImpl.changed(item)) 4 else 2)
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composerImpl.changed(index)) 32 else 16)
                }
                // Nothing changed for this item: skip it
                if ((dirty and 0x2db) == 146 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                    return
                }
                // The element must be a Number; its Int value identifies the chip in every later
                // comparison.
                val value = ((first as List<*>)[index] as Number).toInt()
                composerImpl.startReplaceableGroup(1277814415)
                var rememberedFocus = composerImpl.rememberedValue()
                // The focus flag starts as false and, because it is keyed by nothing, keeps its
                // state for this item across recompositions.
                if (rememberedFocus === empty) {
                    rememberedFocus = D.b0_2.p0(false, structuralEqualityPolicy<Any?>())
                    composerImpl.updateRememberedValue(rememberedFocus)
                }
                val focused = rememberedFocus as MutableState<*>
                composerImpl.endReplaceableGroup()
                val selectedIndex = second as MutableState<*>
                // For example, with the shared state holding 3, only the chip whose value is 3 is
                // drawn as selected.
                val selected = (selectedIndex.value as Number).toInt() == value
                composerImpl.startReplaceableGroup(1277814613)
                // The click action and the secondary action are both SelectAction over the same
                // value and state, in variants 0 and 1, and each is rebuilt when either input
                // changes.
                val clickChanged = composerImpl.changed(selectedIndex) or composerImpl.changed(value)
                var rememberedClick = composerImpl.rememberedValue()
                if (clickChanged || rememberedClick === empty) {
                    rememberedClick = SelectAction(value, selectedIndex, 0)
                    composerImpl.updateRememberedValue(rememberedClick)
                }
                val onClick = rememberedClick as Function0<*>?
                composerImpl.endReplaceableGroup()
                val label = D.b0_2.S(composerImpl, -1792685221, LabelLambda(value, 2))
                composerImpl.startReplaceableGroup(1277815317)
                val actionChanged = composerImpl.changed(selectedIndex) or composerImpl.changed(value)
                var rememberedAction = composerImpl.rememberedValue()
                if (actionChanged || rememberedAction === empty) {
                    rememberedAction = SelectAction(value, selectedIndex, 1)
                    composerImpl.updateRememberedValue(rememberedAction)
                }
                val onAction = rememberedAction as Function0<*>?
                composerImpl.endReplaceableGroup()
                val actionModifier = Components.withClickAction(Modifier, onAction, composerImpl, 6)
                composerImpl.startReplaceableGroup(1277815401)
                val rememberedFocusChange = composerImpl.rememberedValue()
                // The focus-change handler is made once per item from the focus state; because it
                // is not keyed, it keeps referring to the same remembered MutableState.
                val onFocusChange = (
                    if (rememberedFocusChange === empty) r.a_2.q(focused, 8, composerImpl)
                    else rememberedFocusChange
                    ) as (FocusState) -> Unit
                composerImpl.endReplaceableGroup()
                // The focus hook is attached on top of the click-action modifier, and
                // focusHighlight reads focused.value during composition, so a write to that state
                // triggers recomposition.
                val chipModifier = Components.focusHighlight(
                    androidx.compose.ui.focus.a_2.v(actionModifier, onFocusChange),
                    focused.value as Boolean?,
                    CircleShape,
                    0f,
                    composerImpl,
                    0,
                    12,
                )
                // The chip colors use the accent at 20% alpha and at full strength, each passed as
                // a raw color value.
                val accent = AppColors.accentColor
                J.L_2.a(
                    selected, onClick, label, chipModifier, false, null, null, null,
                    Components.filterChipColors(0L, accent.copy(alpha = 0.2f).value.toLong(), accent.value.toLong(), composerImpl, 3455), null,
                    null, null, composerImpl, 384, 0, 3824,
                )
            }
        }
    }
}
