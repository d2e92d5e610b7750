/*
 * Draws the detail screen for one series: a backdrop layer, then a vertically scrolling column
 * with a close button, poster and metadata, watchlist and trailer actions, cast, episodes,
 * recommendations and related titles. All data arrives as parameters. The only state kept here is
 * a remembered scroll position and cached poster candidates. User actions go back out through the
 * callback lambdas. Optional metadata comes from the nullable details object, and each such
 * section is drawn only when its value is present and, for lists, not empty.
 */
package app.flix.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.brivetor.streamla.ui.screen.flix.FlixDownloadViewModel
import app.flix.ui.SeriesFolder
import app.media.remote.MediaDetails
import app.country.NameNormalizer
import app.detail.openTrailer

/**
 * The opt-in is needed for FlowRow, which belongs to the experimental layout API. Watchlist state,
 * trailer URL, episode lists and download states are all owned by the caller. This function only
 * reads them, so a label such as the watchlist text changes only when the caller recomposes it
 * with new values.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlixDetailContent(
    show: SeriesFolder,
    focusRequester: FocusRequester,
    details: MediaDetails?,
    relatedItems: List<RelatedItem>,
    onRelatedClick: (RelatedItem) -> Unit,
    onCloseClick: () -> Unit,
    inWatchlist: Boolean,
    onWatchlistClick: () -> Unit,
    trailerUrl: String?,
    episodes: List<FlixEpisode>,
    episodeListState: MutableState<Int>,
    seasons: List<Int>,
    downloadStates: Map<String, Int>,
    showId: String,
    downloadViewModel: FlixDownloadViewModel,
    palette: ColorExtractor.MoviePalette,
    onEpisodeClick: (FlixEpisode) -> Unit,
    onEpisodeAction: (FlixEpisode, String) -> Unit
) {
    // The effect below is keyed on the name, not on the whole show object. A recomposition with an
    // updated show of the same name therefore does not restart it and does not pull focus back to
    // the close button.
    val showName = show.name

    // Moves focus to the close button whenever another show is opened
    LaunchedEffect(showName) { focusRequester.requestFocus() }

    // The same color fills the card and is used at the solid ends of both gradients, so the faded
    // backdrop blends into the card with no visible edge.
    val background = FlixColors.Background

    // -- Backdrop + title + info column ---
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(background, RectangleShape)
    ) {
        // Only posterUrl feeds the candidate list used for the poster and the fallback backdrop.
        // logoUrl is used only when it is non-null.
        val posterUrl = show.posterUrl
        val logoUrl = show.logoUrl

        // Backdrop image (background layer)
        if (logoUrl != null) {
            // With a logo URL, the image covers the full height and the right 72% of the card and
            // is cropped to fill it. The two gradient boxes that follow are drawn on top, because
            // later Box children paint over earlier ones.
            AsyncImage(
                model = logoUrl, contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .fillMaxHeight()
                    .fillMaxWidth(0.72f),
                contentScale = ContentScale.Crop,
            )
            // Fades the backdrop into the background from the left and from the bottom
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(
                        Brush.horizontalGradient(
                            0f to background,
                            0.35f to background.copy(alpha = 0.92f),
                            0.7f to background.copy(alpha = 0.35f),
                            1f to Color.Transparent,
                        )
                    )
            )
            // Stays clear for the top 35%, then fades to solid background by 85%. The lowest 15%
            // of the card is therefore fully covered, which keeps later rows readable over the
            // image.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(
                        Brush.verticalGradient(
                            0.35f to Color.Transparent,
                            0.85f to background,
                        )
                    )
            )
        } else {
            // Takes only the first candidate. Unlike the remembered list at the poster row, this
            // list is rebuilt on every recomposition.
            BackdropImage(show.imageCandidates(posterUrl).firstOrNull(), modifier = Modifier.matchParentSize())
        }

        // Composed last, so it draws above the backdrop and both gradients. The whole column
        // scrolls vertically; the episode and tab rows inside it scroll horizontally on their own.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 4.dp)
            ) {
                // The weighted spacer takes all free width and pushes the close button to the
                // right edge.
                Spacer(Modifier.weight(1f))
                // The focus requester attached here is the one the launched effect targets.
                // Without this modifier, requestFocus would have no node to move focus to.
                IconCircleButton(
                    Icons.Default.Close,
                    "Close",
                    onCloseClick,
                    Modifier.focusRequester(focusRequester),
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 4.dp, end = 16.dp)
            ) {
                // Cached until a different show object arrives, so candidate lookup is not
                // repeated on each recomposition.
                val posters = remember(show) { show.imageCandidates(posterUrl) }
                if (posters.isNotEmpty()) {
                    // The poster is a fixed 140 by 210 dp, a 2:3 ratio. The surface background
                    // shows behind it while the image loads or if it is missing.
                    PosterImage(
                        posters,
                        show.displayName,
                        Modifier
                            .width(140.dp)
                            .height(210.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(FlixColors.Surface),
                    )
                    // Sits inside the same branch as the poster, so with no candidates there is no
                    // gap and the info column starts at the row's left padding.
                    Spacer(Modifier.width(24.dp))
                }

                // Takes 62% of the width left after the poster and its spacer, not of the whole
                // card.
                Column(modifier = Modifier.fillMaxWidth(0.62f)) {
                    // Title logo or text fallback
                    val titleLogoUrl = show.titleLogoUrl
                    if (titleLogoUrl != null) {
                        AsyncImage(
                            model = titleLogoUrl, contentDescription = show.displayName,
                            modifier = Modifier
                                .heightIn(max = 80.dp)
                                .widthIn(max = 400.dp),
                            contentScale = ContentScale.Fit,
                        )
                    } else {
                        // The fallback title is the normalized display name, allowed up to three
                        // lines before it is cut with an ellipsis.
                        Text(
                            text = NameNormalizer.normalize(show.displayName),
                            color = FlixColors.TextPrimary,
                            fontSize = 30.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                        )
                    }

                    Spacer(modifier = Modifier.height(10.dp))

                    // Season wording switches only on exactly one season. For example, seasonCount
                    // 3 with episodeCount 24 gives "3 seasons · 24 episodes", and seasonCount 0
                    // also takes the plural form.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Season/episode count
                        Text(
                            text = if (show.seasonCount == 1) "1 season \u00B7 ${show.episodeCount} episodes"
                            else "${show.seasonCount} seasons \u00B7 ${show.episodeCount} episodes",
                            color = FlixColors.TextSecondary,
                            fontSize = 15.sp,
                        )

                        // Drawn as a small rounded badge; it is skipped when details or its rating
                        // field is null.
                        val contentRating = details?.contentRating
                        if (contentRating != null) {
                            Text(
                                text = contentRating,
                                modifier = Modifier
                                    .background(FlixColors.BadgeBackground, RoundedCornerShape(4.dp))
                                    .padding(horizontal = 6.dp, vertical = 2.dp),
                                color = FlixColors.TextPrimary,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold,
                            )
                        }

                        val rating = details?.rating
                        if (rating != null) {
                            // Shown with one decimal place, so 7.86 displays as 7.9. String.format
                            // without a locale uses the device default, so the decimal separator
                            // follows that locale.
                            val ratingValue = rating.toFloat()
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Icon(
                                    Icons.Default.Star,
                                    contentDescription = null,
                                    modifier = Modifier.size(15.dp),
                                    tint = FlixColors.Gold,
                                )
                                Spacer(Modifier.width(3.dp))
                                Text(
                                    text = String.format("%.1f", ratingValue),
                                    color = FlixColors.TextPrimary,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                            }
                        }

                        // Only the first network is shown. An empty or null networks list yields
                        // null and hides the text.
                        val network = details?.networks?.firstOrNull()
                        if (network != null) {
                            Text(
                                text = network,
                                color = FlixColors.TextMuted,
                                fontSize = 14.sp,
                            )
                        }
                    }

                    // Its spacer sits inside the check, so a missing tagline leaves no extra gap.
                    val tagline = details?.tagline
                    if (tagline != null) {
                        Spacer(Modifier.height(6.dp))
                        Text(
                            text = tagline,
                            color = FlixColors.TextMuted,
                            fontSize = 14.sp,
                            fontStyle = FontStyle.Italic,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }

                    // takeIf turns an empty list into null, so an empty genres list hides the line
                    // and its spacer. At most three genres are joined: Drama, Crime, Mystery and
                    // Thriller become "Drama · Crime · Mystery".
                    val genres = details?.genres?.takeIf { it.isNotEmpty() }
                    if (genres != null) {
                        Spacer(Modifier.height(8.dp))
                        Text(
                            text = genres.take(3).joinToString(" \u00B7 "),
                            color = FlixColors.TextSecondary,
                            fontSize = 14.sp,
                        )
                    }

                    // All creators are joined with commas, with no cap on count. Only the
                    // single-line limit shortens a long list.
                    val creators = details?.creators?.takeIf { it.isNotEmpty() }
                    if (creators != null) {
                        Spacer(Modifier.height(6.dp))
                        Text(
                            text = "Created by " + creators.joinToString(", "),
                            color = FlixColors.TextSecondary,
                            fontSize = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }

                    // Capped at four lines with an ellipsis. The full text is not reachable from
                    // this screen.
                    val overview = details?.overview
                    if (overview != null) {
                        Spacer(Modifier.height(12.dp))
                        Text(
                            text = overview,
                            color = FlixColors.TextSecondary,
                            fontSize = 15.sp,
                            lineHeight = 21.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 4,
                        )
                    }

                    // The category line has no null check and is always shown, closing the info
                    // column.
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = show.category,
                        color = FlixColors.TextMuted,
                        fontSize = 13.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }

            Spacer(modifier = Modifier.height(20.dp))

            // Watchlist + trailer buttons
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The label and icon both follow inWatchlist: "In My List" with a check, or "Add
                // to My List" with a plus. The click only calls the caller's handler.
                FlixActionButton(
                    if (inWatchlist) "In My List" else "Add to My List",
                    onWatchlistClick,
                    icon = if (inWatchlist) Icons.Default.Check else Icons.Default.Add,
                )

                // Trailer button
                if (trailerUrl != null) {
                    // The context must be read here in composable scope, because the click lambda
                    // is not composable. It is captured for openTrailer, and the whole button is
                    // omitted when trailerUrl is null.
                    val context = LocalContext.current
                    FlixActionButton(
                        "Watch Trailer",
                        { openTrailer(context, trailerUrl) },
                        icon = Icons.Default.PlayArrow,
                    )
                }
            }

            // Empty cast lists become null, so the row and its top padding are skipped entirely.
            val cast = details?.cast?.takeIf { it.isNotEmpty() }
            if (cast != null) {
                CastRow(cast, Modifier.padding(start = 16.dp, top = 24.dp))
            }

            // Episodes section
            Column(modifier = Modifier.padding(start = 16.dp, top = 12.dp)) {
                Text(
                    text = "Episodes",
                    color = FlixColors.TextPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
                // The season tab row appears only when the episode list holds more than one entry.
                // episodeListState is handed to seasonTabs unchanged; this function neither reads
                // nor writes it.
                if (episodes.size > 1) {
                    LazyRow(
                        modifier = Modifier.padding(top = 10.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        seasonTabs(episodes, episodeListState)
                    }
                } else {
                    // Keeps a vertical gap between the heading and the episode row when there is
                    // no tab row.
                    Spacer(Modifier.height(10.dp))
                }
                LazyRow(
                    modifier = Modifier.padding(top = 10.dp),
                    contentPadding = PaddingValues(horizontal = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // The episode row gets the season list, the download-state map, the show
                    // identity, the download view model and the palette. Click and action
                    // callbacks pass through unchanged to the caller.
                    episodeItems(
                        seasons,
                        downloadStates,
                        show,
                        showId,
                        downloadViewModel,
                        palette,
                        onEpisodeClick,
                        onEpisodeAction,
                    )
                }
            }

            // Recommendations follow the same rule: an empty list hides the row and its padding.
            val recommendations = details?.recommendations?.takeIf { it.isNotEmpty() }
            if (recommendations != null) {
                RecommendationsRow(recommendations, Modifier.padding(start = 16.dp, top = 12.dp))
            }

            if (relatedItems.isNotEmpty()) {
                // Only the titles are passed down, and the index reported back is mapped to
                // relatedItems. This holds because map keeps order and size, so title i always
                // belongs to item i.
                RelatedTitlesRow(
                    relatedItems.map { it.title },
                    RelatedRowStyle.Default,
                    { index -> onRelatedClick(relatedItems[index]) },
                    Modifier.padding(start = 16.dp, top = 16.dp),
                )
            }

            // Bottom spacer so the last row does not sit flush against the card edge when scrolled
            // to the end.
            Spacer(Modifier.height(16.dp))
        }
    }
}
