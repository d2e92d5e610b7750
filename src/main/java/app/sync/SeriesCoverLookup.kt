/*
 * Groups the requested names by normalized key, queries stored covers for those keys in chunks of
 * 900, and maps each original name to the cover URL of its key.
 */
package app.sync

import com.brivetor.streamla.data.repository.SeriesArtRepository

/** Resolves cover URLs for series names from the stored covers. */
class SeriesCoverLookup(
    private val names: Collection<String>,
    private val seriesRepository: SeriesArtRepository
) {
    suspend operator fun invoke(): Map<String, String> {
        if (names.isEmpty()) return emptyMap()
        val byKey = HashMap<String, MutableList<String>>(names.size)
        for (name in names) {
            byKey.getOrPut(SeriesArtNames.normalizeSeriesName(name)) { ArrayList(1) }.add(name)
        }
        val out = HashMap<String, String>()
        for (keyChunk in byKey.keys.chunked(900)) {
            val entities = seriesRepository.seriesCoverDao.getByKeys(keyChunk)
            for (entity in entities) {
                val originals = byKey[entity.nameKey] ?: continue
                val url = entity.coverUrl
                // Every name that shares a normalized key gets that key's URL, and putIfAbsent
                // keeps the first URL if several entities come back with the same key.
                for (original in originals) out.putIfAbsent(original, url)
            }
        }
        return out
    }
}
