/*
 * Channel orderings matched by their exact enum name. fromKey compares case-sensitively, so a
 * lower-case "name" falls back to NAME.
 */
package app.sorting

/** How a channel list is ordered; stored by name in the preferences ("NAME" by default). */
enum class ChannelSortMode {
    NAME,
    RECENTLY_PLAYED,
    MOST_WATCHED,
    FAVORITES_FIRST,
    CUSTOM,
    NUMBER;

    companion object {
        /** The mode stored under [key]; a missing or unknown key gives [NAME]. */
        fun fromKey(key: String?): ChannelSortMode = entries.firstOrNull { it.name == key } ?: NAME
    }
}
