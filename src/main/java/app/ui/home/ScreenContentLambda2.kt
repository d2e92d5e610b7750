/*
 * Packs four composable bodies into one function object. Each public constructor fixes the kind
 * and stores its arguments in seven untyped slots whose meaning changes with the kind, and invoke
 * casts them back. Kinds 0 and 1 remember a SelectEntryAction as the click handler and pass a
 * label, a selected flag and a focus callback to ChannelListVersion.DateComparison. Kind 2
 * remembers a HomeListContent and hands it to kotlin.jvm.internal.k_2.g with padding and spacing.
 * Kind 3 calls D.b0_2.f five times, sending each action through the wrap function first.
 */
package app.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.ui.layout.HomeListContent
import app.ui.selection.SelectEntryAction
import app.ui.theme.Dimens
import app.country.CategoryGroup
import com.brivetor.streamla.ui.screen.home.HomeViewModel
import com.brivetor.streamla.ui.screen.settings.MenuAction
import com.brivetor.streamla.ui.screen.settings.MenuTexts

// Kinds 0 and 1 render a list row, kind 2 the list itself and kind 3 the entries of a dropdown menu.
class ScreenContentLambda2 private constructor(
    private val kind: Int,
    private val title: Any?,
    private val entries: Any?,
    private val entryKey: Any?,
    private val onSelectCategory: (Any?) -> Any?,
    private val selection: Any?,
    private val item: Any?
) : (Any?, Composer, Int) -> Unit {

    /**
     * Kind 3: title holds the first action, entries the fourth, selection the fifth, entryKey the
     * shared action, item the shared callback and onSelectCategory the wrap function.
     */
    constructor(
        wrapClick: (Any?) -> Any?,
        firstItemAction: () -> Unit,
        sharedAction: () -> Unit,
        sharedCallback: (Any?) -> Any?,
        fourthItemAction: () -> Unit,
        fifthItemAction: () -> Unit
    ) : this(3, firstItemAction, fourthItemAction, sharedAction, wrapClick, fifthItemAction, sharedCallback)

    /**
     * Kind 2: title holds the state holder, selection primaryState, item secondaryState, entries
     * tertiaryState and entryKey the view model.
     */
    constructor(
        stateHolder: L.p1_2,
        primaryState: MutableState<*>,
        onSelectCategory: (Any?) -> Any?,
        viewModel: HomeViewModel,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>
    ) : this(2, stateHolder, tertiaryState, viewModel, onSelectCategory, primaryState, secondaryState)

    /**
     * Kind 0: item holds the category, whose count is shown beside the label, and selection holds
     * the state with the selected key.
     */
    constructor(
        label: String,
        category: CategoryGroup,
        entries: ArrayList<*>,
        entryKey: String,
        onSelectCategory: (Any?) -> Any?,
        selectedKey: MutableState<*>
    ) : this(0, label, entries, entryKey, onSelectCategory, selectedKey, category)

    /**
     * Kind 1: item holds a map from keys to display names, looked up with the label.
     */
    constructor(
        names: Map<*, *>,
        label: String,
        entries: ArrayList<*>,
        entryKey: String,
        onSelectCategory: (Any?) -> Any?,
        selectedKey: MutableState<*>
    ) : this(1, label, entries, entryKey, onSelectCategory, selectedKey, names)

    fun renderItem(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Skips the row or list body when no input changed and the composer allows it. Kind 3 does
        // the same check in invoke.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> {
                val label = title as String
                val category = item as CategoryGroup
                val count = category.count
                composer.startReplaceableGroup(-1711891640)
                val targetKey = entries as List<*>
                val value = entryKey as String
                // All four checks run on every pass because or does not short-circuit. A new
                // SelectEntryAction is built only on the first pass or when the keys, the callback
                // or the category change.
                val keysChanged = composer.changed(targetKey) or composer.changed(value) or
                        composer.changed(onSelectCategory) or composer.changedInstance(category)
                val selected = selection as MutableState<*>
                var handleClick = composer.rememberedValue()
                if (keysChanged || handleClick === Composer.Empty) {
                    handleClick = SelectEntryAction(value, onSelectCategory, category, targetKey, selected, 1)
                    composer.updateRememberedValue(handleClick)
                }
                composer.endReplaceableGroup()
                // The row counts as selected when the shared state holds exactly this row's
                // entryKey, so at most one row with a given key is marked at a time.
                val isSelected = selected.value == value
                composer.startReplaceableGroup(-1711891386)
                val remembered = composer.rememberedValue()
                // On the first pass the focus callback comes from t_2.s with the selection state
                // and 15 (16 for kind 1). Later passes reuse the value found in the slot.
                val onFocus = if (remembered === Composer.Empty) {
                    androidx.media3.common.t_2.s(selected, 15, composer)
                } else {
                    remembered
                }
                composer.endReplaceableGroup()

                ChannelListVersion.DateComparison(
                    label,
                    count,
                    handleClick as Function0<*>,
                    isSelected,
                    onFocus as Function0<*>,
                    composer,
                    24576,
                    0
                )
            }
            1 -> {
                val vodMap = item as Map<*, *>
                val vodKey = title as String
                // A missing, null or blank name falls back to the key. For example, names mapping
                // "a" to " " show "a".
                val vodName = vodMap[vodKey] as String?
                val displayName = if (vodName != null && vodName.isNotBlank()) vodName else vodKey

                composer.startReplaceableGroup(-1711890931)
                val vodTargetKey = entries as List<*>
                val vodValue = entryKey as String
                // Unlike kind 0, the key itself is passed in place of a category, and
                // SelectEntryAction gets mode 2 instead of 1.
                val vodKeysChanged = composer.changed(vodTargetKey) or composer.changed(vodValue) or
                        composer.changed(onSelectCategory) or composer.changed(vodKey)
                val selected = selection as MutableState<*>
                var vodHandleClick = composer.rememberedValue()
                if (vodKeysChanged || vodHandleClick === Composer.Empty) {
                    vodHandleClick = SelectEntryAction(vodValue, onSelectCategory, vodKey, vodTargetKey, selected, 2)
                    composer.updateRememberedValue(vodHandleClick)
                }
                composer.endReplaceableGroup()
                val isSelected = selected.value == vodValue
                composer.startReplaceableGroup(-1711890665)
                val remembered = composer.rememberedValue()
                val onFocus = if (remembered === Composer.Empty) {
                    androidx.media3.common.t_2.s(selected, 16, composer)
                } else {
                    remembered
                }
                composer.endReplaceableGroup()

                // No count is given for these rows, so null goes where kind 0 passes the category
                // count.
                ChannelListVersion.DateComparison(
                    displayName,
                    null,
                    vodHandleClick as Function0<*>,
                    isSelected,
                    onFocus as Function0<*>,
                    composer,
                    24624,
                    0
                )
            }
            else -> {
                val contentPadding = androidx.compose.foundation.layout.a_2.c(0.0f, 40, 0.0f, 11)
                val arrangement = w.l_2.g(Dimens.itemSpacing)
                composer.startReplaceableGroup(-863278637)
                val stateHolder = title as L.p1_2
                val primaryState = selection as MutableState<*>
                // Only the state holder, primaryState, the callback and the view model are
                // checked. A change in the other two states alone keeps the remembered
                // HomeListContent.
                val holderChanged = composer.changed(stateHolder) or composer.changed(primaryState)
                val callbackChanged = composer.changed(onSelectCategory) or holderChanged
                val viewModel = entryKey as HomeViewModel
                val contentChanged = callbackChanged or composer.changedInstance(viewModel)
                val secondaryState = item as MutableState<*>
                val tertiaryState = entries as MutableState<*>
                var listContent = composer.rememberedValue()
                if (contentChanged || listContent === Composer.Empty) {
                    listContent = HomeListContent(
                        stateHolder,
                        primaryState,
                        onSelectCategory,
                        viewModel,
                        secondaryState,
                        tertiaryState,
                        3
                    )
                    composer.updateRememberedValue(listContent)
                }
                composer.endReplaceableGroup()

                // The remembered list content is passed as a one-argument function, together with
                // the padding and spacing built above.
                kotlin.jvm.internal.k_2.g(
                    null,
                    null,
                    contentPadding,
                    false,
                    arrangement,
                    null,
                    null,
                    false,
                    listContent as Function1<*, *>,
                    composer,
                    24960,
                    235
                )
            }
        }
    }

    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        when (kind) {
            // Kinds 0 to 2 expect a LazyItemScope as scope, and the cast throws for any other
            // value. Kind 3 does not use the scope.
            0, 1, 2 -> renderItem(scope as LazyItemScope, composer, changed)
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Each entry's action goes through onSelectCategory, which here is the wrap
                // function and must return a function of no arguments.
                val firstAction = title as Function0<*>
                D.b0_2.f(
                    MenuTexts.firstItemText,
                    onSelectCategory.invoke(firstAction) as Function0<*>,
                    null, null, null, false, null, null, null, composer, 6, 508
                )

                // The second and third entries share sharedAction and sharedCallback and differ
                // only in the MenuAction mode, 0 or 1. Each is remembered in its own group and
                // rebuilt when either input changes.
                composer.startReplaceableGroup(2129058850)
                val sharedAction = entryKey as Function0<*>
                val sharedCallback = item as Function1<*, *>
                val secondChanged = composer.changed(sharedAction) or composer.changed(sharedCallback)
                var secondClick = composer.rememberedValue()
                if (secondChanged || secondClick === Composer.Empty) {
                    secondClick = MenuAction(sharedAction, sharedCallback, 0)
                    composer.updateRememberedValue(secondClick)
                }
                composer.endReplaceableGroup()
                D.b0_2.f(
                    MenuTexts.secondItemText,
                    onSelectCategory.invoke(secondClick) as Function0<*>,
                    null, null, null, false, null, null, null, composer, 6, 508
                )

                composer.startReplaceableGroup(2129059059)
                val thirdChanged = composer.changed(sharedAction) or composer.changed(sharedCallback)
                var thirdClick = composer.rememberedValue()
                if (thirdChanged || thirdClick === Composer.Empty) {
                    thirdClick = MenuAction(sharedAction, sharedCallback, 1)
                    composer.updateRememberedValue(thirdClick)
                }
                composer.endReplaceableGroup()
                D.b0_2.f(
                    MenuTexts.thirdItemText,
                    onSelectCategory.invoke(thirdClick) as Function0<*>,
                    null, null, null, false, null, null, null, composer, 6, 508
                )

                // The fourth and fifth entries use their stored actions directly, with no
                // remembered wrapper.
                D.b0_2.f(
                    MenuTexts.fourthItemText,
                    onSelectCategory.invoke(entries as Function0<*>) as Function0<*>,
                    null, null, null, false, null, null, null, composer, 6, 508
                )
                D.b0_2.f(
                    MenuTexts.fifthItemText,
                    onSelectCategory.invoke(selection as Function0<*>) as Function0<*>,
                    null, null, null, false, null, null, null, composer, 6, 508
                )
            }
        }
    }
}
