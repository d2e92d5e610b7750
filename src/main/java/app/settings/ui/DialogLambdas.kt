/*
 * Collects reusable lambdas for the settings screens: composable titles and messages for dialogs,
 * styled with the app's colour set; key selectors that take an index and an item; and small (Int,
 * Int) -> Int transforms. The transforms have the same shape as the lambda moveChannel receives in
 * channelPositionAction. The composables hold no state, so each can be passed anywhere a
 * `@Composable () -> Unit` slot is expected.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.brivetor.streamla.domain.model.Channel
import java.io.File
import theme.AppColors.Accent
import theme.AppColors.Destructive
import theme.AppColors.TextPrimary
import theme.AppColors.TextSecondary
import theme.AppColors.TextTertiary

/**
 * Ignores the index, so the key depends only on ch.id and two channels with equal ids give equal
 * keys.
 */
internal val channelIdSelector: (Int, Channel) -> String = { _, ch -> ch.id }

/**
 * Ignores the index and prefixes the name, e.g. "News" becomes "flix-News".
 */
internal val flixCategoryPrefix: (Int, String) -> String = { _, name -> "flix-$name" }

internal val renameDialog: @Composable () -> Unit = {
    Text("Rename", fontWeight = FontWeight.Bold)
}

/**
 * Stacks a bold title above a one-line hint that lists the remote-control keys used while
 * reordering.
 */
internal val reorderDialog: @Composable () -> Unit = {
    Column {
        Text("Reorder", color = TextPrimary, fontWeight = FontWeight.Bold)
        // Uses the tertiary colour and the labelSmall style so the hint reads as secondary to the
        // title above it.
        Text(
            "Up/Down to move  ·  Left/Right to the end  ·  OK to finish",
            color = TextTertiary,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

internal val moveToTopDialog: @Composable () -> Unit = {
    Text("Move to top", color = TextPrimary)
}

internal val moveToBottomDialog: @Composable () -> Unit = {
    Text("Move to bottom", color = TextPrimary)
}

/**
 * The Accent colour sets this harmless action apart from the Destructive-coloured hide entry
 * below.
 */
internal val renameCategoryDialog: @Composable () -> Unit = {
    Text("Rename", color = Accent)
}

internal val hideCategoryDialog: @Composable () -> Unit = {
    Text("Hide category", color = Destructive)
}

internal val renameItemDialog: @Composable () -> Unit = { Text("Rename", fontWeight = FontWeight.Bold) }

internal val createFolderDialog: @Composable () -> Unit = {
    Text("Create Folder", fontWeight = FontWeight.Bold)
}

/**
 * Draws nothing, for slots that need a composable but should stay empty.
 */
internal val emptyContent: @Composable () -> Unit = {}

internal val moveToFolderDialog: @Composable () -> Unit = {
    Text("Move to Folder", fontWeight = FontWeight.Bold)
}

internal val restoreBackupDialog: @Composable () -> Unit = { Text("Restore this backup?") }

internal val xtreamLoginDialog: @Composable () -> Unit = {
    Text("Xtream Codes Login")
}

internal val epgUrlDialog: @Composable () -> Unit = {
    Text("EPG URL")
}

internal val clearCacheDialog: @Composable () -> Unit = {
    Text("Clear Cache", fontWeight = FontWeight.Bold)
}

/**
 * The "\n\n" puts a blank line between what is removed and what is kept.
 */
internal val clearCacheMessage: @Composable () -> Unit = {
    Text(
        "This will remove cached images, thumbnails, and temporary files.\n\n" +
            "Your settings, playlists, and watch history will not be affected.",
        color = TextSecondary,
    )
}

internal val clearAllDataDialog: @Composable () -> Unit = {
    Text("Clear All Data", color = Destructive, fontWeight = FontWeight.Bold)
}

/**
 * The bullet list is built by string concatenation, with blank lines around it; the text ends by
 * saying that the app restarts.
 */
internal val clearAllDataMessage: @Composable () -> Unit = {
    Text(
        "This will permanently delete ALL app data and reset to factory defaults:\n\n" +
            "• All playlists and channels\n" +
            "• Watch history and continue watching\n" +
            "• My List\n" +
            "• Category order, renames, and hidden state\n" +
            "• All settings and preferences\n" +
            "• Cached images and metadata\n\n" +
            "The app will restart after clearing.",
        color = TextSecondary,
    )
}

/**
 * Wraps RemoteControlHelp so that it fits a plain composable-lambda slot.
 */
internal val sharedContent: @Composable () -> Unit = {
    RemoteControlHelp()
}

internal val disclaimerDialog: @Composable () -> Unit = {
    Text(
        "AlgoPlay is a media player. It does not provide, host or sell any channels, streams or content. Only play content you have the right to watch.",
        color = TextSecondary,
        style = MaterialTheme.typography.bodyMedium,
    )
}

internal val playlistNameDialog: @Composable () -> Unit = {
    Text("Playlist Name")
}

internal val genericDialog: @Composable () -> Unit = {
    Text("Import from URL")
}

/**
 * Ignores the index and returns the file's absolute path as the key.
 */
internal val absolutePathMapper: (Int, File) -> String = { _, f -> f.absolutePath }
/**
 * Returns the first argument plus one, e.g. (3, 7) gives 4.
 */
internal val increaseIndex: (Int, Int) -> Int = { i, _ -> i + 1 }
/**
 * Returns the second argument unchanged, e.g. (3, 7) gives 7.
 */
internal val selectSecond: (Int, Int) -> Int = { _, b -> b }
/**
 * Returns 0 for any input.
 */
internal val zeroIndex: (Int, Int) -> Int = { _, _ -> 0 }
/**
 * Returns the first argument minus one, e.g. (3, 7) gives 2, and (0, 7) gives -1.
 */
internal val decreaseIndex: (Int, Int) -> Int = { i, _ -> i - 1 }
/**
 * Computes the same result as increaseIndex.
 */
internal val increaseIndexAlt: (Int, Int) -> Int = { i, _ -> i + 1 }
/**
 * Computes the same result as selectSecond.
 */
internal val selectSecondAlt: (Int, Int) -> Int = { _, b -> b }
