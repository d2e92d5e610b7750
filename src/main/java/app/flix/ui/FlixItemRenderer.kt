/*
 * Renders one item of a lazy list as either a series card or an episode card, depending on the
 * mode that each secondary constructor fixes (0 for series, 1 for episodes). The primary
 * constructor is private, so a renderer only holds the fields its mode reads, and the non-null
 * asserts in invoke rely on that pairing. Invoke casts items[index] to the mode's element type,
 * derives display values and wraps callbacks in remembered lambdas before handing them to
 * SeriesCard or EpisodeCard.
 */
package app.flix.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.media.remote.MediaDetails
import app.media.remote.MediaSummary
import com.brivetor.streamla.domain.model.WatchProgress
import com.brivetor.streamla.ui.screen.flix.FlixDownloadViewModel

/**
 * Item content of two lists: the series list (mode 0) and the episode list of one series (mode 1).
 */
@Suppress("unused")
internal class FlixItemRenderer private constructor(
    private val mode: Int,
    private val items: List<Any?>,
    private val selectedKey: String?,
    private val onSelect: (() -> Unit)? = null,
    private val onClick: ((SeriesFolder) -> Unit)? = null,
    private val onFavorite: ((SeriesFolder) -> Unit)? = null,
    private val ratings: State<Map<String, MediaDetails>>? = null,
    private val scores: State<Map<String, MediaSummary>>? = null,
    private val subtitles: State<Map<String, String>>? = null,
    private val progressById: Map<String, WatchProgress>? = null,
    private val series: SeriesFolder? = null,
    private val downloadViewModel: FlixDownloadViewModel? = null,
    private val actionRunner: ActionRunner? = null,
    private val onEpisodeClick: ((SeriesEpisode) -> Unit)? = null,
    private val onEpisodeMenu: ((SeriesEpisode, WatchProgress?) -> Unit)? = null,
) {
    /**
     * Series-list mode sets the callbacks and the three State maps that the mode 0 branch reads,
     * each keyed by series id.
     */
    constructor(
        items: List<SeriesFolder>,
        selectedKey: String?,
        onSelect: () -> Unit,
        onClick: (SeriesFolder) -> Unit,
        onFavorite: (SeriesFolder) -> Unit,
        ratings: State<Map<String, MediaDetails>>,
        scores: State<Map<String, MediaSummary>>,
        subtitles: State<Map<String, String>>,
    ) : this(
        mode = 0,
        items = items,
        selectedKey = selectedKey,
        onSelect = onSelect,
        onClick = onClick,
        onFavorite = onFavorite,
        ratings = ratings,
        scores = scores,
        subtitles = subtitles,
    )

    /**
     * Episode-list mode sets the progress map, parent series, download view model and action
     * runner that the else branch reads.
     */
    constructor(
        items: List<SeriesEpisode>,
        progressById: Map<String, WatchProgress>,
        series: SeriesFolder,
        selectedKey: String?,
        downloadViewModel: FlixDownloadViewModel,
        actionRunner: ActionRunner,
        onEpisodeClick: (SeriesEpisode) -> Unit,
        onEpisodeMenu: (SeriesEpisode, WatchProgress?) -> Unit,
    ) : this(
        mode = 1,
        items = items,
        selectedKey = selectedKey,
        progressById = progressById,
        series = series,
        downloadViewModel = downloadViewModel,
        actionRunner = actionRunner,
        onEpisodeClick = onEpisodeClick,
        onEpisodeMenu = onEpisodeMenu,
    )

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // Any mode other than 0 takes the episode branch.
        when (mode) {
            0 -> {
                val seriesFolder = items[index] as SeriesFolder
                // Reading the State values here means this item recomposes when those maps change.
                val seriesInfo: MediaDetails? = ratings!!.value[seriesFolder.id]
                val seriesScore: MediaSummary? = scores!!.value[seriesFolder.id]
                // Prefer the detailed rating, fall back to the summary one
                val rating: Number? = seriesInfo?.rating ?: seriesScore?.rating
                // Example: a rating of 7.46 gives a star followed by "7.5" (the separator follows
                // the default locale); with no rating the part is empty and is dropped below.
                val str = if (rating != null) "\u2605 " + String.format("%.1f", rating.toFloat()) else ""
                val str2 = seriesInfo?.genres?.take(2)?.joinToString(", ") ?: ""
                // Example: 3 seasons, 24 episodes, rating 8.1 and genres Drama, Crime, Thriller
                // give "3S · 24E | ★ 8.1 | Drama, Crime"; blank parts are left out, so no empty
                // separators appear.
                val parts = listOfNotNull(
                    "${seriesFolder.seasonCount}S \u00b7 ${seriesFolder.episodeCount}E",
                    if (str.isBlank()) null else str,
                    if (!str2.isBlank()) str2 else null,
                )
                // Series selection keys carry a "series:" prefix, while episode keys are compared
                // as bare title ids.
                val z: Boolean = selectedKey == "series:" + seriesFolder.id
                val itemModifier: Modifier = Modifier.focusHighlight(onSelect!!, z)
                val infoLine = parts.joinToString(" | ")
                // The name is taken from the folder's display name first, then from the subtitle
                // map, and last from the raw folder name.
                val str3 = seriesFolder.displayName ?: subtitles!!.value[seriesFolder.id] ?: seriesFolder.name
                val clickHandler = onClick!!
                // Keyed on handler and folder, so the same lambda instance survives recomposition
                // until either of them changes.
                val function0 = remember(clickHandler, seriesFolder) { { clickHandler(seriesFolder) } }
                val favoriteHandler = onFavorite!!
                val function02 = remember(favoriteHandler, seriesFolder) { { favoriteHandler(seriesFolder) } }
                SeriesCard(seriesFolder.id, infoLine, str3, function0, function02, itemModifier)
            }

            else -> {
                val episode = items[index] as SeriesEpisode
                val progressMap = progressById!!
                // Progress is keyed by the episode's title id and is null when the episode has
                // none.
                val progress = progressMap[episode.title.id]
                val seriesId = series!!.id
                val selected = episode.title.id == selectedKey
                val runner = actionRunner!!
                val clickHandler = onEpisodeClick!!
                val onEpisodeSelected = runner.wrap(remember(clickHandler, episode) { { clickHandler(episode) } })
                val menuHandler = onEpisodeMenu!!
                // Progress is looked up again when the menu opens; because the map is a key, a new
                // map produces a new lambda that reads it.
                val onEpisodeMenuOpen = remember(menuHandler, episode, progressMap) {
                    { menuHandler(episode, progressMap[episode.title.id]) }
                }
                EpisodeCard(episode, progress, seriesId, selected, downloadViewModel!!, onEpisodeSelected, onEpisodeMenuOpen)
            }
        }
    }
}
