/*
 * Packs many zero-argument UI callbacks into one class: each ScreenAction holds four untyped
 * arguments and a kind number, and invoke() picks a branch by kind and casts the arguments to
 * whatever that branch needs. Branches update Compose state holders, call view model or preference
 * methods, invoke passed-in callbacks, launch view model coroutines or start an Android activity.
 * Nothing is checked at construction, so a kind paired with arguments of the wrong types fails
 * with a ClassCastException only when invoke() runs. Kind 0 alone has a typed secondary
 * constructor.
 */
package app.actions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.country.ChannelListVersion
import app.download.ui.RemoveDownloadContinuation
import app.flix.ui.SeriesFolder
import app.picker.PickerEvent
import app.profiles.FormResetAction
import app.settings.ui.PlaylistImportJob
import com.brivetor.streamla.data.db.entity.DownloadEntity
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.ui.screen.downloads.DownloadsViewModel
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import com.brivetor.streamla.ui.screen.home.HomeViewModel
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

/**
 * The meaning of arg1 to arg4 depends entirely on kind. Extending Lambda with arity 0 and
 * Function0 lets an instance be passed anywhere a () -> Unit is expected.
 */
class ScreenAction(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val kind: Int,
) : Lambda<Unit>(0), Function0<Unit> {

    /**
     * The parameter order differs from the stored order: the loader is the second parameter but is
     * stored as arg3, and the second number is stored as arg2, matching the casts in branch 0.
     */
    constructor(arg1: Number, arg3: PosterLoader, arg2: Number, arg4: PosterFetcher) : this(arg1, arg2, arg3, arg4, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                // The keys are compared with equals, so a boxed Int 1 and a Long 1 count as
                // different and trigger a reload. When both keys match the current ones, nothing
                // changes.
                val loader = arg3 as PosterLoader
                val newKey = arg1
                val newSubKey = arg2
                if (newKey != loader.key || newSubKey != loader.subKey) {
                    val fetcher = arg4 as PosterFetcher
                    loader.key = newKey
                    loader.subKey = newSubKey
                    // The new load takes the loader's current cover and the new keys. The flags
                    // then mark the loader active and pending but not yet loading.
                    loader.loader = PosterLoad(fetcher, loader.cover, newKey, newSubKey, null)
                    loader.state.active.value = true
                    loader.loading = false
                    loader.pending = true
                }
            }

            1 -> {
                // The fields set below are restored in finally blocks in the reverse order of
                // setting, so the earlier values come back even if the call throws.
                val composer = arg1 as L.r_2
                val writer = composer.L_3
                val changeList = arg2 as M.a_2
                val reader = arg3 as L.P0_2
                val previousChangeList = writer.b
                try {
                    writer.b = changeList
                    // reader and per-group overrides are swapped out for the call and restored afterwards
                    val previousReader = composer.F
                    val previousCountOverrides = composer.n
                    val previousProviderUpdates = composer.u
                    composer.n = null
                    composer.u = null
                    try {
                        composer.F = reader
                        val previousImplicitRootStart = writer.e
                        try {
                            writer.e = false
                            // the reference must be present
                            arg4 as L.e0_2
                            L.r_2.b(composer, null, null)
                        } finally {
                            writer.e = previousImplicitRootStart
                        }
                    } finally {
                        composer.F = previousReader
                        composer.n = previousCountOverrides
                        composer.u = previousProviderUpdates
                    }
                } finally {
                    writer.b = previousChangeList
                }
            }

            2 -> {
                (arg1 as N0.q_2).g(arg2 as () -> Unit, arg3 as N0.o_2, arg4 as K0.l_2)
            }

            3 -> {
                val items = (arg3 as State<List<DownloadEntity>>).value
                val item = arg1 as DownloadEntity
                val idx = items.indexOf(item)
                val pendingId = arg4 as MutableState<String>
                // The selection moves to the next item, else to the previous one. With [A, B, C],
                // removing B selects C and removing C selects B. With only [A], both lookups are
                // null, so "change_location" is used. An item missing from the list gives index
                // -1, so the first item is picked.
                val next = items.getOrNull(idx + 1) ?: items.getOrNull(idx - 1)
                pendingId.value = next?.mediaId ?: "change_location"
                val dvm = arg2 as DownloadsViewModel
                val mediaId = item.mediaId
                // Removal runs asynchronously in the view model scope, after the new selection is
                // already set.
                dvm.viewModelScope.launch(block = RemoveDownloadContinuation(dvm, mediaId, null))
            }

            4 -> {
                val key = arg2 as String
                val nameState = arg3 as MutableState<String>
                // A blank name is still saved, as an empty string after trimming. The state in
                // arg4 is cleared in every case.
                nameState.value.trim()
                    .let { value -> (arg1 as FlixViewModel).appPreferences.setCustomCategoryName(key, value) }
                (arg4 as MutableState<String?>).value = null
            }

            5 -> {
                (arg2 as MutableState<String?>).value = null
                val folder = arg1 as SeriesFolder
                (arg3 as MutableState<String>).value = "series:" + folder.name
                (arg4 as MutableState<String?>).value = folder.name
            }

            6 -> {
                (arg4 as MutableState<String?>).value = arg1 as String
                (arg2 as (ChannelListVersion) -> Unit).invoke(arg3 as ChannelListVersion)
            }

            7 -> {
                val uri = Uri.parse((arg1 as Channel).streamUrl)
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(uri, "video/*")
                val playerPackage = arg3 as State<String?>
                // With a package set, the intent is limited to that app and started directly.
                // Without one, the system chooser is shown.
                if (playerPackage.value != null) {
                    intent.setPackage(playerPackage.value)
                }
                try {
                    if (playerPackage.value != null) {
                        (arg2 as Context).startActivity(intent)
                    } else {
                        (arg2 as Context).startActivity(Intent.createChooser(intent, "Open with..."))
                    }
                } catch (ex: ActivityNotFoundException) {
                    // Only a missing activity is caught. arg4 is cleared after a successful start
                    // or this toast, but any other exception skips the clearing.
                    Toast.makeText(
                        arg2 as Context,
                        "Player not found. Check Settings > External Player.",
                        Toast.LENGTH_SHORT,
                    ).show()
                }
                (arg4 as MutableState<String?>).value = null
            }

            8 -> {
                val channel = arg2 as Channel
                (arg1 as (Channel) -> Unit).invoke(channel)
                val viewModel = arg3 as HomeViewModel
                val channelId = channel.id
                viewModel.appPreferences.hideChannel(channelId)
                (arg4 as MutableState<String?>).value = null
            }

            9 -> {
                val key = arg1 as String
                // Keys such as "__custom_3" rename a user-created folder. Any other key, such as
                // "Sports", stores a rename for a live TV folder. Both paths save the trimmed
                // text.
                if (key.startsWith("__custom_")) {
                    val nameState = arg3 as MutableState<String>
                    nameState.value.trim()
                        .let { name -> (arg2 as HomeViewModel).appPreferences.renameCustomFolder(key, name) }
                } else {
                    val nameState = arg3 as MutableState<String>
                    nameState.value.trim()
                        .let { label -> (arg2 as HomeViewModel).appPreferences.setLiveTvFolderRename(key, label) }
                }
                (arg4 as MutableState<String?>).value = null
            }

            10 -> {
                val showResetDialog = arg2 as MutableState<Boolean>
                // An open reset dialog takes priority: the tap only closes it and increments the
                // attempt counter. Otherwise, when arg4 is true, the tap does nothing.
                if (showResetDialog.value) {
                    showResetDialog.value = false
                    val resetAttempts = arg3 as MutableState<Int>
                    resetAttempts.value = resetAttempts.value + 1
                } else if (!(arg4 as State<Boolean>).value) {
                    val vm = arg1 as PlayerViewModel
                    val controlsVisible = vm.controlsVisibleFlow
                    // Visible controls are hidden directly. Otherwise the view model handles the
                    // tap.
                    if (controlsVisible.value) {
                        controlsVisible.value = false
                    } else {
                        vm.onScreenTapped()
                    }
                }
            }

            11 -> {
                val resetStarted = arg2 as MutableState<Boolean>
                // The started flag is set before the callback is invoked. The same name and flag
                // states are handed to FormResetAction, with arg4 and kind 0.
                resetStarted.value = true
                val onReset = arg1 as (String, FormResetAction) -> Unit
                val nameState = arg3 as MutableState<String>
                onReset.invoke(
                    nameState.value,
                    FormResetAction(arg4 as MutableState<Any?>, nameState, resetStarted, 0),
                )
            }

            12 -> {
                val file = arg1 as File
                // A directory becomes the new current path and arg4 is cleared. A plain file is
                // passed to the callback.
                if (file.isDirectory) {
                    (arg3 as MutableState<String?>).value = file.absolutePath
                    (arg4 as MutableState<String?>).value = null
                } else {
                    (arg2 as (File) -> Unit).invoke(file)
                }
            }

            13 -> {
                when (val event = arg1 as PickerEvent) {
                    // Back, Close and Cancel share the arg2 callback, Pick forwards its value to
                    // arg3 and Done calls arg4.
                    PickerEvent.Back,
                    PickerEvent.Close,
                    is PickerEvent.Cancel,
                    -> (arg2 as () -> Unit).invoke()

                    is PickerEvent.Pick -> (arg3 as (Any?) -> Unit).invoke(event.value)

                    is PickerEvent.Done -> (arg4 as () -> Unit).invoke()

                    // These events are deliberately ignored.
                    PickerEvent.Idle,
                    is PickerEvent.Other,
                    PickerEvent.Pending,
                    -> Unit
                }
            }

            14 -> {
                // The import job is started only when a URI was picked. In both cases the flag in
                // arg4 is set to false and the name field is emptied.
                val pickedUri = (arg1 as State<Uri?>).value
                if (pickedUri != null) {
                    val vm = arg2 as SettingsViewModel
                    // The trimmed name is read before the field is reset to "".
                    val typedName = (arg3 as MutableState<String>).value.trim()
                    vm.launchGlobalAction(
                        PlaylistImportJob(vm, typedName, pickedUri, null),
                    )
                }
                (arg4 as MutableState<Boolean>).value = false
                (arg3 as MutableState<String>).value = ""
            }

            else -> {
                (arg1 as MutableState<Boolean>).value = false
                (arg2 as MutableState<String>).value = ""
                (arg3 as MutableState<String>).value = ""
                (arg4 as MutableState<String>).value = ""
            }
        }
    }
}
