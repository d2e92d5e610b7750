/*
 * Each instance renders one fixed piece of Flix screen content, chosen by index: section headers,
 * content type labels, spacers and dividers inside lazy lists, or button labels inside rows.
 * invoke sorts the indices into item or button slots and casts its argument to LazyItemScope or
 * RowScope to match. The matching render method then picks the content by the same index. The
 * companion holds one shared instance for each index from 0 to 18.
 */
package app.flix.ui

import androidx.compose.material3.Text
import app.ui.compose.SectionHeader
import app.ui.compose.SpacerItem
import app.ui.compose.DividerItem
import app.ui.compose.ContentTypeLabel
import theme.AppColors as ThemeColors
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class FlixScreenLambda(private val index: Int) : @Composable (Any?) -> Unit {

    @Composable
    override fun invoke(p1: Any?) {
        // Indices 9, 10 and 13 to 16 expect a RowScope. Every other index, including any without
        // its own branch, expects a LazyItemScope, and a wrong argument type fails at the cast.
        when (index) {
            // renderItem lambdas (arg0 is LazyItemScope)
            0 -> renderItem(p1 as LazyItemScope)
            1 -> renderItem(p1 as LazyItemScope)
            2 -> renderItem(p1 as LazyItemScope)
            3 -> renderItem(p1 as LazyItemScope)
            4 -> renderItem(p1 as LazyItemScope)
            5 -> renderItem(p1 as LazyItemScope)
            6 -> renderItem(p1 as LazyItemScope)
            7 -> renderItem(p1 as LazyItemScope)
            8 -> renderItem(p1 as LazyItemScope)
            11 -> renderItem(p1 as LazyItemScope)
            12 -> renderItem(p1 as LazyItemScope)
            17 -> renderItem(p1 as LazyItemScope)
            // renderButton lambdas (arg0 is RowScope)
            9 -> renderButton(p1 as RowScope)
            10 -> renderButton(p1 as RowScope)
            13 -> renderButton(p1 as RowScope)
            14 -> renderButton(p1 as RowScope)
            15 -> renderButton(p1 as RowScope)
            16 -> renderButton(p1 as RowScope)
            else -> renderItem(p1 as LazyItemScope)
        }
    }

    @Composable
    private fun renderItem(scope: LazyItemScope) {
        // Indices 2 and 5 show the same header text; 17 and any index without its own branch get a
        // 12dp spacer.
        when (index) {
            0 -> SectionHeader(text = "Popular Movies")
            1 -> SectionHeader(text = "Top Rated Movies")
            2 -> SectionHeader(text = "Recommended for You")
            3 -> SectionHeader(text = "Popular Series")
            4 -> SectionHeader(text = "Top Rated Series")
            5 -> SectionHeader(text = "Recommended for You")
            6 -> SpacerItem()
            7 -> ContentTypeLabel(text = "Movies")
            8 -> ContentTypeLabel(text = "Series")
            11 -> DividerItem()
            12 -> DividerItem()
            17 -> Spacer(modifier = Modifier.height(12.dp))
            else -> Spacer(modifier = Modifier.height(12.dp))
        }
    }

    @Composable
    private fun renderButton(scope: RowScope) {
        // Index 16 has no branch of its own, so it falls to the else case and shows Cancel, as 13
        // does.
        when (index) {
            // Clear is the only label here given a theme color; the others use Text's default
            // color.
            9 -> Text(text = "Clear", color = ThemeColors.clearActionColor)
            10 -> Text(text = "Close")
            13 -> Text(text = "Cancel")
            14 -> Text(text = "Close")
            15 -> Text(text = "Save")
            else -> Text(text = "Cancel")
        }
    }

    /**
     * Shared instances, one for each index from 0 to 18; what each shows comes from its index. For
     * example, SECTION_ITEM (16) renders a Cancel text and DEFAULT_ITEM (18) renders a 12dp
     * spacer.
     */
    companion object {
        @JvmField
        val POPULAR_MOVIES_ITEM = FlixScreenLambda(0)
        @JvmField
        val TOP_RATED_MOVIES_ITEM = FlixScreenLambda(1)
        @JvmField
        val RECOMMENDED_ITEM = FlixScreenLambda(2)
        @JvmField
        val POPULAR_SERIES_ITEM = FlixScreenLambda(3)
        @JvmField
        val TOP_RATED_SERIES_ITEM = FlixScreenLambda(4)
        @JvmField
        val RECOMMENDED_SERIES_ITEM = FlixScreenLambda(5)
        @JvmField
        val SPACER_ITEM = FlixScreenLambda(6)
        @JvmField
        val MOVIES_HEADER = FlixScreenLambda(7)
        @JvmField
        val SERIES_HEADER = FlixScreenLambda(8)
        @JvmField
        val CLEAR_BUTTON = FlixScreenLambda(9)
        @JvmField
        val CLOSE_BUTTON = FlixScreenLambda(10)
        @JvmField
        val DIVIDER_ITEM = FlixScreenLambda(11)
        @JvmField
        val PADDED_ITEM = FlixScreenLambda(12)
        @JvmField
        val CANCEL_BUTTON = FlixScreenLambda(13)
        @JvmField
        val CLOSE_BUTTON_ALT = FlixScreenLambda(14)
        @JvmField
        val SAVE_BUTTON = FlixScreenLambda(15)
        @JvmField
        val SECTION_ITEM = FlixScreenLambda(16)
        @JvmField
        val PADDING_ITEM = FlixScreenLambda(17)
        @JvmField
        val DEFAULT_ITEM = FlixScreenLambda(18)
    }
}
