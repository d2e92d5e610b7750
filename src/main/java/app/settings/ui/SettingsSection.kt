/*
 * Lists the settings screen's sections. Declaration order is the sidebar order, so moving an entry
 * moves it in the sidebar.
 */
package app.settings.ui

/**
 * The sections of the settings screen, in the order the sidebar lists them; title is the
 * sidebar label.
 */
enum class SettingsSection(val title: String) {
    SOURCES("Playlists"),
    GUIDE("TV Guide"),
    LIBRARY("Live TV"),
    MOVIES("Movies & Series"),
    PROFILES("Profiles"),
    PLAYBACK("Playback"),
    SYSTEM("System"),
    UPDATES("Updates & Backup"),
    ABOUT("About"),
}
