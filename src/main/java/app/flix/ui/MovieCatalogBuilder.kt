package app.flix.ui

import androidx.compose.runtime.State
import app.country.CountryUtils
import com.brivetor.streamla.domain.model.FlixTitle
import com.brivetor.streamla.domain.model.newestFirst
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import java.util.ArrayList

/**
 * Captures all state needed to build the movie catalogue.
 * When invoked, it selects the base list from titles based on category/group/query/year,
 * applies the current sort (by name, recent, year, or rating), groups by group title (LinkedHashMap
 * preserves insertion order), and returns a [TitleBuckets] pairing the sorted groups with the flat
 * list and that list split into rows of six.
 */
class MovieCatalogBuilder(
    val category: ContentType,
    val group: String?,
    val titles: List<FlixTitle>,
    val query: String?,
    val year: Int?,
    val viewModel: FlixViewModel,
    val sort: FlixSection,
    val descending: Boolean,
    val recentIds: List<String>,
    val ratings: Map<String, Int>,
    val favouriteIds: Set<String>,
    val watchedIds: Set<String>,
    val searchResults: State<List<FlixTitle>>,
    val yearResults: State<List<FlixTitle>>,
    val recentlyAddedResults: State<List<FlixTitle>>
) : () -> TitleBuckets {
    override fun invoke(): TitleBuckets {
        // Branch order matters: the first match wins, so a non-movie category or the home group
        // yields nothing, and favourites or watched take priority over any active query or year
        // filter.
        val base = when {
            category != ContentType.MOVIES -> emptyList()
            group == "__home__" -> emptyList()
            group == "__favourites__" -> titles.filter { it.id in favouriteIds }
            group == "__watched__" -> titles.filter { it.id in watchedIds }
            query != null -> searchResults.value
            year != null -> yearResults.value
            group == "__recently_added__" -> recentlyAddedResults.value
            // The all-titles group is capped at the first 2000 titles; other branches are not
            // capped.
            group == "__all__" -> titles.take(2000)
            // Group names are compared after CountryUtils.countryKeyOf, so the selected group must
            // already be in normalized form to match.
            group != null -> titles.filter { CountryUtils.countryKeyOf(it.groupTitle) == group }
            else -> titles
        }
        val sortedTitles: List<FlixTitle> = when (sort) {
            FlixSection.NAME -> {
                val comparator = String.CASE_INSENSITIVE_ORDER
                val comp = compareBy<FlixTitle, String>(comparator) { it.name }
                // Descending sorts Z to A case-insensitively, and ascending sorts A to Z.
                if (descending) base.sortedWith(comp.reversed()) else base.sortedWith(comp)
            }
            FlixSection.RECENTLY_ADDED -> {
                val idx = HashMap<String, Int>(recentIds.size * 2)
                recentIds.forEachIndexed { i, id -> idx[id] = i }
                // Titles missing from recentIds sort last in both directions: MAX_VALUE puts them
                // at the end ascending, and -1 puts them at the end descending.
                if (!descending) base.sortedWith(compareBy { idx[it.id] ?: Int.MAX_VALUE })
                else base.sortedWith(compareByDescending { idx[it.id] ?: -1 })
            }
            FlixSection.YEAR -> {
                // Ascending uses newestFirst as is, and descending reverses it to oldest first.
                if (!descending) base.sortedWith(newestFirst)
                else base.sortedWith(newestFirst.reversed())
            }
            FlixSection.RATED -> {
                if (descending) base.sortedWith(compareBy<FlixTitle> { ratings[it.id] ?: 0 }.reversed())
                else base.sortedWith(compareBy { ratings[it.id] ?: 0 })
            }
            else -> base
        }
        // Groups are ordered by group title, so the flat list follows group order rather than the
        // chosen sort. The sort only applies within each group.
        val groups = sortedTitles.groupBy { it.groupTitle }.entries.sortedWith(compareBy { it.key })
        val all = ArrayList<FlixTitle>()
        for (entry in groups) all.addAll(entry.value)
        // Rows hold six titles; for 14 titles that gives rows of 6, 6 and 2.
        return TitleBuckets(groups, all, ArrayList(all.chunked(6)))
    }
}
