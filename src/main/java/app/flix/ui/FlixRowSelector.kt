/*
 * One function object whose behaviour is chosen by kind. Some kinds set a graphics layer's alpha,
 * most map a list element to a key, and kind 20 parses a number out of a string. The companion
 * holds one shared instance for each kind from 0 to 29. Kinds with no branch in invoke, such as 3
 * or 5, return null.
 */
package app.flix.ui

import androidx.compose.ui.graphics.GraphicsLayerScope
import com.brivetor.streamla.domain.model.FlixTitle
import com.brivetor.streamla.domain.model.WatchHistory
import app.media.model.CatalogItem2
import app.flix.ui.SeriesFolder as FolderItem

internal class FlixRowSelector(private val kind: Int) : (Any?) -> Any? {
    fun titleId(title: FlixTitle): String = title.id

    /**
     * Each branch casts p1 to the type its kind expects, and a mismatched argument throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (this.kind) {
        0 -> {
            (p1 as GraphicsLayerScope).alpha = 0.55f
            Unit
        }
        1 -> {
            (p1 as GraphicsLayerScope).alpha = 0.55f
            Unit
        }
        2 -> { this.titleId(p1 as FlixTitle) }
        4 -> { this.itemKey(p1 as FolderItem) }
        6 -> { this.rowKey((p1 as Number).toInt()) }
        7 -> { this.rowKey((p1 as Number).toInt()) }
        8 -> { (p1 as CatalogItem2).id }
        10 -> { (p1 as CatalogItem2).id }
        12 -> { this.titleId(p1 as FlixTitle) }
        14 -> { this.itemKey(p1 as FolderItem) }
        16 -> { (p1 as ContinueSeriesCard).seriesName }
        18 -> { (p1 as WatchHistory).id }
        // Example: "ep:13" gives 13 / 6 = 2. A string with no colon is parsed whole. A non-numeric
        // part or a non-string argument yields null.
        20 -> {
            // numeric part of the key, divided by 6
            val s: String? = p1 as? String
            val i: Int? = if (s != null) {
                s.substringAfter(':').toIntOrNull()
            } else {
                null
            }
            i?.let { it / 6 }
        }
        21 -> { this.rowKey((p1 as Number).toInt()) }
        22 -> { this.itemKey(p1 as FolderItem) }
        24 -> { this.rowKey((p1 as Number).toInt()) }
        25 -> { this.titleId(p1 as FlixTitle) }
        // The cast still throws for a wrong type, but any CatalogItem2 gives true.
        27 -> {
            p1 as CatalogItem2
            true
        }
        28 -> { this.rowKey((p1 as Number).toInt()) }
        else -> { null }
    }

    /**
     * Throws if lazyKey holds a non-String value.
     */
    fun itemKey(item: FolderItem): String = item.lazyKey.value as String

    /**
     * Kinds 6, 7, 21 and 24 return one constant key for every index. Any other kind, such as 28,
     * uses the boxed index, so 3 gives 3.
     */
    fun rowKey(index: Int): Any = when (this.kind) {
        21 -> { "series-row" }
        24 -> { "movie-row" }
        6 -> { "search-movie-row" }
        7 -> { "search-series-row" }
        else -> { Integer.valueOf(index) }
    }

    companion object {
        val ROW_0 = FlixRowSelector(0)
        val ROW_1 = FlixRowSelector(1)
        val ROW_2 = FlixRowSelector(2)
        val ROW_3 = FlixRowSelector(3)
        val ROW_4 = FlixRowSelector(4)
        val ROW_5 = FlixRowSelector(5)
        val ROW_6 = FlixRowSelector(6)
        val ROW_7 = FlixRowSelector(7)
        val ROW_8 = FlixRowSelector(8)
        val ROW_09 = FlixRowSelector(9)
        val ROW_10 = FlixRowSelector(10)
        val ROW_11 = FlixRowSelector(11)
        val ROW_12 = FlixRowSelector(12)
        val ROW_13 = FlixRowSelector(13)
        val ROW_14 = FlixRowSelector(14)
        val ROW_15 = FlixRowSelector(15)
        val ROW_16 = FlixRowSelector(16)
        val ROW_17 = FlixRowSelector(17)
        val ROW_18 = FlixRowSelector(18)
        val ROW_19 = FlixRowSelector(19)
        val ROW_20 = FlixRowSelector(20)
        val ROW_21 = FlixRowSelector(21)
        val ROW_22 = FlixRowSelector(22)
        val ROW_23 = FlixRowSelector(23)
        val ROW_24 = FlixRowSelector(24)
        val ROW_25 = FlixRowSelector(25)
        val ROW_26 = FlixRowSelector(26)
        val ROW_27 = FlixRowSelector(27)
        val ROW_28 = FlixRowSelector(28)
        val ROW_29 = FlixRowSelector(29)
    }
}
