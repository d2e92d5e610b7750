/*
 * Composables for the rows and buttons of the detail screen. CastRow keeps the picked actor in
 * local state and gives it to the shared chip renderer through LocalChipSelection. Once an actor
 * is picked, ActorTitlesRow starts the Flix model's actor search and lists the films and shows it
 * collects. Title clicks go through LocalOpenTitle, whose default lambda does nothing until the
 * screen provides one. DetailImage turns an integer quality into FilterQuality and passes
 * everything else to Coil's AsyncImage unchanged.
 */
package app.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.flix.ui.SearchActorEffect
import app.graphics.ListContent
import app.graphics.ListContentKind
import app.ui.components.ChipSelection
import app.ui.components.LocalChipSelection
import app.media.model.CatalogItem2
import app.media.model.MediaType
import app.media.remote.Provider
import app.ui.tvcard.TvCardRenderer
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import kotlinx.coroutines.CoroutineScope
import theme.AppColors

/** The detail screen's round icon button (Back). */
@Composable
fun DetailIconButton(icon: ImageVector, label: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier goes to the IconButton, so it sizes and places the whole touch target.
    IconButton(onClick = onClick, modifier = modifier) {
        // The label becomes the content description that accessibility services read. The tint is
        // always TextPrimary.
        Icon(icon, contentDescription = label, tint = AppColors.TextPrimary)
    }
}

/**
 * One action button of the detail screen: the primary one stands out, a busy one (queued or
 * downloading) is dimmed, and a progress below 1 draws a bar under the label.
 */
@Composable
fun DetailActionButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    primary: Boolean = false,
    busy: Boolean = false,
    progress: Float? = null,
) {
    // Busy keeps the same hue at 60% alpha, so a busy primary button still shows the accent
    // colour.
    val container = if (primary) AppColors.Accent else AppColors.Surface
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(containerColor = if (busy) container.copy(alpha = 0.6f) else container,
            contentColor = AppColors.TextPrimary),
    ) {
        // Without an icon there is no spacer either, so the label starts at the button's content
        // edge.
        if (icon != null) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp))
            Spacer(Modifier.width(8.dp))
        }
        Column {
            Text(label)
            // The bar appears only for a progress above 0; null or 0 shows the label alone.
            if (progress != null && progress > 0f) {
                // The bar has a fixed width of 72 dp and reads progress through a lambda when it
                // draws.
                LinearProgressIndicator(progress = { progress }, modifier = Modifier.width(72.dp).padding(top = 4.dp))
            }
        }
    }
}

/** The cast, as a row of names; a click on one shows the titles here that the actor plays in. */
@Composable
fun CastRow(cast: List<String>, modifier: Modifier = Modifier) = CastRow(cast, modifier, null)

/** The cast row; [flix] searches the actor's titles (by default the destination's Flix model, taken on the first click). */
@Composable
fun CastRow(cast: List<String>, modifier: Modifier, flix: FlixViewModel?) {
    // Not saved: a title opened from here takes this destination's saved state, and its cast differs.
    var actor by remember(cast) { mutableStateOf<String?>(null) }
    // actor is remembered with cast as its key, so a new cast list clears the pick and hides the
    // actor row.
    Column(modifier) {
        Text("Cast", color = AppColors.TextPrimary, fontSize = 18.sp)
        Spacer(Modifier.height(8.dp))
        // The first commit's list renderer shows the names as chips; a click picks the actor.
        CompositionLocalProvider(LocalChipSelection provides ChipSelection(actor) { actor = it }) {
            // Only the first 12 names become chips; a shorter cast shows all of its names.
            ListContent(ListContentKind.Chips, cast.take(12), Modifier)
        }
        // The Hilt model is only requested while an actor is picked, and only when no flix model
        // was passed in.
        actor?.let { ActorTitlesRow(it, flix ?: hiltViewModel()) }
    }
}

/**
 * The films and series of the playlists that [name] plays in, as the Flix model's actor search
 * ([SearchActorEffect]) finds them once the titles are loaded; a film opens its detail.
 */
