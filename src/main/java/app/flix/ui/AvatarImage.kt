package app.flix.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

/** [items] (names) as a row of round avatars, each with the name's first letter. */
@Composable
fun AvatarImage(items: List<String>, modifier: Modifier) {
    LazyRow(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(items) { name ->
            Box(Modifier.size(48.dp).clip(CircleShape).background(AppColors.Surface), contentAlignment = Alignment.Center) {
                Text(name.take(1).uppercase(), color = AppColors.TextPrimary, fontSize = 18.sp)
            }
        }
    }
}
