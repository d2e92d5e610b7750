/*
 * String constants naming focus targets; each value must stay distinct so that one name never
 * points at two elements.
 */
package app.settings.ui

/** Names of the settings elements that take the focus when they appear. */
object SettingsFocusTargets {
    const val ServerUrl = "settings_server_url"
    const val LargerSubtitles = "settings_larger_subtitles"
    const val PlaylistName = "settings_playlist_name"
    const val SelectedSection = "settings_selected_section"
}
