/*
 * Builds the items of a dropdown menu inside a column scope during composition. For each of eight
 * optional actions that is non-null, it calls D.b0_2.f with a label and the action after passing
 * it through wrapClick. A null action leaves its entry out. Items 2 and 3 first merge extraAction
 * with their own action into a CombinedAction that is remembered between compositions. Item 5
 * takes its label from customLabel rather than a fixed text.
 */
package app.ui.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import app.ui.actions.CombinedAction
import app.graphics.LabelContent

class DropdownMenuContent(
    private val item1: (() -> Unit)?,
    private val item2: (() -> Unit)?,
    private val item3: (() -> Unit)?,
    private val item4: (() -> Unit)?,
    private val item5: (() -> Unit)?,
    private val item6: (() -> Unit)?,
    private val item7: (() -> Unit)?,
    private val item8: (() -> Unit)?,
    private val wrapClick: (Any?) -> Any?,
    private val extraAction: (() -> Unit)?,
    private val customLabel: String?
) : (ColumnScope, Composer, Int) -> Unit {

    /**
     * The changed argument carries Compose's parameter-change flags. wrapClick must return a
     * function of no arguments for each action, or the cast throws ClassCastException.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // A masked value of 16 means no input changed, so when the composer allows skipping, the
        // previous output is kept and none of the items are recomposed.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Each of the first seven items sits in its own replaceable group with a fixed key, so
            // showing or hiding one entry does not shift the slots of the others.
            composer.startReplaceableGroup(1452507663)
            if (item1 != null) {
                D.b0_2.f(
                    SettingsDropdownItems.item1Text,
                    wrapClick.invoke(item1) as Function0<*>,
                    null, null, null, false, null, null, null, composer, 6, 508
                )
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(1452508372)
            if (item2 != null) {
                composer.startReplaceableGroup(111394462)
                // The non-short-circuit or makes both changed checks run on every pass, keeping
                // the composer's slot reads in the same order each time.
                val item2Changed = composer.changed(extraAction) or composer.changed(item2)
                var onItem2Click = composer.rememberedValue()
                // Empty means this is the first composition. Otherwise a new CombinedAction is
                // built only when extraAction or item2 changed, so the click handler keeps its
                // identity across recompositions.
                if (item2Changed || onItem2Click === Composer.Empty) {
                    onItem2Click = CombinedAction(extraAction, item2, 2)
                    composer.updateRememberedValue(onItem2Click)
                }
                composer.endReplaceableGroup()
                D.b0_2.f(
                    SettingsDropdownItems.item2Text,
                    wrapClick.invoke(onItem2Click) as Function0<*>,
                    null, null, null, false, null, null, null, composer, 6, 508
                )
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(1452508648)
            if (item3 != null) {
                composer.startReplaceableGroup(111394741)
                val item3Changed = composer.changed(extraAction) or composer.changed(item3)
                var onItem3Click = composer.rememberedValue()
                if (item3Changed || onItem3Click === Composer.Empty) {
                    onItem3Click = CombinedAction(extraAction, item3, 3)
                    composer.updateRememberedValue(onItem3Click)
                }
                composer.endReplaceableGroup()
                D.b0_2.f(
                    SettingsDropdownItems.item3Text,
                    wrapClick.invoke(onItem3Click) as Function0<*>,
                    null, null, null, false, null, null, null, composer, 6, 508
                )
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(1452508921)
            if (item4 != null) {
                D.b0_2.f(
                    SettingsDropdownItems.item4Text,
                    wrapClick.invoke(item4) as Function0<*>,
                    null, null, null, false, null, null, null, composer, 6, 508
                )
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(1452509155)
            if (item5 != null) {
                // customLabel may be null here. It is wrapped in a LabelContent and passed to
                // D.b0_2.S together with the composer.
                D.b0_2.f(
                    D.b0_2.S(composer, 1792176242, LabelContent(customLabel, 3)),
                    wrapClick.invoke(item5) as Function0<*>,
                    null, null, null, false, null, null, null, composer, 6, 508
                )
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(1452509397)
            if (item6 != null) {
                D.b0_2.f(
                    SettingsDropdownItems.item6Text,
                    wrapClick.invoke(item6) as Function0<*>,
                    null, null, null, false, null, null, null, composer, 6, 508
                )
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(1452509653)
            if (item7 != null) {
                D.b0_2.f(
                    SettingsDropdownItems.item7Text,
                    wrapClick.invoke(item7) as Function0<*>,
                    null, null, null, false, null, null, null, composer, 6, 508
                )
            }
            composer.endReplaceableGroup()

            // Item 8 is emitted without a surrounding group, as the last call in the body.
            if (item8 != null) {
                D.b0_2.f(
                    SettingsDropdownItems.item8Text,
                    wrapClick.invoke(item8) as Function0<*>,
                    null, null, null, false, null, null, null, composer, 6, 508
                )
            }
        }
    }
}
