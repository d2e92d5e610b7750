/*
 * Dialogs of the live TV home: a shared HomeDialog frame, the long-press menus for channels and
 * folders, the move, rename, create-folder and sort dialogs, and a channel's guide. The dialogs
 * open and close through MutableState holders the caller owns, such as menuOpen, moveTarget,
 * removeTarget and renameTarget. Actions run through view model, repository and preference calls,
 * or through HomeActionHandler, FolderActionCallback and HomeActionCallback with a kind number.
 * Most actions close their dialog right after running, either by calling onDone or by clearing
 * their holder.
 */
package app.ui.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.prefs.CustomFolder
import app.settings.ui.RenameButtonContent
import app.sorting.ChannelSortMode
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram
import com.brivetor.streamla.ui.screen.home.HomeViewModel
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import folders.FolderNode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A dialog of the live TV home: [title] over [content], closed by Close or Back. */
@Composable
internal fun HomeDialog(title: @Composable () -> Unit, onDismiss: () -> Unit, content: @Composable () -> Unit) {
    // Close is the only button. It runs onDismiss, and so do Back and a tap outside the dialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("Close") } },
        title = title,
        text = content,
    )
}

/**
 * The long-press menu of a channel: the first commit's [ChannelActions], and Move to folder, which
 * opens [moveTarget]; "Remove from" sets [removeTarget] (see [removeFromCategory]).
 */
@Composable
internal fun ChannelMenu(
    channel: Channel,
    viewModel: HomeViewModel,
    favourites: Set<String>,
    selectedCategory: State<String?>,
    menuOpen: MutableState<Boolean>,
    detailsTarget: MutableState<Channel?>,
    moveTarget: MutableState<Channel?>,
    removeTarget: MutableState<Channel?>,
) {
    // The label is the category's shown name, or its key when findCategory finds none. It is
    // rebuilt when the selected category changes.
    val categoryLabel = remember(selectedCategory.value) { mutableStateOf(selectedCategory.value?.let { viewModel.findCategory(it)?.name ?: it }) }
    // This value is remembered per channel, so a menu for another channel starts from that
    // channel's stream URL.
    val streamUrl = remember(channel) { mutableStateOf<String?>(channel.streamUrl) }
    HomeDialog({ Text(channel.name, fontWeight = FontWeight.Bold) }, { menuOpen.value = false }) {
        Column {
            ChannelActions(
                channel.id in favourites, selectedCategory, {}, channel, viewModel, streamUrl, LocalContext.current,
                menuOpen, removeTarget, categoryLabel, detailsTarget,
            )
            // This closes the menu and hands the channel to moveTarget.
            TextButton(onClick = { menuOpen.value = false; moveTarget.value = channel }) { MenuActionContent.moveToFolderMenuAction() }
        }
    }
}

/** "Remove from" the shown category: takes back a move of [channel] into it, else hides the channel. */
internal fun removeFromCategory(viewModel: HomeViewModel, channel: Channel) {
    // An override for the channel means it was moved into this category; clearing the override
    // with null takes the move back. Otherwise the channel is hidden.
    if (viewModel.appPreferences.channelFolderOverrides.value[channel.id] != null) {
        viewModel.channelRepository.setFolderOverride(channel.id, channel.groupTitle, null)
    } else {
        viewModel.appPreferences.hideChannel(channel.id)
    }
}

/** Moves [channel] into one of the playlist's categories (a folder override; its own category takes it back). */
@Composable
internal fun MoveChannelDialog(channel: Channel, folders: List<FolderNode>, viewModel: HomeViewModel, onDone: () -> Unit) {
    HomeDialog({
        Column {
            Text("Move to folder", fontWeight = FontWeight.Bold)
            Text(channel.name, style = MaterialTheme.typography.bodySmall, maxLines = 1)
        }
    }, onDone) {
        // The list is capped at 360 dp, so a long folder tree scrolls inside the dialog.
        LazyColumn(Modifier.heightIn(max = 360.dp)) {
            // Each entry sets the override from the channel's playlist group to that node's key,
            // then closes the dialog.
            items(categoriesOf(folders)) { node ->
                TextButton(onClick = {
                    viewModel.channelRepository.setFolderOverride(channel.id, channel.groupTitle, node.key)
                    onDone()
                }) { Text(node.name) }
            }
        }
    }
}

