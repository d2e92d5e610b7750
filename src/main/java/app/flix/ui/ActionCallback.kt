/*
 * Runs one of several UI actions as a plain no-argument callback, picking the action by kind and
 * casting target and payload to whatever that action expects. Kinds 0 to 15 each have their own
 * branch, and any other kind runs the payload only after a time check. Nothing checks that target
 * and payload match the kind, so a mismatch shows up as a ClassCastException when the callback is
 * invoked, not when it is built.
 */
package app.flix.ui

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.di.CrashReport
import app.di.CrashReporter
import app.di.CredentialMasker
import folders.FolderNode as CategoryGroup
import app.player2.BrowseEntry
import app.player2.setPanelVisible
import app.settings.ui.SettingsSection as SettingsAction
import app.settings.ui.SettingsActionRunner
import app.settings.ui.sourceTextMapper
import app.settings.ui.SuccessState
import app.sync.ImportState
import app.sync.PlaylistRefreshJob
import app.sync.RefreshProgress
import app.sync.Running
import app.sync.SyncType
import app.update.NeedsPermission as SelectedAction
import app.ui.input.Timestamped
import com.brivetor.streamla.domain.model.Category
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.Playlist
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import kotlinx.coroutines.launch

class ActionCallback(
    private val target: Any?,
    private val kind: Int,
    private val payload: Any?,
) : () -> Unit {
    /**
     * The casts to function types below are unchecked, so a wrong lambda shape fails only when
     * that lambda is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> (target as (Any?) -> Unit).invoke((payload as SeriesEpisode).channel)
            1 -> {
                val folderCallback = target as (String, String) -> Unit
                folderCallback("__folder__", (payload as CategoryGroup).name)
            }
            2 -> {
                val viewModel = target as PlayerViewModel
                viewModel.playerManager.selectSubtitleTrack(-1)
                setPanelVisible(payload as MutableState<Boolean>, false)
            }
            3 -> (target as PlayerViewModel).onBrowseEntryClicked(payload as BrowseEntry)
            4 -> (target as PlayerViewModel).playChannel(payload as Channel)
            5 -> {
                val channel = payload as Channel
                // FLAG_ACTIVITY_NEW_TASK lets the intent start from a Context that is not an
                // Activity.
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(Uri.parse(channel.streamUrl), "video/*")
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // Any exception, such as no app accepting the stream, is swallowed, so the tap has
                // no visible effect.
                try {
                    (target as Context).startActivity(Intent.createChooser(intent, "Open with..."))
                } catch (_: Exception) {}
            }
            // The overlays are hidden and the player manager released before the payload callback
            // runs, so that callback runs after playback has stopped.
            6 -> (target as PlayerViewModel).let {
                it.recordWatchEnd()
                it.hideOverlays()
                it.cancelChannelNumber()
                it.hideChannelSwitcher()
                it.playerManager.release()
                (payload as () -> Unit).invoke()
            }
            // Only the category names are passed on, in the same order as the list.
            7 -> (target as (List<String>) -> Unit).invoke((payload as List<Category>).map { it.name })
            8 -> (target as (Any?) -> Unit).invoke((payload as SelectedAction).release)
            9 -> (target as (Any?) -> Unit).invoke(payload)
            10 -> (target as (SettingsAction) -> Unit).invoke(payload as SettingsAction)
            11 -> {
                val viewModel = target as SettingsViewModel
                val playlistId = (payload as Playlist).id
                // If the id is no longer in the view model's playlists, "Playlist" is used as the
                // name.
                val playlistName = viewModel.playlists.value.firstOrNull { it.id == playlistId }?.name ?: "Playlist"
                val sync = viewModel.playlistSync
                // A new object for each tap, stored as importToken so the launched job is tied to
                // this run.
                val token = Any()
                // Only one playlist refresh may run at a time.
                val started = synchronized(sync) {
                    // The check and the write share one lock on sync, so two calls at once cannot
                    // both see a state that is not Running and both start a refresh.
                    if (sync.state.value !is Running) {
                        sync.importToken = token
                        // The state is written through the backing _state, and progress starts at
                        // DOWNLOADING.
                        sync._state.value = Running(playlistName, SyncType.REFRESH, RefreshProgress(ImportState.DOWNLOADING))
                        true
                    } else {
                        false
                    }
                }
                if (!started) {
                    // When a refresh is already running, the only effect is this message in
                    // backupState; no job is launched.
                    viewModel.backupState.value = SuccessState("A playlist is already refreshing")
                    return
                }
                // Launched outside the lock on the sync object's scope; the job gets the same id,
                // name and token that were set above.
                sync.scope.launch(block = PlaylistRefreshJob(sync, playlistId, playlistName, token, null))
            }
            12 -> {
                val stateHolder = payload as MutableState<Playlist?>
                // target may be null, and a null is stored into the state as it is.
                stateHolder.value = target as Playlist?
            }
            13 -> (target as (SettingsActionRunner) -> Unit).invoke(SettingsActionRunner(payload as SettingsViewModel, 7))
            14 -> {
                val context = target as Context
                val logs = (payload as State<List<Any?>>).value
                // Each report is mapped to text, and the reports are joined with a blank-line
                // dashed separator.
                val joined = logs.joinToString("\n\n----\n\n") { sourceTextMapper(it as CrashReport).toString() }
                // Four regex passes run in a chain, each working on the output of the one before,
                // to mask URL user info, query passwords, stream path tokens and addresses.
                val withoutUserInfo = CrashReporter.urlCredentialsPattern.replace(joined, CredentialMasker.maskUserInfo)
                val withoutPasswords = CrashReporter.queryCredentialsPattern.replace(withoutUserInfo, CredentialMasker.maskPassword)
                val withoutTokens = CrashReporter.streamPathPattern.replace(withoutPasswords, CredentialMasker.maskToken)
                // The text is cut to at most 100,000 characters after masking, so the cut never
                // exposes text from before masking.
                val text = CrashReporter.streamUrlPattern.replace(withoutTokens, CredentialMasker.maskAddress).take(100000)
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                clipboard?.setPrimaryClip(ClipData.newPlainText("AlgoPlay crash log", text))
                // From API 33 the system shows its own copy confirmation, so the toast appears
                // only on older versions and only when a clipboard was found.
                if (clipboard != null && Build.VERSION.SDK_INT < 33) {
                    Toast.makeText(context, "Copied to the clipboard", Toast.LENGTH_SHORT).show()
                }
                val intent = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, "AlgoPlay 2.10.366 crash log")
                    .putExtra(Intent.EXTRA_TEXT, text)
                try {
                    // Only ActivityNotFoundException is caught, so any other failure to start the
                    // chooser still propagates.
                    context.startActivity(Intent.createChooser(intent, "Share crash log").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } catch (_: ActivityNotFoundException) {
                }
            }
            // The state is read when the callback is invoked, not when it is built.
            15 -> (target as (Boolean) -> Unit).invoke((payload as State<Boolean>).value)
            else -> {
                // Ignore the action until 350 ms have passed since the timestamp.
                if (System.currentTimeMillis() - (target as Timestamped).timestamp > 350L) {
                    (payload as () -> Unit).invoke()
                }
            }
        }
    }
}
