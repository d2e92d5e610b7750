/*
 * Stateless pieces of the Flix list: a label for each row, a larger label for the movies or series
 * part, a fixed gap and a divider. All of them take their colours from AppColors.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.AppColors

/**
 * Header above one row of the Flix list ("Popular Movies", "Recommended for You").
 */
@Composable
fun SectionHeader(text: String) {
    // titleMedium with SemiBold sits one step below ContentTypeLabel, so row headers read as parts
    // of the type they follow.
    Text(
        text,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.SemiBold,
        color = AppColors.TextPrimary,
    )
}

/**
 * Larger label that opens the movies or the series part of the list.
 */
@Composable
fun ContentTypeLabel(text: String) {
    Text(
        text,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        style = MaterialTheme.typography.titleLarge,
        fontWeight = FontWeight.Bold,
        color = AppColors.TextPrimary,
    )
}

/** Fixed vertical gap between two parts of the list. */
@Composable
fun SpacerItem() {
    Spacer(Modifier.height(24.dp))
}

/** Thin line between two parts of the list. */
@Composable
fun DividerItem() {
    // The 16dp side inset matches the horizontal padding of both labels, so the line starts and
    // ends in line with the text.
    HorizontalDivider(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), color = AppColors.Outline)
}
