/*
 * Packs many one-argument callbacks into a single class. The integer type picks one branch, and
 * that branch reads the current value of stateSource and applies it to the argument p1. The
 * branches fall into a few groups: graphics-layer updates (alpha, scale, translation), URL lookups
 * in a map with fallbacks, list lookups that return keys, a rectangle fill, and forwarding to a
 * stored function. The state is read again on every call, so each result follows the latest value.
 */
package app.ui5

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.brivetor.streamla.domain.model.CatalogItem
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram
import com.brivetor.streamla.domain.model.FlixTitle
import app.detail.SimilarTitle
import app.flix.ui.SeriesFolder as FolderItem
import kotlin.jvm.internal.Lambda

/**
 * Each instance is fixed to one branch by type. If the argument or the state value does not match
 * that branch's casts, the call throws ClassCastException. Any type not tested below takes the
 * final fade-and-slide branch.
 */
@Suppress("UNCHECKED_CAST")
class ListingLambda(
    val type: Int,
    val stateSource: State<Any?>,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * The checks run in a fixed order and every branch returns, so only one branch runs per call.
     * Branches that only set properties return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        if (type == 0) {
            // The state holds a Float function. p1 may be any Number, for example an Int 3 is
            // passed as 3.0f, and the function's result is returned.
            return (stateSource.value as (Float) -> Float).invoke((p1 as Number).toFloat())
        }
        if (type == 1) {
            (stateSource.value as (Offset) -> Unit).invoke(p1 as Offset)
            return Unit
        }
        if (type == 5) {
            val similar = p1 as SimilarTitle
            // True when an entry for the same title carries a value
            return (stateSource.value as List<SimilarTitle>).any { it.item.id == similar.item.id && it.channelId != null }
        }
        // Types 10, 11, 7, 25 and 3 all copy the state value into the layer's alpha only, so 0.6
        // gives alpha 0.6.
        if (type == 10) {
            (p1 as GraphicsLayerScope).alpha = (stateSource.value as Number).toFloat()
            return Unit
        }
        if (type == 11) {
            (p1 as GraphicsLayerScope).alpha = (stateSource.value as Number).toFloat()
            return Unit
        }
        if (type == 7) {
            (p1 as GraphicsLayerScope).alpha = (stateSource.value as Number).toFloat()
            return Unit
        }
        if (type == 25) {
            (p1 as GraphicsLayerScope).alpha = (stateSource.value as Number).toFloat()
            return Unit
        }
        if (type == 27) {
            // Fade plus slide: alpha follows the value and the layer sits (1 - value) * 28 px
            // lower. Value 0.5 gives alpha 0.5 and translationY 14, and value 1 leaves the layer
            // in place.
            val sheetProgressValue = (stateSource.value as Number).toFloat()
            val scope = p1 as GraphicsLayerScope
            scope.alpha = sheetProgressValue
            scope.translationY = (1f - (stateSource.value as Number).toFloat()) * 28f
            return Unit
        }
        if (type == 3) {
            (p1 as GraphicsLayerScope).alpha = (stateSource.value as Number).toFloat()
            return Unit
        }
        // Types 23, 12, 4 and 6 set both scale axes to the same state value, so 0.9 shrinks the
        // layer uniformly to 90 percent.
        if (type == 23) {
            val scope = p1 as GraphicsLayerScope
            scope.scaleX = (stateSource.value as Number).toFloat()
            scope.scaleY = (stateSource.value as Number).toFloat()
            return Unit
        }
        if (type == 8) {
            // Types 8, 13, 15, 16 and 17 look up an override URL by the item's id in the state
            // map. A missing key yields null and falls back to logoUrl.
            val catalogItem = p1 as CatalogItem
            return (stateSource.value as Map<*, *>)[catalogItem.id] as String? ?: catalogItem.logoUrl
        }
        if (type == 13) {
            val flixTitle = p1 as FlixTitle
            return (stateSource.value as Map<*, *>)[flixTitle.id] as String? ?: flixTitle.logoUrl
        }
        if (type == 14) {
            val folder = p1 as FolderItem
            // Folder branches 14, 18, 19, 20 and 9 prefer tmdbPosterUrl, then the map entry keyed
            // by the folder's name, then posterUrl. The result is null only when all three are
            // null.
            return folder.tmdbPosterUrl ?: (stateSource.value as Map<*, *>)[folder.name] as String? ?: folder.posterUrl
        }
        if (type == 15) {
            val flixTitle2 = p1 as FlixTitle
            return (stateSource.value as Map<*, *>)[flixTitle2.id] as String? ?: flixTitle2.logoUrl
        }
        if (type == 16) {
            val flixTitle3 = p1 as FlixTitle
            return (stateSource.value as Map<*, *>)[flixTitle3.id] as String? ?: flixTitle3.logoUrl
        }
        if (type == 17) {
            val flixTitle4 = p1 as FlixTitle
            return (stateSource.value as Map<*, *>)[flixTitle4.id] as String? ?: flixTitle4.logoUrl
        }
        if (type == 18) {
            val folder2 = p1 as FolderItem
            return folder2.tmdbPosterUrl ?: (stateSource.value as Map<*, *>)[folder2.name] as String? ?: folder2.posterUrl
        }
        if (type == 19) {
            val folder3 = p1 as FolderItem
            return folder3.tmdbPosterUrl ?: (stateSource.value as Map<*, *>)[folder3.name] as String? ?: folder3.posterUrl
        }
        if (type == 20) {
            val folder4 = p1 as FolderItem
            return folder4.tmdbPosterUrl ?: (stateSource.value as Map<*, *>)[folder4.name] as String? ?: folder4.posterUrl
        }
        if (type == 9) {
            val folder5 = p1 as FolderItem
            return folder5.tmdbPosterUrl ?: (stateSource.value as Map<*, *>)[folder5.name] as String? ?: folder5.posterUrl
        }
        if (type == 21) {
            // Types 21 and 22 truncate p1 to an Int index into the channel list and return that
            // channel's id. An index outside the list throws IndexOutOfBoundsException.
            return (stateSource.value as List<Channel>)[(p1 as Number).toInt()].id
        }
        if (type == 22) {
            return (stateSource.value as List<Channel>)[(p1 as Number).toInt()].id
        }
        if (type == 26) {
            // Builds a string key from the program at index p1. For example, channelId 5 and
            // startTime 1000 give "epg:5:1000". Both reads use the same index.
            return "epg:" + (stateSource.value as List<EpgProgram>)[(p1 as Number).toInt()].channelId + ":" + (stateSource.value as List<EpgProgram>)[(p1 as Number).toInt()].startTime
        }
        if (type == 12) {
            val w = (p1 as GraphicsLayerScope)
            w.scaleX = (stateSource.value as Number).toFloat()
            w.scaleY = (stateSource.value as Number).toFloat()
            return Unit
        }
        if (type == 2) {
            val w2 = (p1 as GraphicsLayerScope)
            val sheetProgressValue2 = (stateSource.value as Number).toFloat()
            w2.scaleX = sheetProgressValue2
            w2.scaleY = (stateSource.value as Number).toFloat()
            // Alpha falls as the value rises past 1.1. Value 1.0 gives (1.1 clamped to 1) * 0.45 =
            // 0.45, value 1.8 gives 0.3 * 0.45 = 0.135, and any value at or above 2.1 gives 0.
            w2.alpha = (2.1f - (stateSource.value as Number).toFloat()).coerceIn(0f, 1f) * 0.45f
            return Unit
        }
        if (type == 4) {
            val scope = p1 as GraphicsLayerScope
            scope.scaleX = (stateSource.value as Number).toFloat()
            scope.scaleY = (stateSource.value as Number).toFloat()
            return Unit
        }
        if (type == 6) {
            val scope = p1 as GraphicsLayerScope
            scope.scaleX = (stateSource.value as Number).toFloat()
            scope.scaleY = (stateSource.value as Number).toFloat()
            return Unit
        }
        if (type == 24) {
            val l2 = (p1 as DrawScope)
            // The state must hold a Color. With no offset or size given, the rectangle fills the
            // whole draw area.
            l2.drawRect(stateSource.value as Color)
            return Unit
        }
        // Every other type lands here: the same fade as type 27 but with a 44 px slide, so value 0
        // gives alpha 0 and translationY 44.
        val w3 = p1 as GraphicsLayerScope
        w3.alpha = (stateSource.value as Number).toFloat()
        w3.translationY = (1f - (stateSource.value as Number).toFloat()) * 44f
        return Unit
    }
}
