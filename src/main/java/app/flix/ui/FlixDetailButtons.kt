/*
 * Builds the vertical stack of three action buttons on a title's detail view: a watchlist toggle,
 * a watched toggle and an episodes button. A focus anchor at the top and the first button both use
 * the grid's focus requester. Each click lambda is remembered and passed through
 * scaledClickable.wrap before it reaches its button. The watchlist and watched buttons call the
 * view model, while the episodes button only writes the caller's shared player, season and episode
 * states.
 */
package app.flix.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import theme.AppColors

@Composable
fun FlixDetailButtons(
    focusRequesterGrid: FocusRequester,
    inWatchlist: Boolean,
    scaledClickable: ConditionChecker,
    flixViewModel: FlixViewModel, detail: FolderItem,
    isWatched: Boolean, playerSelection: MutableState<String>,
    selectedSeason: MutableState<Int?>, selectedEpisode: MutableState<EpisodeItem?>
) {
    Column {
        // The anchor's target is built from the same requester that the watchlist button below
        // attaches, so both refer to one focus point.
        FileListView.FocusAnchor(target = FileListView.focusTarget(focusRequesterGrid))

        val watchlistIcon     = if (inWatchlist) ComposeUtils.removeFromListIcon() else CardViewRenderer.addToListIcon()
        val watchlistLabel    = if (inWatchlist) "Remove from My List" else "Add to My List"
        val watchlistColor    = if (inWatchlist) AppColors.highlight else AppColors.primaryText
        val watchlistModifier = Modifier.focusRequester(focusRequesterGrid)
        // The lambda is keyed on the view model and the detail, so a new item gets a lambda bound
        // to it. The icon, label and color above switch on inWatchlist at each recomposition.
        val onWatchlistClick  = remember(flixViewModel, detail) { { flixViewModel.toggleMyList(detail) } }
        FileListView.ActionButton(
            icon     = watchlistIcon,
            label    = watchlistLabel,
            color    = watchlistColor,
            modifier = watchlistModifier,
            onClick  = scaledClickable.wrap(onWatchlistClick),
        )

        val watchedIcon       = if (isWatched) FileListView.watchedIcon() else CardViewRenderer.markWatchedIcon()
        val watchedLabel      = if (isWatched) "Mark as Unwatched" else "Mark as Watched"
        val watchedColor      = if (isWatched) AppColors.secondaryText else AppColors.accent
        // isWatched is a key because the lambda passes the current flag to toggleWatched. Without
        // it, a stale value would be sent after the flag flips.
        val onWatchedClick    = remember(flixViewModel, detail, isWatched) {
            { flixViewModel.toggleWatched(detail, isWatched) }
        }
        FileListView.ActionButton(
            icon    = watchedIcon,
            label   = watchedLabel,
            color   = watchedColor,
            onClick = scaledClickable.wrap(onWatchedClick),
        )

        val episodesIcon      = CardViewRenderer.episodesIcon()
        val episodesColor     = AppColors.primaryText
        val onEpisodesClick   = remember(playerSelection, detail, selectedSeason) {
            {
                playerSelection.value  = detail.first.id
                // The current season is kept only if it indexes into detail.second. A null list
                // gives lastIndex -1, an empty range, so any value resets. Example: with 3
                // seasons, 2 stays 2, while 5 or null becomes 0.
                val nextSeason = if (selectedSeason.value in 0..detail.second.orEmpty().lastIndex)
                    selectedSeason.value else 0
                selectedSeason.value   = nextSeason
                // Clears the episode, so no episode from the earlier selection stays set.
                selectedEpisode.value  = null
            }
        }
        FileListView.ActionButton(
            icon    = episodesIcon,
            label   = "Episodes",
            color   = episodesColor,
            onClick = scaledClickable.wrap(onEpisodesClick),
        )
    }
}
