/*
 * Captures every argument of one HomeSection call and replays them when Compose invokes the object
 * as composable content with its own composer. The p2 flags of that call are ignored; the stored
 * changed word gets its lowest bit set, and both flag words pass through updateChangedFlags before
 * HomeSection receives them. All other arguments are forwarded as stored, with no transformation.
 */
package app.flix.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import components.HomeSection

class HomeSectionLambda(
    val item: SeriesFolder,
    val posterState: Any?,
    val titleState: Any?,
    val genreState: Any?,
    val ratingState: Any?,
    val progressState: Any?,
    val seasons: List<Any?>,
    val episodes: List<Any?>,
    val favoriteState: Any?,
    val channelId: String,
    val isActive: Boolean,
    val onPlay: () -> Unit,
    val onFavorite: (Any) -> Unit,
    val onNavigate: (Any, Any) -> Unit,
    val onBack: (Any) -> Unit,
    val onSelectItem: (Any) -> Unit,
    val onMore: () -> Unit,
    val changed: Int,
    val changed1: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        HomeSection(
            item = item,
            posterState = posterState,
            titleState = titleState,
            genreState = genreState,
            ratingState = ratingState,
            progressState = progressState,
            seasons = seasons,
            episodes = episodes,
            favoriteState = favoriteState,
            channelId = channelId,
            isActive = isActive,
            onPlay = onPlay,
            onFavorite = onFavorite,
            onNavigate = onNavigate,
            onBack = onBack,
            onSelectItem = onSelectItem,
            onMore = onMore,
            composer = p1,
            changed = updateChangedFlags(changed or 1),
            changed1 = updateChangedFlags(changed1),
        )
    }
}
