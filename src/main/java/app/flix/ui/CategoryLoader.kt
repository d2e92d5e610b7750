package app.flix.ui

import app.sync.TitleFilter
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

class CategoryLoader(
    private val viewModel: FlixViewModel,
    private val kind: Int,
) : () -> Any? {
    /**
     * Kind 0 flips filterExpanded and returns Unit; the other kinds return a flow or query result
     * from the repository.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> viewModel.filterExpanded.let { flag -> flag.value = !(flag.value as Boolean) }
        1 -> viewModel.channelRepository.dao.getMovieCategories()
        2 -> {
            val repository = viewModel.channelRepository
            // Duplicate title emissions are dropped before combining, so an unchanged list does
            // not trigger filtering again.
            val titles = repository.dao.getMovieTitles().distinctUntilChanged()
            val preferences = repository.preferences
            // Title, filter and sort changes are combined on Dispatchers.Default so filtering
            // stays off the main thread; the output is deduplicated again.
            combine(titles, preferences.filterSettings, preferences.sortSettings, TitleFilter(4, null))
                .distinctUntilChanged()
                .flowOn(Dispatchers.Default)
        }
        // Kinds 3 and above use the series queries, mirroring the movie branches.
        3 -> viewModel.channelRepository.dao.getSeriesCategories()
        else -> {
            val repository = viewModel.channelRepository
            val titles = repository.dao.getSeriesTitles().distinctUntilChanged()
            val preferences = repository.preferences
            combine(titles, preferences.filterSettings, preferences.sortSettings, TitleFilter(4, null))
                .distinctUntilChanged()
                .flowOn(Dispatchers.Default)
        }
    }
}
