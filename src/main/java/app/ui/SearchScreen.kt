package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.flix.ui.ContentType
import app.graphics.ImageOrTitle
import androidx.hilt.navigation.compose.hiltViewModel
import com.brivetor.streamla.domain.model.CatalogItem
import com.brivetor.streamla.domain.model.WatchHistory
import com.brivetor.streamla.ui.screen.flix.FlixViewModel

/**
 * The Flix side: Movies or Series of the imported playlists as a poster grid. A movie opens its
 * detail page ([onOpenItem]), a series the detail page of its first episode with the series
 * poster; the actions on top lead to Live TV, search, settings and profiles, Back to [onBack].
 * The grid opens details only: it never calls [onPlay] (play a title) or [onPlayFromStart] (play
 * a watch-history entry from the beginning), which the route passes as well.
 */
@Composable
fun SearchScreen(
    onBack: () -> Unit,
    onSearch: () -> Unit,
    onLiveTv: () -> Any?,
    onSettings: () -> Unit,
    onPlay: (CatalogItem) -> Any?,
    onOpenItem: (CatalogItem, String?) -> Unit,
    onPlayFromStart: (WatchHistory) -> Any?,
    onProfiles: () -> Unit,
    viewModel: FlixViewModel = hiltViewModel(),
) {
    val type by viewModel.contentType.collectAsState()
    val movies by viewModel.movieRows.collectAsState()
    val series by viewModel.upcomingTitles.collectAsState()
    BackHandler(onBack = onBack)
    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FilterChip(type == ContentType.MOVIES, { viewModel.selectContentType(ContentType.MOVIES) }, { Text("Movies") })
                FilterChip(type == ContentType.SERIES, { viewModel.selectContentType(ContentType.SERIES) }, { Text("Series") })
                Row(Modifier.weight(1f), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = { onLiveTv() }) { Text("Live TV") }
                    TextButton(onClick = onSearch) { Text("Search") }
                    TextButton(onClick = onSettings) { Text("Settings") }
                    TextButton(onClick = onProfiles) { Text("Profiles") }
                }
            }
            LazyVerticalGrid(GridCells.Adaptive(140.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                if (type == ContentType.MOVIES) {
                    items(movies, key = { it.id }) { movie -> Poster(movie.name, movie.logoUrl) { onOpenItem(movie, null) } }
                } else {
                    items(series) { folder ->
                        val poster = folder.tmdbPosterUrl ?: folder.posterUrl
                        Poster(folder.name, poster) { onOpenItem(folder.episodes.first().channel, poster) }
                    }
                }
            }
        }
    }
}

/** A poster card: the artwork (or the title when there is none) above the title. */
@Composable
private fun Poster(title: String, imageUrl: String?, onClick: () -> Unit) {
    Card(onClick = onClick) {
        ImageOrTitle(title, imageUrl, Modifier.fillMaxWidth().aspectRatio(2f / 3f))
        Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall, modifier = Modifier.padding(8.dp))
    }
}
