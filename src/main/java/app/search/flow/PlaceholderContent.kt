/*
 * Composable that draws a 22 dp search icon tinted with the theme's muted text color; its null
 * content description marks it as decorative for accessibility services.
 */
package app.search.flow

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import theme.AppColors as ThemeColors

object PlaceholderContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = ThemeColors.mutedText,
        )
        return
    }
}
