/*
 * Renders TV-screen UI pieces and serves two non-UI callbacks from one four-argument function
 * object. An integer kind and an untyped payload pick the behaviour. invoke dispatches on kind: 0
 * and 4 run the lazy-list item lambda, 1 resolves a typeface, 2 builds a SQLite cursor, and every
 * other kind runs the box-scoped card lambda. The two stored lambdas forward into cardContent and
 * itemContent, which switch on the same kind and cast the payload to the type that kind expects,
 * so a kind paired with the wrong payload fails at the cast. For a list of cast members,
 * itemContent makes a fresh kind-3 renderer per row so each row reuses the cast-member card layout
 * in cardContent.
 */
package app.ui.tvcard

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.brivetor.streamla.domain.model.WatchHistory
import components.Gradients
import app.graphics.PosterCard
import app.media.remote.CastMember
import app.media.remote.Provider
import theme.AppColors
import theme.AppMotion
import theme.CardStyle
import tv.TvCard
import java.util.Locale

/**
 * kind is read by invoke, cardContent and itemContent alike, and payload is never checked before
 * it is cast, so a mismatched pair throws ClassCastException.
 */
class TvCardRenderer(
    private val kind: Int,
    private val payload: Any?,
) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Built once per instance and handed to invokeComposable for every kind other than 0, 1, 2 and
     * 4. Its Boolean is the selected flag that cardContent uses for the play-button scale and the
     * header colour.
     */
    private val cardLambda: @Composable BoxScope.(Boolean) -> Unit = { selected -> cardContent(this, selected) }

    /**
     * Used for kinds 0 and 4. Its Int is the row index that itemContent uses to pick a cast member
     * when the payload is a list.
     */
    private val itemLambda: @Composable LazyItemScope.(Int) -> Unit = { index -> itemContent(this, index) }

    /**
     * On the composable paths p1 to p4 pass through untouched to the chosen lambda and the call
     * then returns Unit. Only kinds 1 and 2 return a real value.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0, 4 -> invokeComposable(itemLambda, p1, p2, p3, p4)

            // Resolves the typeface for a font request
            1 -> {
                // The payload must be a FontFamily.Resolver here. p1 may be null, but p2 to p4 are
                // cast to non-null types and throw if null.
                val intrinsics = payload as FontFamily.Resolver
                val result = intrinsics.resolve(
                    p1 as FontFamily?,
                    p2 as FontWeight,
                    p3 as FontStyle,
                    p4 as FontSynthesis,
                )
                // resolve returns a State. Its value is cast to the Android Typeface, so the
                // resolver must produce a platform typeface or the cast fails.
                return result.value as Typeface
            }

            // Cursor factory: binds the query arguments before the cursor is created
            2 -> {
                // The arguments follow the shape of a cursor factory's newCursor call, and p1 is
                // not read. A null query makes query!! throw before any binding takes place.
                val driver = p2 as SQLiteCursorDriver?
                val editTable = p3 as String?
                val query = p4 as SQLiteQuery?
                (payload as androidx.sqlite.db.SupportSQLiteQuery).bindTo(QueryProgram(query!!))
                // The payload's arguments are bound first, so the cursor built from the same
                // SQLiteQuery runs with its parameters already set.
                return SQLiteCursor(driver, editTable, query)
            }

            else -> invokeComposable(cardLambda, p1, p2, p3, p4)
        }
        // Only the composable branches reach this line, because the font and cursor branches
        // return early.
        return Unit
    }

    // Composable lambdas compile to functions that take the composer and the change flags as trailing arguments.
    @Suppress("UNCHECKED_CAST")
    private fun invokeComposable(content: Any, p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        (content as (Any?, Any?, Any?, Any?) -> Any?).invoke(p1, p2, p3, p4)
    }

    /**
     * The selected flag changes output only for kind 6, where it scales the play button, and kind
     * 7, where it sets the header colour. Any kind not listed falls through to the kids-profile
     * toggle.
     */
    @Composable
    fun cardContent(scope: BoxScope, selected: Boolean) {
        when (kind) {
            // Cast member
            3 -> {
                // The cast-member card is a 72dp circular portrait above the name and the
                // character.
                val member = payload as CastMember
                Column(
                    Modifier.fillMaxWidth().padding(vertical = 10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Box(
                        Modifier.size(72.dp).clip(CircleShape).background(AppColors.Surface),
                        contentAlignment = Alignment.Center,
                    ) {
                        // A null profilePath means there is no picture to load, so the member's
                        // name is passed to AbbreviatedTitle instead. Otherwise the path is
                        // appended to a fixed image base prefix.
                        if (member.profilePath != null) {
                            AsyncImage(
                                model = "https://image.tmdb.org/t/p/w185" + member.profilePath,
                                contentDescription = member.name,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop,
                            )
                        } else {
                            AbbreviatedTitle(
                                text = member.name,
                                modifier = Modifier.fillMaxSize(),
                                fontSize = 20.sp,
                            )
                        }
                    }
                    Spacer(Modifier.height(8.dp))
                    // minLines and maxLines are both 2, so short and long names take the same
                    // height and cards in a row stay aligned.
                    Text(
                        text = member.name,
                        color = AppColors.TextPrimary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                        lineHeight = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        minLines = 2,
                    )
                    // A blank character (empty or only whitespace) drops the line entirely rather
                    // than leaving an empty row.
                    if (!member.character.isBlank()) {
                        Text(
                            text = member.character,
                            color = AppColors.TextSecondary,
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
            }

            // Watch provider
            5 -> {
                val provider = payload as Provider
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The spacer sits inside this branch, so a provider with no logo gets no
                    // leading gap before its name.
                    if (provider.logoUrl != null) {
                        AsyncImage(
                            model = provider.logoUrl,
                            contentDescription = provider.name,
                            modifier = Modifier.size(28.dp).clip(RoundedCornerShape(6.dp)),
                            contentScale = ContentScale.Fit,
                        )
                        Spacer(Modifier.width(8.dp))
                    }
                    Column {
                        Text(provider.name, color = AppColors.TextPrimary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, overflow = TextOverflow.Ellipsis, maxLines = 1)
                        // Known type codes get fixed labels. Any other code only has its first
                        // character upper-cased, so "ads" becomes "Ads", and an empty code gives
                        // an empty label.
                        val kindLabel = when (provider.type) {
                            "sub" -> "Subscription"
                            "rent" -> "Rent"
                            "buy" -> "Buy"
                            "free" -> "Free"
                            "tv" -> "TV"
                            else -> provider.type.replaceFirstChar { it.uppercase(Locale.ROOT) }
                        }
                        Text(kindLabel, color = AppColors.TextSecondary, fontSize = 11.sp)
                    }
                }
            }

            // Continue watching
            6 -> {
                val item = payload as WatchHistory
                Column {
                    // Children draw in order, so the gradient covers the image, and the play
                    // button and progress bar sit above both.
                    Box(Modifier.fillMaxWidth().height(148.dp)) {
                        ImageOrTitle(
                            primaryLabel = item.channelName,
                            logoUrl = item.logoUrl,
                            modifier = Modifier.fillMaxSize(),
                            shape = RoundedCornerShape(0.dp),
                            abbreviatedFontSize = 30.dp,
                        )
                        Box(
                            Modifier.fillMaxSize().background(
                                Brush.verticalGradient(listOf(Color.Transparent, AppColors.GradientMid, AppColors.GradientEnd))
                            )
                        )
                        // The button animates toward 0.82 when not selected and toward 1 when
                        // selected, so the 46dp circle shows at about 37.7dp until focused.
                        val playScale by animateFloatAsState(
                            targetValue = if (selected) 1f else 0.82f,
                            animationSpec = AppMotion.focusSpec(),
                            label = "cwPlay",
                        )
                        Box(
                            Modifier
                                .align(Alignment.Center)
                                .size(46.dp)
                                .graphicsLayer {
                                    scaleX = playScale
                                    scaleY = playScale
                                }
                                .background(Color.White.copy(alpha = 0.94f), CircleShape),
                            contentAlignment = Alignment.Center,
                        ) {
                            Icon(Icons.Filled.PlayArrow, contentDescription = null, modifier = Modifier.size(26.dp), tint = Color.Black)
                        }
                        // Progress of 0.01 or less shows no bar, which hides items that were
                        // barely started.
                        if (item.progress > 0.01f) {
                            Box(
                                Modifier.align(Alignment.BottomStart).fillMaxWidth().height(3.dp)
                                    .background(Color.White.copy(alpha = 0.18f))
                            ) {
                                // The fill width is the clamped progress fraction. For example,
                                // 0.5 fills half the track, and 1.3 is clamped to 1 and fills it
                                // all.
                                Box(Modifier.fillMaxWidth(item.progress.coerceIn(0f, 1f)).fillMaxHeight().background(Gradients.progress))
                            }
                        }
                    }
                    Column(Modifier.padding(horizontal = 14.dp, vertical = 12.dp)) {
                        Text(item.channelName, color = AppColors.TextPrimary, style = MaterialTheme.typography.titleMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                        Spacer(Modifier.height(3.dp))
                        // A null programTitle falls back to the generic resume label, so the
                        // second line is never empty.
                        Text(
                            text = item.programTitle ?: "Resume watching",
                            color = AppColors.TextSecondary,
                            style = MaterialTheme.typography.bodySmall,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }

            // Section header
            7 -> {
                // For this kind the payload must be a String. It uses the accent colour at rest
                // and switches to the primary text colour when selected.
                Text(
                    text = payload as String,
                    modifier = Modifier.padding(horizontal = 14.dp, vertical = 7.dp),
                    color = if (selected) AppColors.TextPrimary else AppColors.Accent,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelLarge,
                )
            }

            // Kids profile toggle
            else -> {
                // The payload is a MutableState that is only read here, never written. Reading
                // value inside composition makes the box, border and check icon recompose when
                // another part of the program flips it.
                @Suppress("UNCHECKED_CAST")
                val checked = payload as MutableState<Boolean>
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        Modifier.size(22.dp)
                            .background(if (checked.value) AppColors.Accent else Color.Transparent, RoundedCornerShape(6.dp))
                            .border(
                                1.dp,
                                if (checked.value) AppColors.Accent else AppColors.Outline,
                                RoundedCornerShape(6.dp),
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        if (checked.value) Icon(Icons.Filled.Check, contentDescription = null, modifier = Modifier.size(15.dp), tint = Color.White)
                    }
                    Spacer(Modifier.width(12.dp))
                    Column {
                        Text("Kids profile", color = AppColors.TextPrimary, style = MaterialTheme.typography.bodyLarge)
                        Text(
                            "Shows a kids badge. Content is not filtered: put a PIN on the other profiles to keep them out of reach.",
                            color = AppColors.TextSecondary,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun itemContent(scope: LazyItemScope, index: Int) {
        when (kind) {
            // For kind 0 the payload is itself the item content, so it runs on the given scope and
            // the index is ignored.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val content = payload as @Composable LazyItemScope.() -> Unit
                scope.content()
            }

            else -> {
                // For other kinds the payload must be a List whose element at index is a
                // CastMember. An index out of range or an element of another type throws.
                val member = (payload as List<*>)[index] as CastMember
                // Each row is a 112dp focusable card with a transparent container that scales on
                // focus. The card's selected flag is forwarded so the cast-member layout renders
                // inside it.
                TvCard(
                    modifier = Modifier.width(112.dp),
                    shape = RoundedCornerShape(12.dp),
                    containerColor = Color.Transparent,
                    focusedContainerColor = Color.Transparent,
                    style = CardStyle.Card,
                    scaleOnFocus = true,
                ) { selected -> TvCardRenderer(3, member).cardContent(this, selected) }
            }
        }
    }
}
