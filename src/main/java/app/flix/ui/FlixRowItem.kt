/*
 * Renders one list row chosen by an integer type and defines the focusable create-folder row used
 * for types other than 0, 1 and 2. Every branch is wired to the same callback.
 */
package app.flix.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.AppColors as ThemeColors

@Composable
fun LazyItemScope.FlixRowItem(type: Int, kind: () -> Unit) {
    // Types 0 and 2 share the retryable error message, and type 1 is the Continue Watching header
    // with a Clear all action. Any other value shows the create-folder button, and kind serves as
    // the action in each case.
    when (type) {
        0, 2 -> ErrorMessage(message = "Couldn't reach TMDb — Trending is unavailable right now.", onRetry = kind)
        1 -> SectionHeader("Continue Watching", "Clear all", kind)
        else -> CreateFolderButton(onCreate = kind)
    }
}

@Composable
private fun CreateFolderButton(onCreate: () -> Unit) {
    // This flag is set from onFocusChanged and drives both the background tint and focusBorder.
    val (isDark, setDark) = remember { mutableStateOf(false) }
    val backgroundColor = if (isDark) ThemeColors.focusedSurface else Color.Transparent
    // Clip comes before the later modifiers, so the background is drawn inside the rounded shape.
    // Padding is applied last, so the background and border span the padded area around the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .focusClickable(onClick = onCreate, onFocusChanged = { setDark(it) })
            .background(backgroundColor, RoundedCornerShape(6.dp))
            .focusBorder(isDark, RoundedCornerShape(6.dp))
            .padding(horizontal = 10.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A bold accent plus sign is followed by 8 dp of space and the smaller label.
        Text(
            text = "+",
            color = ThemeColors.accent,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = "Create Folder",
            color = ThemeColors.accent,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
