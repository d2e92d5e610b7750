/*
 * Lays out home sections as a clickable title over a horizontally scrolling row. The full and
 * compact forms share one private layout and differ only in title style and spacing.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppColors

/**
 * Titled horizontal row of a Flix home section; a click on the title opens the whole section.
 */
@Composable
fun <T> ContentSection(items: List<T>, title: String, onClick: () -> Unit, itemContent: @Composable (T) -> Unit) {
    SectionRow(items, title, onClick, MaterialTheme.typography.titleMedium, 12.dp, itemContent)
}

/** The compact form of [ContentSection]: smaller title, tighter spacing. */
@Composable
fun <T> CompactContentSection(items: List<T>, title: String, onClick: () -> Unit, itemContent: @Composable (T) -> Unit) {
    SectionRow(items, title, onClick, MaterialTheme.typography.bodyLarge, 8.dp, itemContent)
}

/**
 * spacing is used three ways: half of it above and below the column, half around the title, and
 * all of it between items. With 12 dp the title sits 12 dp below the section's top.
 */
@Composable
private fun <T> SectionRow(
    items: List<T>,
    title: String,
    onClick: () -> Unit,
    titleStyle: TextStyle,
    spacing: Dp,
    itemContent: @Composable (T) -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(vertical = spacing / 2)) {
        // clickable comes before padding, so the padded area around the title is part of the click
        // target.
        Text(
            title,
            modifier = Modifier.clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = spacing / 2),
            style = titleStyle,
            fontWeight = FontWeight.SemiBold,
            color = AppColors.TextPrimary,
        )
        // The 16 dp content padding lines the first item up with the title's 16 dp inset, while
        // items still scroll out to the edges.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(spacing),
        ) {
            // No keys are given, so items are tracked by their position in the list.
            items(items) { itemContent(it) }
        }
    }
}
