/*
 * Handles a click that saves a chosen subtitle color. Variant 0 stores the text color and variant
 * 1 the background color; each persists the Long under its own key and then pushes it into the
 * matching observable state. Any other variant does nothing.
 */
package app.settings.ui

import android.util.Log
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

class ColorSelectAction(
    private val target: Any,
    private val color: Long,
    private val variant: Int
) : () -> Unit {
    override fun invoke() {
        // For variants 0 and 1 the cast throws ClassCastException if target is not a
        // SettingsViewModel.
        when (variant) {
            0 -> {
                val prefs = (target as SettingsViewModel).appPreferences
                Log.d("StreamLA", "Subtitle color=$color")
                prefs.prefs.edit().putLong("subtitle_color", color).apply()
                prefs.subtitleColorState.value = color
            }
            1 -> {
                val prefs = (target as SettingsViewModel).appPreferences
                Log.d("StreamLA", "Subtitle bgColor=$color")
                prefs.prefs.edit().putLong("subtitle_bg_color", color).apply()
                prefs.subtitleBgColorState.value = color
            }
            // R8 merged Compose's own lookahead-measure lambda (LayoutNodeLayoutDelegate
            // internals) into this class as the last variant; the app only builds 0 and 1.
            else -> Unit
        }
    }
}