/** The playlist categories of [nodes] and of the custom folders in them, depth first. */
private fun categoriesOf(nodes: List<FolderNode>): List<FolderNode> =
    nodes.flatMap { if (it.isCustom) categoriesOf(it.subfolders) else listOf(it) + categoriesOf(it.subfolders) }

/**
 * The long-press menu of a folder: order, rename, move into a custom folder or out of one, hide and,
 * for a custom folder, delete; each runs the first commit's [HomeActionHandler] or [FolderActionCallback].
 */
@Composable
internal fun FolderMenu(
    node: FolderNode,
    nested: Boolean,
    customFolders: List<CustomFolder>,
    viewModel: HomeViewModel,
    renameTarget: MutableState<String?>,
    onDone: () -> Unit,
) {
    // picking switches the menu to a list of target folders; it is false again whenever the menu
    // re-enters composition.
    val picking = remember { mutableStateOf(false) }
    val selected = remember { mutableStateOf<String?>(node.key) }
    // run hands the node to HomeActionHandler with the given kind, then closes the menu.
    val run = { kind: Int -> HomeActionHandler(viewModel, kind)(node); onDone() }
    HomeDialog({ Text(node.name, fontWeight = FontWeight.Bold) }, onDone) {
        Column {
            if (picking.value) {
                // A folder can't go into itself.
                for (folder in customFolders.filter { it.key != node.key }) {
                    // The move goes through FolderActionCallback with the node's key, whether the
                    // node is custom, and the chosen target folder.
                    TextButton(onClick = { FolderActionCallback(1, node.isCustom, viewModel, node.key, folder, selected)(); onDone() }) { Text(folder.name) }
                }
                // Returning here leaves out the normal buttons while a target is being picked.
                return@Column
            }
            TextButton(onClick = { run(13) }) { MenuActionContent.moveToTopAction() }
            TextButton(onClick = { run(14) }) { MenuActionContent.moveToBottomAction() }
            TextButton(onClick = { renameTarget.value = node.key; onDone() }) { MenuActionContent.renameAction() }
            // Move to folder is offered only when some custom folder other than this node exists,
            // which matches the filter on the picking list.
            if (customFolders.any { it.key != node.key }) {
                TextButton(onClick = { picking.value = true }) { MenuActionContent.moveToFolderMenuAction() }
            }
            if (nested) {
                // Removing a folder from its folder hands HomeActionHandler the node's key rather
                // than the node.
                TextButton(onClick = { HomeActionHandler(viewModel, 7)(node.key); onDone() }) { MenuActionContent.removeFromFolderAction() }
            }
            TextButton(onClick = { run(0) }) { Text("Hide") }
            // Only a custom folder can be deleted.
            if (node.isCustom) TextButton(onClick = { run(8) }) { MenuActionContent.deleteFolderAction() }
        }
    }
}

/** Renames the folder [key] through the settings' rename button (a custom folder or a category's shown name). */
@Composable
internal fun RenameFolderDialog(key: String, name: String, renameTarget: MutableState<String?>) {
    val settings = hiltViewModel<SettingsViewModel>()
    // The field starts with the current name and resets when a different key is renamed.
    val input = remember(key) { mutableStateOf(name) }
    // Cancel and dismiss both clear renameTarget; the confirm button is RenameButtonContent's,
    // which gets the same holder.
    AlertDialog(
        onDismissRequest = { renameTarget.value = null },
        confirmButton = { RenameButtonContent(key, settings, input, renameTarget)() },
        dismissButton = { TextButton(onClick = { renameTarget.value = null }) { Text("Cancel") } },
        title = { MenuActionContent.renameFolderAction() },
        text = { OutlinedTextField(input.value, { input.value = it }, label = { Text("Folder name") }, singleLine = true) },
    )
}

