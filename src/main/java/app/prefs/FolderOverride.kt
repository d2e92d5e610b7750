package app.prefs

/**
 * A channel moved by the user out of its playlist group [from] into the folder [to]; stored per
 * channel id under "channel_folder_overrides".
 */
data class FolderOverride(val from: String, val to: String)
