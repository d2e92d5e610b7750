/*
 * Provides the content of two confirm buttons that differ only in the submit mode given to
 * SubmitFolderAction and in the label. The two-argument invoke unpacks the composer and the change
 * bits and calls the typed overload, which switches on kind a second time. Each pass keeps one
 * remembered SubmitFolderAction, rebuilt only when the view model instance changes, and recomputes
 * the enabled flag from the current name text.
 */
package app.settings.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import kotlin.jvm.internal.Lambda
import theme.AppColors as ThemeColors

/**
 * Confirm button content; the button is enabled only while the entered name is not blank.
 * [kind] selects the submit mode and the button label.
 */
class SettingsSectionContent(
    @JvmField val viewModel: SettingsViewModel,
    @JvmField val nameState: MutableState<String>,
    @JvmField val otherState: MutableState<Boolean>,
    @JvmField val kind: Int
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * Both branches are the same: p1 must be a Composer and p2 a Number, and Unit is always
     * returned.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                invoke(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
            else -> {
                invoke(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun invoke(composer: Composer, changed: Int) {
        val empty = L.m_2.k
        when (kind) {
            0 -> {
                // Skips only when the low two bits of changed equal 2 and the composer reports
                // skipping. For example, changed = 2 with skipping true returns early, while
                // changed = 3 always runs the body.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val impl = composer
                impl.startReplaceableGroup(-310673528)
                val viewModelChanged = impl.changedInstance(viewModel)
                var onClick: Any? = impl.rememberedValue()
                // Only the view model is checked, so the remembered action keeps the nameState and
                // otherState objects it was first built with. This branch uses mode 0; the other
                // branch uses mode 1.
                if (viewModelChanged || onClick === empty) {
                    onClick = SubmitFolderAction(viewModel, nameState, otherState, 0)
                    impl.updateRememberedValue(onClick)
                }
                val action = onClick as () -> Any?
                impl.endReplaceableGroup()
                // isNotBlank treats whitespace-only names as empty, so a name of two spaces
                // disables the button and " a " enables it.
                val enabled = nameState.value.isNotBlank()
                // Passes the remembered action, the enabled flag, colours derived from
                // ThemeColors.accent, and SettingsButtonContents.label; the other branch differs
                // only in using FolderButtonContents.label.
                D.b0_2.o(
                    action, null, enabled, null, J.u_2.b(ThemeColors.accent, impl), null, null, null, null,
                    SettingsButtonContents.label, impl, 805306368, 490
                )
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val impl = composer
                impl.startReplaceableGroup(-1249047954)
                val viewModelChanged = impl.changedInstance(viewModel)
                var onClick: Any? = impl.rememberedValue()
                if (viewModelChanged || onClick === empty) {
                    onClick = SubmitFolderAction(viewModel, nameState, otherState, 1)
                    impl.updateRememberedValue(onClick)
                }
                val action = onClick as () -> Any?
                impl.endReplaceableGroup()
                val enabled = nameState.value.isNotBlank()
                D.b0_2.o(
                    action, null, enabled, null, J.u_2.b(ThemeColors.accent, impl), null, null, null, null,
                    FolderButtonContents.label, impl, 805306368, 490
                )
            }
        }
    }
}
