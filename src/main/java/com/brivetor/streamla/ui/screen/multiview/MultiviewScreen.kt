/*
 * Draws the multiview screen from MultiviewViewModel's state flows and, while its busy flag is
 * set, a channel picker dialog over it. The grid gets the slot, error, focus and layout states
 * through ScreenContentLambda. The screen itself reads only the layout, to show the slot count.
 * The picker keeps one local state, the open folder, which FolderList sets and Back clears. It
 * walks from the searched folder list through custom folders into a category's channels, where
 * choosing one goes back to the view model.
 */
package com.brivetor.streamla.ui.screen.multiview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.m0_2
import androidx.lifecycle.viewModelScope
import app.player.MultiviewCallbackLambda
import app.player.MultiviewResetLambda
import app.screens.ScreenFrame
import app.ui.home.ScreenContentLambda
import com.brivetor.streamla.domain.model.Channel
import folders.FolderNode
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import theme.AppColors

/** Opens the multiview screen; the nav graph provides it to the live TV home. */
val LocalOpenMultiview = staticCompositionLocalOf<() -> Unit> { {} }

/**
 * The multiview screen ("multiview"): the slot grid (ScreenContentLambda branch 4) under a bar with
 * the layout's slot count and Change layout (the next of two, four and six slots). A slot's click
 * makes it the audible one; its Replace opens the channel picker for that slot.
 */
@Composable
fun MultiviewScreen(onBack: () -> Unit, viewModel: MultiviewViewModel = hiltViewModel()) {
    // These stay State objects rather than values because they are passed whole to
    // ScreenContentLambda below; only layout is read here.
    val slots = viewModel.slots.collectAsState()
    val errors = viewModel.errors.collectAsState()
    val focused = viewModel.focusedIndex.collectAsState()
    val layout = viewModel.layout.collectAsState()
    // Read by delegate, so a change of busy recomposes the screen and the picker appears or goes
    // away with it.
    val picking by viewModel.busy.collectAsState()
    val owner = LocalLifecycleOwner.current
    // The slots' players stop while the app is in the background and play again on return.
    DisposableEffect(owner, viewModel) { m0_2(owner, 18, viewModel).c(this) }
    // Keyed on the view model, so the same action survives recompositions and is rebuilt only for
    // another view model.
    val changeLayout = remember(viewModel) { MultiviewResetLambda(1, viewModel) }
    // collectAsState returns the same State object on each recomposition, so the grid can be built
    // once per view model.
    val grid = remember(viewModel) { ScreenContentLambda(slots, errors, focused, viewModel, layout, 4) }
    ScreenFrame("Multiview", onBack) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Ordinal 0 shows "2" and ordinal 1 shows "4"; any later ordinal falls to "6", so a
            // layout at ordinal 2 reads "6".
            val count = when (layout.value.ordinal) {
                0 -> "2"
                1 -> "4"
                else -> "6"
            }
            Text(count, color = AppColors.accent, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelLarge)
            IconButton(onClick = { changeLayout() }) { Icon(Icons.Filled.GridView, "Change layout") }
        }
        // Branch 4 draws outside a lazy list, so it is given no LazyItemScope.
        grid(Unit)
    }
    // Composed after ScreenFrame and only while busy is true, so when busy turns false the dialog
    // goes and its open folder is forgotten.
    if (picking) ChannelPicker(viewModel)
}

/**
 * The channel picker of a slot: the live folders matching the search text; a category lists its
 * channels and one of them plays in the slot. Cancel leaves the slot as it was.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun ChannelPicker(viewModel: MultiviewViewModel) {
    // The top level shows the search text taken from urls and the folder list taken from uiState.
    val query by viewModel.urls.collectAsState()
    val folders = viewModel.uiState.collectAsState().value as List<FolderNode>
    // Null means the top level. Unkeyed remember keeps the open folder across recompositions only
    // while the dialog stays composed.
    val open: MutableState<FolderNode?> = remember { mutableStateOf(null) }
    val cancel = remember(viewModel) { MultiviewResetLambda(0, viewModel) }
    val search = remember(viewModel) { MultiviewCallbackLambda(0, viewModel) }
    val pick = remember(viewModel) { MultiviewCallbackLambda(1, viewModel) }
    // Read once, so the title, body and dismiss button all describe the same folder in one
    // composition.
    val folder = open.value
    AlertDialog(
        onDismissRequest = { cancel() },
        title = { Text(folder?.name ?: "Choose a channel") },
        text = {
            Column {
                if (folder == null) {
                    // The field shows query, so typed text appears only once the view model
                    // updates urls after search.
                    OutlinedTextField(query, { search(it) }, label = { Text("Search") }, singleLine = true)
                    FolderList(folders, open)
                } else if (folder.isCustom) {
                    FolderList(folder.subfolders, open)
                } else {
                    // Shared in the view model's scope, as its other lists are, while the category is open.
                    val channels by remember(folder.key) {
                        // Keyed on folder.key, so each category gets its own flow. emptyList shows
                        // no channels until the repository's first emission, and
                        // WhileSubscribed(5000) keeps the upstream for five seconds after
                        // collection stops.
                        viewModel.channelRepository.observeLiveChannelsInCategory(folder.key)
                            .stateIn(viewModel.viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList<Channel>())
                    }.collectAsState()
                    // Capped at 360 dp so a long category scrolls inside the dialog instead of
                    // stretching it.
                    LazyColumn(Modifier.heightIn(max = 360.dp)) {
                        // A tap hands the channel to pick; the dialog goes away only once busy
                        // turns false.
                        items(channels, key = { it.id }) { channel -> TextButton(onClick = { pick(channel) }) { Text(channel.name) } }
                    }
                }
            }
        },
        confirmButton = {},
        dismissButton = {
            if (folder == null) TextButton(onClick = { cancel() }) { Text("Cancel") }
            else TextButton(onClick = { open.value = null }) { Text("Back") }
        },
    )
}

/** The folders to open in the picker, a category with its channel count. */
@Composable
private fun FolderList(folders: List<FolderNode>, open: MutableState<FolderNode?>) {
    // The same 360 dp cap as the channel list. A tap only sets open, which recomposes the picker
    // into that folder.
    LazyColumn(Modifier.heightIn(max = 360.dp)) {
        items(folders, key = { it.key }) { node ->
            TextButton(onClick = { open.value = node }) { Text(if (node.isCustom) node.name else node.name + " (" + node.count + ")") }
        }
    }
}
