/*
 * Maps a series episode to one field chosen by an integer kind, with one shared selector per kind
 * in the companion.
 */
package app.flix.ui

// Selectors over a series episode's fields, shared as single instances.
class FieldSelector(private val selectorKind: Int) : (SeriesEpisode) -> Any? {
    /**
     * Kinds outside 0 to 2, such as 7, yield the episode number.
     */
    override fun invoke(episode: SeriesEpisode): Any? = when (selectorKind) {
        0 -> episode.channel.id
        1 -> null
        2 -> episode.seasonNumber
        else -> episode.episodeNumber
    }

    companion object {
        val ID_SELECTOR = FieldSelector(0)
        val NULL_SELECTOR = FieldSelector(1)
        val SEASON_NUMBER_SELECTOR = FieldSelector(2)
        val EPISODE_NUMBER_SELECTOR = FieldSelector(3)
    }
}