@Composable
fun ActorTitlesRow(name: String, flix: FlixViewModel) {
    // movieRows and upcomingTitles are used only for their size and emptiness, which gate the
    // search and restart it.
    val movies by flix.movieRows.collectAsState()
    val series by flix.upcomingTitles.collectAsState()
    // The search reads the name through this state holder.
    val query = rememberUpdatedState(name)
    // The search matches against the loaded titles, so it runs again when they arrive.
    LaunchedEffect(name, movies.size, series.size,
        block = SearchActorEffect(movies.isNotEmpty() || series.isNotEmpty(), flix, query, null) as suspend CoroutineScope.() -> Unit)
    // The search results are collected from genreFilter (films) and yearFilter (shows).
    val films by flix.genreFilter.collectAsState()
    val shows by flix.yearFilter.collectAsState()
    // Read during composition, so the film clicks below use whatever click handler DetailScreen
    // currently provides.
    val openTitle = LocalOpenTitle.current
    Spacer(Modifier.height(12.dp))
    Text("With $name", color = AppColors.TextPrimary, fontSize = 16.sp)
    Spacer(Modifier.height(8.dp))
    LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        items(films) { film ->
            Text(film.name, color = AppColors.TextSecondary, fontSize = 14.sp,
                modifier = Modifier.clip(RoundedCornerShape(8.dp)).background(AppColors.Surface).clickable {
                    // Builds a MOVIE item from the film's id, name and logo (used as the poster),
                    // with every other field null. film.id is also passed as the local channel id,
                    // so the opened detail can play it.
                    openTitle(SimilarTitle(CatalogItem2(film.id, film.name, film.logoUrl, null, MediaType.MOVIE, null, null, null), film.id))
                }.padding(horizontal = 12.dp, vertical = 8.dp))
        }
        // Shows get no click handler; they appear as labels only.
        items(shows) { show ->
            Text(show.name, color = AppColors.TextSecondary, fontSize = 14.sp,
                modifier = Modifier.clip(RoundedCornerShape(8.dp)).background(AppColors.Surface).padding(horizontal = 12.dp, vertical = 8.dp))
        }
    }
}

/** The detail destination's item click (a [SimilarTitle] opens its detail); [DetailScreen] provides it. */
val LocalOpenTitle = staticCompositionLocalOf<(Any?) -> Any?> { {} }

/** Where to watch: one chip per streaming provider; a click opens the provider's page. */
@Composable
fun ProviderRow(providers: List<Provider>, modifier: Modifier = Modifier, onClick: (Provider) -> Unit) {
    // The header and the spacing stay the same whatever the list holds, so an empty provider list
    // shows only the heading.
    Column(modifier) {
        Text("Where to watch", color = AppColors.TextPrimary, fontSize = 18.sp)
        Spacer(Modifier.height(8.dp))
        LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            items(providers) { provider ->
                // The first commit's provider card: logo, name and how it is offered ("Subscription", "Rent", ...).
                Box(Modifier.clip(RoundedCornerShape(8.dp)).background(AppColors.Surface).clickable { onClick(provider) }) {
                    // Draws inside the clickable Box, so a tap anywhere on the card sends this
                    // provider to onClick.
                    TvCardRenderer(5, provider).cardContent(this, false)
                }
            }
        }
    }
}

/** More like this: posters of similar titles, marked when [resolver] says one has a channel here; a click opens one. */
@Composable
fun SimilarRow(items: List<CatalogItem2>, resolver: (Any?) -> Any?, onClick: (Any?) -> Any?, modifier: Modifier = Modifier) {
    // fillMaxWidth is added after the caller's modifier, so the row always takes the full width it
    // is given.
    Column(modifier.fillMaxWidth()) {
        Text("More like this", color = AppColors.TextPrimary, fontSize = 18.sp)
        Spacer(Modifier.height(8.dp))
        LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            items(items) { item ->
                Column(Modifier.width(120.dp).clickable { onClick(item) }) {
                    // Posters are cropped to 120 by 180 dp; a null posterUrl leaves only the
                    // Surface background.
                    AsyncImage(item.posterUrl, contentDescription = item.title, contentScale = ContentScale.Crop,
                        modifier = Modifier.width(120.dp).height(180.dp).clip(RoundedCornerShape(8.dp)).background(AppColors.Surface))
                    Text(item.title, color = AppColors.TextSecondary, fontSize = 13.sp, maxLines = 1)
                    // Only a Boolean true marks a title as available; null, false or any other
                    // value shows nothing.
                    if (resolver(item) == true) Text("Available", color = AppColors.Accent, fontSize = 11.sp)
                }
            }
        }
    }
}

/**
 * Coil's AsyncImage with the parameters in the order the detail screen passes them (its own Java
 * name is mangled).
 */
@Composable
fun DetailImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    transform: ((AsyncImagePainter.State) -> AsyncImagePainter.State)? = null,
    onState: ((AsyncImagePainter.State) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: Int = 1,
) {
    // Example: 0 gives None, 2 gives Medium, 3 gives High; 1, and any other number such as -1 or
    // 7, gives Low.
    val quality = when (filterQuality) {
        0 -> FilterQuality.None
        2 -> FilterQuality.Medium
        3 -> FilterQuality.High
        else -> FilterQuality.Low
    }
    // A null transform is replaced with Coil's DefaultTransform, because AsyncImage takes a
    // non-null transform.
    AsyncImage(model, contentDescription, modifier, transform ?: AsyncImagePainter.DefaultTransform, onState, alignment,
        contentScale, alpha, colorFilter, quality)
}
