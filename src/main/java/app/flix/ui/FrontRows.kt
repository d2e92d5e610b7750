package app.flix.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import app.graphics.ImageOrTitle
import app.ui.compose.SectionHeader
import com.brivetor.streamla.domain.model.CatalogItem
import com.brivetor.streamla.domain.model.FlixTitle
import com.brivetor.streamla.domain.model.WatchHistory
import theme.AppColors
import theme.AppDimens
import tmdb.TmdbTitle

/** The row key of a front page card: a title's id, "series:" and a series' name. */
internal fun frontKey(item: Any?): String = when (item) {
    is CatalogItem -> item.id
    is SeriesFolder -> "series:" + item.name
    else -> item.toString()
}

/** One card of a front page row: reports its focus ([onFocusChange]) and is outlined while selected. */
@Composable
private fun FrontCell(item: Any?, selectedKey: String?, onFocusChange: (String?) -> Unit, content: @Composable () -> Unit) {
    val key = frontKey(item)
    Box(
        Modifier.width(AppDimens.cardWidth)
            .onFocusChanged { if (it.isFocused) onFocusChange(key) }
            .focusBorder(key == selectedKey, RoundedCornerShape(8.dp)),
    ) { content() }
}

/** A row of front page cards, each drawn by [card]. */
@Composable
private fun FrontCardRow(items: List<Any?>, selectedKey: String?, onFocusChange: (String?) -> Unit, card: @Composable (Any?) -> Unit) {
    LazyRow(contentPadding = PaddingValues(horizontal = AppDimens.edgePadding), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(items, key = { frontKey(it) }) { item -> FrontCell(item, selectedKey, onFocusChange) { card(item) } }
    }
}

/**
 * The hero on top of the front page: a slide ([FlixHeroSlide]) with its backdrop, title, year and
 * overview, Play and (on the movies tab) More Info; callbacks take the slide's index.
 */
@Composable
fun FrontHero(
    slides: List<Any?>,
    tab: FlixTab,
    focus: FocusRequester,
    onPlay: (Int) -> Unit,
    onMoreInfo: (Int) -> Unit,
    moreInfoLabel: String?,
    onOpen: (Int) -> Unit,
    onFocused: () -> Unit,
) {
    var index by remember(slides) { mutableIntStateOf(0) }
    val slide = slides.getOrNull(index) as? FlixHeroSlide ?: return
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Box(Modifier.fillMaxWidth().height(220.dp).clickable { onOpen(index) }) {
            val image = (slide.backdropUrls ?: slide.posterUrls)?.firstOrNull() as String?
            ImageOrTitle(slide.title, image, Modifier.fillMaxWidth())
        }
        Text(slide.eyebrow, color = AppColors.TextSecondary, style = MaterialTheme.typography.labelSmall)
        Text(listOfNotNull(slide.title, slide.year).joinToString(" · "), color = AppColors.TextPrimary, style = MaterialTheme.typography.headlineSmall)
        slide.overview?.let { Text(it, color = AppColors.TextSecondary, maxLines = 3, style = MaterialTheme.typography.bodySmall) }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton({ onPlay(index) }, Modifier.focusRequester(focus).onFocusChanged { if (it.isFocused) onFocused() }) {
                Text(if (tab == FlixTab.MOVIES) "Play" else "Episodes")
            }
            moreInfoLabel?.let { TextButton({ onMoreInfo(index) }) { Text(it) } }
            if (slides.size > 1) TextButton({ index = (index + 1) % slides.size }) { Text("›") }
        }
    }
}

/** "Continue Watching" with "Clear all" ([onManage]). */
@Composable
fun LazyItemScope.ContinueWatchingHeader(onManage: () -> Unit) = FlixRowItem(1, onManage)

/**
 * The Continue Watching row: on the series tab the series cards (a click plays the episode to
 * resume or the next one, [onSeriesCardClick]), then the history entries ([onPlay]; a long press
 * opens their menu, [onMenu]).
 */
@Composable
fun ContinueWatchingRow(
    tab: FlixTab,
    seriesCards: List<Any?>,
    selectedKey: String?,
    onFocusChange: (String?) -> Unit,
    onSeriesCardClick: (Any?) -> Unit,
    onSeriesCardMenu: (Any?) -> Unit,
    continueWatching: List<Any?>,
    onPlay: (Any?) -> Unit,
    onMenu: (Any?) -> Unit,
) {
    val cards = if (tab == FlixTab.SERIES) seriesCards else emptyList()
    LazyRow(contentPadding = PaddingValues(horizontal = AppDimens.edgePadding), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(cards + continueWatching, key = { (if (it is ContinueSeriesCard) FlixRowSelector.ROW_16 else FlixRowSelector.ROW_18)(it)!! }) { item ->
            when (item) {
                is ContinueSeriesCard -> ContinueSeriesItem(item) { onSeriesCardClick(item) }
                is WatchHistory -> HistoryCardContent(0, item, { onPlay(item) }, { onMenu(item) }, Modifier).Content()
            }
        }
    }
}

