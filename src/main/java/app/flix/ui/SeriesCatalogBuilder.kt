package app.flix.ui

import androidx.compose.runtime.State
import com.brivetor.streamla.ui.screen.flix.FlixViewModel

/**
 * Captures all state needed to build the series catalogue.
 * When invoked, it selects the base folder list from allSeries based on category/group/query/year,
 * applies the current sort (by name, recent, year, or rating), groups by group title
 * (LinkedHashMap), and returns [SeriesGroups] pairing all folders with rows of six and grouped folders.
 */
class SeriesCatalogBuilder(
    val category: ContentType,
    val group: String?,
    val query: String?,
    val year: Int?,
    val viewModel: FlixViewModel,
    val sort: FlixSection,
    val descending: Boolean,
    val recentIds: List<String>,
    val seriesRatings: Map<String, Int>,
    val allSeries: State<List<SeriesFolder>>,
    val favouriteIds: Set<String>,
    val watchedIds: Set<String>,
    val recentlyAddedResults: State<List<SeriesFolder>>,
    val folderResults: State<Map<String, List<SeriesFolder>>>
) : () -> SeriesGroups {
    /**
     * Branch order matters as in the movie builder: the first matching condition picks the base
     * list.
     */
    override fun invoke(): SeriesGroups {
        val base: List<SeriesFolder> = when {
            category != ContentType.SERIES -> emptyList()
            group == "__home__" -> emptyList()
            group == "__favourites__" -> allSeries.value.filter {
                it.episodes.any { ep -> ep.channel.id in favouriteIds }
            }
            group == "__watched__" -> allSeries.value.filter {
                it.episodes.any { ep -> ep.channel.id in watchedIds }
            }
            query != null -> allSeries.value.filter {
                // A folder matches when any episode's extracted title equals the query exactly;
                // there is no partial or case-insensitive match.
                it.episodes.any { ep -> viewModel.extractTitle(ep.channel.name) == query }
            }
            year != null -> allSeries.value.filter {
                it.episodes.any { ep ->
                    val t = viewModel.extractTitle(ep.channel.name)?.toIntOrNull() ?: return@any false
                    // The year acts as the start of a ten-year window: 1990 matches 1990 to 1999.
                    // Episodes whose title is not numeric never match.
                    t >= year && t < year + 10
                }
            }
            group == "__recently_added__" -> recentlyAddedResults.value
            group == "__all__" -> allSeries.value
            group != null -> folderResults.value[group] ?: emptyList()
            else -> allSeries.value
        }
        val sortedFolders = when (sort) {
            FlixSection.NAME -> {
                val comparator = String.CASE_INSENSITIVE_ORDER
                val comp = compareBy<SeriesFolder, String>(comparator) { it.name }
                // Descending sorts Z to A, as in the movie builder, and ascending sorts A to Z.
                if (descending) base.sortedWith(comp.reversed()) else base.sortedWith(comp)
            }
            FlixSection.RECENTLY_ADDED -> {
                val idx = HashMap<String, Int>(recentIds.size * 2)
                recentIds.forEachIndexed { i, id -> idx[id] = i }
                if (!descending) base.sortedWith(compareBy { idx[it.name] ?: Int.MAX_VALUE })
                else base.sortedWith(compareByDescending { idx[it.name] ?: -1 })
            }
            FlixSection.YEAR -> {
                val resorted = FlixViewModel.sortByNewest(base)
                // asReversed returns a reversed view of resorted rather than a copy.
                if (descending) resorted.asReversed() else resorted
            }
            FlixSection.RATED -> {
                if (descending) base.sortedWith(compareBy<SeriesFolder> { seriesRatings[it.name] ?: 0 }.reversed())
                else base.sortedWith(compareBy { seriesRatings[it.name] ?: 0 })
            }
            else -> base
        }
        // Groups keep the order in which each group title first appears in sortedFolders, and the
        // folders inside each group keep the sorted order.
        val epGroups: Map<String, List<SeriesFolder>> =
            sortedFolders.groupBy { it.groupTitle }
        return SeriesGroups(sortedFolders, sortedFolders.chunked(6), epGroups)
    }
}
