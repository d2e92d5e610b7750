/*
 * Groups catalog items into SeriesFolder entries by reading a season and episode number from each
 * name with SeriesTitleParser patterns. Text before the match becomes the series title, and text
 * after it becomes the episode title. Episodes share a bucket per normalised title, each bucket
 * becomes one folder, and the folders are sorted by name ignoring case.
 */
package app.flix.ui

import com.brivetor.streamla.domain.model.CatalogItem
import kotlinx.coroutines.yield
import java.util.Locale

suspend fun buildChannelList(items: List<CatalogItem>): List<SeriesFolder> {
    // The initial capacity guesses about four items per series, with 16 as the floor.
    val lists = HashMap<String, MutableList<SeriesEpisode>>(maxOf(16, items.size / 4))
    val names = HashMap<String, String>(maxOf(16, items.size / 4))
    for ((n, item) in items.withIndex()) {
        // Give other coroutines a chance to run every 2048 items
        if (n % 2048 == 0) yield()
        // The first of the three season-and-episode patterns to match wins.
        val m = SeriesTitleParser.seasonEpisodePattern.find(item.name) ?: SeriesTitleParser.seasonWordEpisodePattern.find(item.name) ?: SeriesTitleParser.xEpisodePattern.find(item.name)
        val a = if (m == null) SeriesTitleParser.episodeOnlyPattern.find(item.name) else null
        val s: Int
        val ep: Int
        val t: String
        val c: String
        if (m != null) {
            // An unparsable group falls back to 1.
            s = m.groupValues[1].toIntOrNull() ?: 1
            ep = m.groupValues[2].toIntOrNull() ?: 1
            c = SeriesTitleParser.stripSeasonPrefix(item.name.substring(0, m.range.first).trim())
            t = SeriesTitleParser.cleanTitle(item.name.substring(m.range.last + 1).trim())
        } else if (a != null) {
            val prefix = item.name.substring(0, a.range.first)
            // A season found before the episode marker sets the season and cuts the series title
            // at its start; without one, the season is 1.
            val l = SeriesTitleParser.seasonOnlyPattern.find(prefix)
            s = l?.groupValues?.get(1)?.toIntOrNull() ?: 1
            ep = a.groupValues[1].toIntOrNull() ?: 1
            val e = l?.range?.first ?: prefix.length
            c = SeriesTitleParser.stripSeasonPrefix(prefix.substring(0, e).trim())
            t = SeriesTitleParser.cleanTitle(item.name.substring(a.range.last + 1).trim())
        } else {
            val p = SeriesTitleParser.seasonPrefixPattern.find(item.name)
            // With no marker at all, the whole name becomes a season 1, episode 1 entry.
            if (p == null) {
                ep = 1
                c = item.name
                t = ""
                s = 1
            } else {
                s = p.groupValues[1].toIntOrNull() ?: 1
                c = SeriesTitleParser.stripSeasonPrefix(item.name.substring(0, p.range.first).trim())
                t = SeriesTitleParser.cleanTitle(item.name.substring(p.range.last + 1).trim())
                ep = 1
            }
        }
        // An empty episode title becomes a label such as "Episode 3" for ep = 3.
        val title = if (c.isNotBlank()) c else item.name
        val h = if (t.isBlank()) "Episode $ep" else t
        val episode = SeriesEpisode(s, ep, item, h)
        // Lowercasing with Locale.ROOT and replacing whitespace matches with one space lets names
        // that differ only in case or spacing share a folder; the first spelling seen is kept for
        // display.
        val f = SeriesTitleParser.whitespacePattern.replace(title.lowercase(Locale.ROOT), " ")
        if (!names.containsKey(f)) names[f] = title
        lists.getOrPut(f) { ArrayList() }.add(episode)
    }
    yield()
    return lists.map { (k, v) ->
        val f = LinkedHashSet<String>(2)
        val seasonSet = HashSet<Int>(v.size / 4 + 1)
        for (e in v) {
            seasonSet.add(e.seasonNumber)
            f.add(e.channel.groupTitle)
        }
        // The poster comes from the first logo matching posterKeywordPattern. Failing that, the
        // count below decides: a logo on 3 of 5 episodes wins (6 >= 5), while one on 2 of 5 gives
        // null.
        SeriesFolder(
            names.getValue(k),
            v.firstNotNullOfOrNull { it.channel.logoUrl.takeIf { l -> !l.isNullOrBlank() && SeriesTitleParser.posterKeywordPattern.containsMatchIn(l) } }
                ?: HashMap<String, Int>().also { counts ->
                    for (e in v) {
                        val l = e.channel.logoUrl
                        if (l != null && !l.isBlank()) counts[l] = (counts[l] ?: 0) + 1
                    }
                }.takeIf { l -> l.isNotEmpty() }?.let {
                    // Most used logo, only when it covers at least half of the episodes
                    val l = it.values.sum()
                    it.entries.maxByOrNull { e -> e.value }?.takeIf { e -> e.value * 2 >= l }?.key
                },
            f.firstOrNull() ?: "",
            v,
            seasonSet.size,
            v.size,
            null,
            null,
            null,
            null,
            f
        )
    }.sortedWith(
        compareBy(String.CASE_INSENSITIVE_ORDER) { it.name }
    )
}
