/*
 * Renders one item of a lazy list: invoke casts its four arguments to scope, index, composer and
 * flags and hands them to renderItem, which branches on kind. Each branch reads items[index],
 * decides focus from shared MutableState values, and builds its click callbacks inside keyed
 * replaceable groups so they are kept across recompositions. The roles of first through fifth and
 * onNavigate differ per branch, and each is cast to the type its branch expects.
 */
package app.flix.ui

import actions.HistoryLongClickAction
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import cards.ContentCard
import cards.SeriesCard
import com.brivetor.streamla.domain.model.CatalogItem
import com.brivetor.streamla.domain.model.WatchHistory
import com.brivetor.streamla.ui.screen.home.HomeViewModel
import components.requestFocusWhen
import metadata.SeriesDetails
import metadata.TmdbSummary
import watchhistory.HistoryItem

// Row content of the home lists: catalog items (kind 0), series folders (kind 1) or watch history (other kinds).
class HomeItemsContent(
    val kind: Int,
    val items: List<Any?>,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val onNavigate: Any?,
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    /**
     * Expects index to lie within items and each generic field to hold the type its branch casts
     * it to; a mismatch fails at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    fun renderItem(scope: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        // For an Int, hashCode is the value itself, so this switches directly on kind.
        when (kind.hashCode()) {
            0 -> {
                var dirty = flags
                // When bits 0x30 of the caller's flags are clear, the index status is worked out
                // here: 32 if it changed since the last composition, 16 if not.
                if (flags and 0x30 == 0) dirty = dirty or (if (composer.changed(index)) 32 else 16)
                // A skip needs bit 0 clear and bits 4 and 7 set: with flags 0 and an unchanged
                // index, dirty is 16, and 16 and 0x91 gives 16, not 144, so the body runs; bit 7
                // has to come from the caller.
                if (dirty and 0x91 == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val currentItem = items[index] as CatalogItem
                // second is the callback handed to requestFocusWhen along with this flag, and the
                // returned Modifier goes to the card.
                val isSelected = first as String? == currentItem.id
                val modifier = requestFocusWhen(6, composer, Modifier, second as () -> Unit, isSelected)

                val name = currentItem.name
                val group = currentItem.groupTitle

                // Looks up a poster by item id in fifth's map and falls back to logoUrl: with the
                // map {a=p.png}, id a gives p.png and id b gives logoUrl.
                val resolvedPoster = (fifth as State<Map<String, String>>).value[currentItem.id] ?: currentItem.logoUrl

                composer.startReplaceableGroup(-1284400908)
                val onOpen = third as (CatalogItem) -> Unit
                val onPlay = fourth as (CatalogItem) -> Unit
                // Boolean or evaluates both sides, so every changed call runs on each pass and the
                // composer's reads stay in the same order between compositions.
                val clickChanged = composer.changed(currentItem) or composer.changed(onOpen) or composer.changed(onPlay)
                var onClick = composer.rememberedValue()
                // The action is rebuilt only on the first composition or when the item or either
                // callback changed; otherwise ContentCard receives the same remembered instance.
                if (clickChanged || onClick === Composer.Empty) {
                    onClick = CatalogItemClickAction(currentItem, onOpen, onPlay, 0)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceableGroup()

                composer.startReplaceableGroup(-1284400783)
                val onFavoriteItem = onNavigate as (CatalogItem) -> Unit
                // onNavigate serves as the favorite callback here, and a change of it or of the
                // item rebuilds the action.
                val favoriteChanged = composer.changed(onFavoriteItem) or composer.changed(currentItem)
                var onFavorite = composer.rememberedValue()
                if (favoriteChanged || onFavorite === Composer.Empty) {
                    onFavorite = CatalogItemFavoriteAction(onFavoriteItem, currentItem, 0)
                    composer.updateRememberedValue(onFavorite)
                }
                composer.endReplaceableGroup()

                ContentCard(
                    name = name,
                    groupTitle = group,
                    logo = resolvedPoster,
                    onClick = onClick as () -> Unit,
                    onFavorite = onFavorite as () -> Unit,
                    modifier = modifier,
                    composer = composer,
                    changed = 0,
                    defaults = 0,
                )
            }
            1 -> {
                var dirty = flags
                if (flags and 0x30 == 0) dirty = dirty or (if (composer.changed(index)) 32 else 16)
                if (dirty and 0x91 == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val folder = items[index] as SeriesFolder

                // Series details come from fifth and the TMDB summary from third, both keyed by
                // folder name.
                val details = (fifth as State<Map<String, SeriesDetails>>).value[folder.name]
                val tmdbSummary = (third as State<Map<String, TmdbSummary>>).value[folder.name]

                // The details rating wins over the TMDB one; with neither, rating stays empty and
                // is dropped from the meta line.
                val ratingValue: Number? = details?.rating ?: tmdbSummary?.rating
                var rating = ""
                if (ratingValue != null) {
                    // Formats with one decimal in the default locale, so a rating of 8 becomes "★
                    // 8.0".
                    rating = "★ ${String.format("%.1f", ratingValue.toFloat())}"
                }

                // Keeps at most two genres and only the first cast name; missing details give
                // empty strings.
                val genre = details?.genres?.take(2)?.joinToString(", ") ?: ""
                val castStr = details?.cast?.firstOrNull() ?: ""

                val scopeText = "${folder.seasonCount}S · ${folder.episodeCount}E"

                // scopeText is always kept and blank parts are dropped, so 2 seasons, 20 episodes,
                // rating 8, genres Drama, Crime, Thriller and no cast give "2S · 20E | ★ 8.0 |
                // Drama, Crime" after the join below.
                val metaParts = listOfNotNull(scopeText, rating.ifBlank { null }, genre.ifBlank { null }, castStr.ifBlank { null })

                // The row takes focus when it is the pending focus target and no folder is open
                val focusKeyState = first as MutableState<String?>
                val openState = second as MutableState<String?>
                val isFocusTarget = focusKeyState.value == "series:" + folder.name && openState.value == null

                composer.startReplaceableGroup(109152410)
                val focusKeyChanged = composer.changed(focusKeyState)
                var clearFocusKey = composer.rememberedValue()
                if (focusKeyChanged || clearFocusKey === Composer.Empty) {
                    // The remembered callback resets the pending focus key to null and is rebuilt
                    // only when focusKeyState changes.
                    clearFocusKey = { focusKeyState.value = null }
                    composer.updateRememberedValue(clearFocusKey)
                }
                composer.endReplaceableGroup()
                val modifier = requestFocusWhen(6, composer, Modifier, clearFocusKey as () -> Unit, isFocusTarget)

                val meta = metaParts.joinToString(" | ")

                // Prefers the folder's own posterUrl, then the URL under the folder name in
                // fourth's map, then providerCoverUrl.
                val poster = folder.posterUrl
                    ?: (fourth as State<Map<String, String>>).value[folder.name]
                    ?: folder.providerCoverUrl

                composer.startReplaceableGroup(109152740)
                // The play action captures the folder and both states, so a change to any of them
                // rebuilds it.
                val playChanged = composer.changed(focusKeyState) or composer.changed(folder) or composer.changed(openState)
                var onPlay = composer.rememberedValue()
                if (playChanged || onPlay === Composer.Empty) {
                    onPlay = SeriesFolderClickAction(folder, focusKeyState, openState, 1)
                    composer.updateRememberedValue(onPlay)
                }
                composer.endReplaceableGroup()

                composer.startReplaceableGroup(109152983)
                val folderChanged = composer.changed(folder)
                // onNavigate holds the state handed to the long-press action; only a change of
                // folder rebuilds that action.
                val moreState = onNavigate as MutableState<*>
                var onMore = composer.rememberedValue()
                if (folderChanged || onMore === Composer.Empty) {
                    onMore = SeriesFolderLongClickAction(folder, moreState, 1)
                    composer.updateRememberedValue(onMore)
                }
                composer.endReplaceableGroup()

                SeriesCard(
                    title = folder.name,
                    meta = meta,
                    poster = poster,
                    onPlay = onPlay as () -> Unit,
                    onMore = onMore as () -> Unit,
                    modifier = modifier,
                    composer = composer,
                    changed = 0,
                    defaults = 0,
                )
            }
            else -> {
                var dirty = flags
                // This branch also tracks the scope, in bits 0xe: 4 if changed, 2 if not.
                if (flags and 0xe == 0) dirty = dirty or (if (composer.changed(scope)) 4 else 2)
                if (flags and 0x70 == 0) dirty = dirty or (if (composer.changed(index)) 32 else 16)
                // With flags 0 and unchanged scope and index, dirty is 18, and 18 and 0x2db is 18,
                // not 146; as in the other branches, bit 7 must come from the caller to allow a
                // skip.
                if (dirty and 0x2db == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val historyItem = items[index] as WatchHistory
                val focusState = first as MutableState<String?>
                val isSelected = focusState.value == historyItem.channelId

                composer.startReplaceableGroup(384324095)
                val focusChanged = composer.changed(focusState)
                var clearFocus = composer.rememberedValue()
                if (focusChanged || clearFocus === Composer.Empty) {
                    clearFocus = { focusState.value = null }
                    composer.updateRememberedValue(clearFocus)
                }
                composer.endReplaceableGroup()
                val modifier = requestFocusWhen(6, composer, Modifier, clearFocus as () -> Unit, isSelected)

                val deletingState = fourth as MutableState<Long?>
                // fourth marks the entry being deleted by its id; a second requestFocusWhen call
                // wraps the first modifier, using that flag and a callback that resets it to null.
                val isDeleting = deletingState.value == historyItem.id

                composer.startReplaceableGroup(384324215)
                var clearDeleting = composer.rememberedValue()
                // No changed check is made here, so the callback built on the first composition is
                // kept for later ones.
                if (clearDeleting === Composer.Empty) {
                    clearDeleting = { deletingState.value = null }
                    composer.updateRememberedValue(clearDeleting)
                }
                composer.endReplaceableGroup()
                val itemModifier = requestFocusWhen(384, composer, modifier, clearDeleting as () -> Unit, isDeleting)

                composer.startReplaceableGroup(384324363)
                val onHistoryClick = third as (WatchHistory) -> Unit
                val clickChanged = composer.changed(onHistoryClick) or composer.changed(historyItem)
                var onClick = composer.rememberedValue()
                if (clickChanged || onClick === Composer.Empty) {
                    onClick = HistoryClickAction(onHistoryClick, historyItem, 2)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceableGroup()

                composer.startReplaceableGroup(384325207)
                val viewModel = second as HomeViewModel
                // changedInstance compares the view model by identity, while fifth and the entry
                // are compared by equality.
                val longClickChanged = composer.changed(fifth) or composer.changed(historyItem) or composer.changedInstance(viewModel)
                var onLongClick = composer.rememberedValue()
                if (longClickChanged || onLongClick === Composer.Empty) {
                    onLongClick = HistoryLongClickAction(
                        historyItem,
                        viewModel,
                        fifth as State<*>,
                        deletingState,
                        onNavigate as MutableState<*>,
                        4,
                    )
                    composer.updateRememberedValue(onLongClick)
                }
                composer.endReplaceableGroup()

                HistoryItem(
                    history = historyItem,
                    onClick = onClick as () -> Unit,
                    onLongClick = onLongClick as () -> Unit,
                    modifier = itemModifier,
                    composer = composer,
                    changed = 0,
                    defaults = 0,
                )
            }
        }
    }

    /**
     * Only kinds 0, 1 and 2 render; any other kind makes this call do nothing, although renderItem
     * itself would fall through to its last branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (kind.hashCode()) {
            0, 1, 2 -> renderItem(p1 as LazyItemScope, p2 as Int, p3 as Composer, p4 as Int)
        }
    }
}
