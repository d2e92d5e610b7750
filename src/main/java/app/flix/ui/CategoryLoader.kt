/*
 * Builds a value for the Flix screen, and what it returns depends on kind. Kind 0 flips
 * filterExpanded and returns Unit, while kinds 1 and 3 return the DAO's movie or series category
 * queries. Kind 2 and any other kind build title flows. In these, the DAO rows are first cut to
 * shown categories by shownRows and then passed with the hidden channel or series ids to
 * contentFilter. The result is deduplicated and runs on Dispatchers.Default. The return type is
 * Any?, so each caller must cast to what its kind gives.
 */
package app.flix.ui

import app.database.impl.FlixTitleRow
import com.brivetor.streamla.domain.model.FlixTitle
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

class CategoryLoader(
    private val viewModel: FlixViewModel,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // The value is cast to Boolean, so the state must hold a Boolean, and the new value is its
        // negation.
        0 -> viewModel.filterExpanded.let { flag -> flag.value = !(flag.value as Boolean) }
        1 -> viewModel.channelRepository.channelDao.getMovieCategories()
        2 -> {
            val repository = viewModel.channelRepository
            // Dropping equal consecutive lists here keeps the filtering below from re-running when
            // the DAO emits the same rows again.
            val titles = repository.channelDao.getMovieTitles().distinctUntilChanged()
            val preferences = repository.appPreferences
            // combine emits only after every input has emitted once, and flowOf emits a single
            // empty set, so that input stays constant. flowOn moves all of this upstream work onto
            // Dispatchers.Default.
            combine(titles.combine(preferences.hiddenFlixCategories, ::shownRows), preferences.hiddenChannels, flowOf(emptySet<String>()), contentFilter<List<FlixTitleRow>, Set<String>, Set<String>, List<FlixTitle>>(4))
                .distinctUntilChanged()
                .flowOn(Dispatchers.Default)
        }
        3 -> viewModel.channelRepository.channelDao.getSeriesCategories()
        else -> {
            val repository = viewModel.channelRepository
            val titles = repository.channelDao.getSeriesTitles().distinctUntilChanged()
            val preferences = repository.appPreferences
            // Same pipeline as the movie branch, except that hidden series ids replace hidden
            // channel ids.
            combine(titles.combine(preferences.hiddenFlixCategories, ::shownRows), preferences.hiddenSeries, flowOf(emptySet<String>()), contentFilter<List<FlixTitleRow>, Set<String>, Set<String>, List<FlixTitle>>(4))
                .distinctUntilChanged()
                .flowOn(Dispatchers.Default)
        }
    }
}

/**
 * The rows outside the hidden categories; the first commit's ContentFilterCoroutine body 4 then
 * drops the hidden ids and makes them titles (it drops rows of hidden countries too, which the
 * settings don't hide: they hide categories by title).
 */
private fun shownRows(rows: List<FlixTitleRow>, hiddenCategories: Set<String>): List<FlixTitleRow> =
    rows.filter { it.groupTitle !in hiddenCategories }
