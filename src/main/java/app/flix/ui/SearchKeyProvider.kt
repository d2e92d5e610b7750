package app.flix.ui

import java.util.Locale

private class SearchKeyProvider(
    private val item: SeriesFolder,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // Kind 1 (the folder's lazyKey) gives a locale-independent lowercase name, so matching does not vary with
            // device language.
            1 -> item.name.lowercase(Locale.ROOT)
            else -> (item.episodes as List<SeriesEpisode>).sortedWith(compareBy({ it.seasonNumber }, { it.episodeNumber }))
        }
    }
}