/** The trending error with Retry ([onRetry]). */
@Composable
fun LazyItemScope.TrendingRetry(onRetry: () -> Unit) = FlixRowItem(0, onRetry)

/**
 * The library's films that a TMDB list ([titles]) names, each matched by its TMDB id in
 * [matches]: a [FlixRowsSection]; a click opens the film, a long press its menu.
 */
@Composable
fun MovieTitleRow(titles: List<TmdbTitle>, matches: Map<Int, Any?>, selectedKey: String?, onFocusChange: (String?) -> Unit, onOpen: (Any?) -> Unit, onMenu: (Any?) -> Unit) {
    val found = titles.mapNotNull { matches[it.id] as? FlixTitle }.distinct()
    FlixRowsSection(found.map { rows.FlixRowItem(it.id) }, found.associateBy { it.id }, "", {}, onOpen, onMenu)
}

/** The library's series that a TMDB list names, as [MovieTitleRow]: a [FlixSeriesRowsSection]. */
@Composable
fun SeriesTitleRow(titles: List<TmdbTitle>, matches: Map<Int, Any?>, selectedKey: String?, onFocusChange: (String?) -> Unit, onOpen: (Any?) -> Unit, onMenu: (Any?) -> Unit) {
    val found = titles.mapNotNull { matches[it.id] as? SeriesFolder }.distinct()
    FlixSeriesRowsSection(found.map { rows.FlixRowItem(it.name) }, found.associateBy { it.name }, "", {}, onOpen, onMenu)
}

@Composable
fun LazyItemScope.PopularMoviesHeader() = FlixScreenLambda.POPULAR_MOVIES_ITEM(this)

@Composable
fun LazyItemScope.TopRatedMoviesHeader() = FlixScreenLambda.TOP_RATED_MOVIES_ITEM(this)

@Composable
fun LazyItemScope.RecommendedMoviesHeader() = FlixScreenLambda.RECOMMENDED_ITEM(this)

@Composable
fun LazyItemScope.PopularSeriesHeader() = FlixScreenLambda.POPULAR_SERIES_ITEM(this)

@Composable
fun LazyItemScope.TopRatedSeriesHeader() = FlixScreenLambda.TOP_RATED_SERIES_ITEM(this)

@Composable
fun LazyItemScope.RecommendedSeriesHeader() = FlixScreenLambda.RECOMMENDED_SERIES_ITEM(this)

/** Why the TMDB rows are missing (not configured, key rejected). */
@Composable
fun TmdbNotice(notice: String) {
    Text(notice, color = AppColors.TextSecondary, modifier = Modifier.padding(16.dp))
}

/** "Recommended for You": titles like the ones watched, each drawn by [card]. */
@Composable
fun RecommendedRow(items: List<Any?>, selectedKey: String?, onFocusChange: (String?) -> Unit, card: @Composable (Any?) -> Unit) =
    FrontCardRow(items, selectedKey, onFocusChange, card)

/** A catalog row's title. */
@Composable
fun RowHeader(row: FlixRow) = SectionHeader(row.title)

/**
 * A catalog row: Recently Added or one category, each title drawn by [card]; the first commit's
 * [LazyRowContent] lays out its items, the slot reading each one as [LocalRowItem].
 */
@Composable
fun CatalogRow(row: FlixRow, selectedKey: String?, onFocusChange: (String?) -> Unit, card: @Composable (Any?) -> Unit) {
    val slot: @Composable LazyItemScope.() -> Unit = {
        val item = LocalRowItem.current
        FrontCell(item, selectedKey, onFocusChange) { card(item) }
    }
    val content = LazyRowContent(row, row.title, null, rowItemSlot(slot), 0)
    LazyRow(contentPadding = PaddingValues(horizontal = AppDimens.edgePadding), horizontalArrangement = Arrangement.spacedBy(8.dp), content = content)
}

/** Shown in place of the catalog rows while the library loads. */
@Composable
fun FrontLoadingPlaceholder() {
    Text("Loading…", color = AppColors.TextSecondary, modifier = Modifier.padding(16.dp))
}

/** The front page of a tab with nothing to show. */
@Composable
fun FrontEmpty(tab: FlixTab) {
    Text(if (tab == FlixTab.MOVIES) "No movies yet" else "No series yet", color = AppColors.TextSecondary, modifier = Modifier.padding(16.dp))
}