/** Names a new custom folder; [HomeRecentsMenu] adds it once a name is typed. */
@Composable
internal fun CreateFolderDialog(viewModel: HomeViewModel, open: MutableState<Boolean>) {
    // The typed name survives recomposition while the dialog stays in composition.
    val name = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = { open.value = false },
        confirmButton = { HomeRecentsMenu(1, viewModel, name, open) { Text("Create") } },
        dismissButton = { TextButton(onClick = { open.value = false }) { Text("Cancel") } },
        title = { MenuActionContent.createFolderAction() },
        text = { OutlinedTextField(name.value, { name.value = it }, label = { Text("Folder name") }, singleLine = true) },
    )
}

/** The sort orders of the shown folder ([HomeActionHandler] kind 10), and the direction ([HomeActionCallback] kind 3). */
@Composable
internal fun SortDialog(viewModel: HomeViewModel, current: ChannelSortMode, onDone: () -> Unit) {
    HomeDialog({ Text("Sort channels", fontWeight = FontWeight.Bold) }, onDone) {
        Column {
            // There is one button per ChannelSortMode constant, and the current one gets a leading
            // mark. Names are shown lowercased with spaces and a capital first letter.
            for (mode in ChannelSortMode.entries) {
                TextButton(onClick = { HomeActionHandler(viewModel, 10)(mode); onDone() }) {
                    Text((if (mode == current) "\u2713 " else "") + mode.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() })
                }
            }
            TextButton(onClick = { HomeActionCallback(viewModel, 3)(); onDone() }) { Text("Reverse order") }
            // The extra line is shown only while a category is selected.
            if (viewModel.selectedCategory.value != null) MenuActionContent.appliesToFolderAction()
        }
    }
}

/**
 * A channel's programmes in the guide window; one of them opens its details. A past programme of a
 * catch-up channel, inside its archive window, offers Watch ([onWatch]).
 */
@Composable
internal fun ChannelGuideDialog(channel: Channel, programs: List<EpgProgram>, onWatch: (EpgProgram) -> Unit = {}, onDone: () -> Unit) {
    // open holds the programme whose details are shown. Null shows the list, and the value resets
    // when the channel changes.
    val open = remember(channel) { mutableStateOf<EpgProgram?>(null) }
    // The formatter is created once per dialog and uses the device's default locale.
    val time = remember { SimpleDateFormat("HH:mm", Locale.getDefault()) }
    val span = { p: EpgProgram -> time.format(Date(p.startTime)) + " \u2013 " + time.format(Date(p.endTime)) }
    val program = open.value
    // While details are open, Close or Back returns to the list instead of closing the dialog.
    HomeDialog({ Text(program?.title ?: channel.name, fontWeight = FontWeight.Bold) }, { if (program != null) open.value = null else onDone() }) {
        if (program != null) {
            Column {
                Text(channel.name + "  \u00b7  " + span(program), style = MaterialTheme.typography.bodySmall)
                program.category?.let { Text(it, style = MaterialTheme.typography.labelSmall) }
                Spacer(Modifier.height(8.dp))
                Text(program.description ?: "No description")
                val now = System.currentTimeMillis()
                // Watch needs catch-up, a start in the past, and a start no older than the window
                // (86 400 000 ms is one day). With 3 days, a programme that started 50 hours ago
                // qualifies and one that started 80 hours ago doesn't.
                if (channel.hasCatchup && program.startTime < now && program.startTime >= now - channel.catchupWindowDays * 86_400_000L) {
                    TextButton(onClick = { onWatch(program) }) { Text("Watch") }
                }
            }
        } else if (programs.isEmpty()) {
            Text("No programme information")
        } else {
            LazyColumn(Modifier.heightIn(max = 360.dp)) {
                // Each entry shows its time span and title, and a click opens its details in
                // place.
                items(programs) { p -> TextButton(onClick = { open.value = p }) { Text(span(p) + "  " + p.title) } }
            }
        }
    }
}
