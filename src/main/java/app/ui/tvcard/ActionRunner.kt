/*
 * Packs many small no-argument callbacks into one class, where the integer kind picks the branch
 * and decides how holder, owner and callback are cast. invoke handles kinds 0 and 1 itself and
 * returns their result; every other kind goes through runAction and yields Unit. The branches
 * launch view-model tasks, flip Compose MutableState flags, choose audio and subtitle tracks, move
 * up a folder and run two layout steps. A caller must pair each kind with values of exactly the
 * types that branch casts to, or firing the callback throws ClassCastException.
 */
package app.ui.tvcard

import address.AddressEntry
import android.content.Context
import android.os.Build
import android.os.Looper
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.media3.common.TrackSelectionOverride
import catalog.CatalogSource
import com.brivetor.streamla.domain.model.CatalogItem
import com.brivetor.streamla.domain.model.Category
import com.brivetor.streamla.domain.model.Playlist
import com.brivetor.streamla.domain.model.WatchHistory
import com.brivetor.streamla.domain.model.WatchProgress
import com.brivetor.streamla.player.PlayerManager
import com.brivetor.streamla.ui.screen.flix.FlixDownloadViewModel
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import editor.EditorState
import flix.ChannelHistoryTask
import flix.DownloadEpisodeTask
import flix.DownloadItemTask
import flix.EpisodeEntry
import flix.FlixOption
import flix.FlixTab
import flix.TabTask
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import menu.MenuOption
import playback.AudioTrack
import playback.PlaybackTask
import app.player.state.SubtitleTrack
import r0.N_2
import r0.S_2
import app.sync.ResumePoint
import s0.f1_2
import s0.s0_2
import settings.PlaylistTask
import z.W_2

/**
 * The three untyped fields carry different objects per kind, so their names only loosely fit; for
 * example, kind 7 reads the lambda from holder and the WatchHistory from owner.
 */
@Suppress("UNCHECKED_CAST")
class ActionRunner(val holder: Any?, val owner: Any?, val callback: Any?, val kind: Int) : Lambda<Any?>(0), () -> Any? {

    /**
     * Takes owner first and holder second, then reorders them so each value lands in the field of
     * the same name.
     */
    constructor(owner: Any?, holder: State<*>, callback: MutableState<*>, kind: Int) : this(holder as Any?, owner, callback as Any?, kind)

    /**
     * Kinds 0 and 1 produce a value and never reach runAction; runAction itself has no branches
     * for them.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val content = (holder as State<*>).value as i_2
                val gridState = owner as I_2
                val slots = W_2(gridState.c.e.value as P2.d_2, content)
                // content is read from the State once and shared by both the slot object and o_2,
                // so the two see the same value.
                return o_2(gridState, content, callback as c_2, slots)
            }
            1 -> {
                val node = holder as A.o_2
                // The result is null when t0 finds no rectangle.
                val rect = A.o_2.t0(node, owner as p0.t_2, callback as () -> c0.d_2?)
                val result: c0.d_2?
                if (rect != null) {
                    val coordinator = node.z as u.s_2
                    // The check fails with this message when K0.k_2.a matches the coordinator's G
                    // against 0L, so the offset is only computed once that test passes.
                    check(!K0.k_2.a(coordinator.G, 0L)) { "Expected BringIntoViewRequester to not be used before parents are placed." }
                    val offset = coordinator.w0(coordinator.G, rect)
                    // Translates the rectangle by the negated offset; for an offset of (10, 20)
                    // the rectangle moves by (-10, -20).
                    result = rect.f(H.b_2.M(-c0.c_2.d(offset), -c0.c_2.e(offset)))
                } else {
                    result = null
                }
                return result
            }
            else -> {
                runAction()
                return Unit
            }
        }
    }

    /**
     * Handles kinds 2 and up; local copies keep each cast to a single field read.
     */
    fun runAction() {
        val holder = holder
        val callback = callback
        val obj = owner
        when (kind) {
            2 -> {
                val lookaheadPassDelegate = holder as r0.L_2
                val layoutDelegate = lookaheadPassDelegate.G
                // Before the pass, each child's r_3 is saved into q and reset to Int.MAX_VALUE,
                // and s_3 moves from 2 to 3, so children the pass never touches can be spotted
                // afterwards.
                layoutDelegate.j = 0
                val children = layoutDelegate.a.t()
                val size = children.m
                if (size > 0) {
                    val content = children.k
                    var index = 0
                    do {
                        val child = (content[index] as androidx.compose.ui.node.a_2).H_3.p!!
                        child.q = child.r_3
                        child.r_3 = Int.MAX_VALUE
                        if (child.s_3 == 2) {
                            child.s_3 = 3
                        }
                    } while (++index < size)
                }
                lookaheadPassDelegate.U(r0.f_2.m)
                val lookahead = lookaheadPassDelegate.z().R
                // The parent lookahead's q flag is copied to every child lookahead only for the
                // duration of the m0().d() call and cleared straight after it.
                if (lookahead != null) {
                    val flag = lookahead.q
                    val list = (callback as N_2).a.m()
                    val count = list.size
                    for (i in 0 until count) {
                        val childLookahead = (list[i] as androidx.compose.ui.node.a_2).G.c.B0()
                        if (childLookahead != null) {
                            childLookahead.q = flag
                        }
                    }
                }
                (obj as S_2).m0().d()
                if (lookaheadPassDelegate.z().R != null) {
                    val list = (callback as N_2).a.m()
                    val count = list.size
                    for (i in 0 until count) {
                        val childLookahead = (list[i] as androidx.compose.ui.node.a_2).G.c.B0()
                        if (childLookahead != null) {
                            childLookahead.q = false
                        }
                    }
                }
                val children2 = lookaheadPassDelegate.G.a.t()
                val size2 = children2.m
                if (size2 > 0) {
                    val content2 = children2.k
                    var index = 0
                    do {
                        val child = (content2[index] as androidx.compose.ui.node.a_2).H_3.p!!
                        val previous = child.q
                        val current = child.r_3
                        // Only a child whose r_3 is still Int.MAX_VALUE and differs from its saved
                        // q gets k0(); a child that was already Int.MAX_VALUE before the pass is
                        // skipped.
                        if (previous != current && current == Int.MAX_VALUE) {
                            child.k0()
                        }
                    } while (++index < size2)
                }
                // U is called with f_2.m before the work and f_2.n after it, so the pair must stay
                // around the whole block.
                lookaheadPassDelegate.U(r0.f_2.n)
            }
            3 -> {
                val view = holder as s0.a_2
                view.removeOnAttachStateChangeListener(obj as s0.C_2)
                H.b_2.M1(view).a.remove(callback as f1_2)
            }
            // The position is null both when no ResumePoint is passed and when its position is
            // null.
            4 -> (holder as (Any?, Any?) -> Any?).invoke(obj as String?, (callback as ResumePoint?)?.position)
            5 -> {
                val entry = obj as AddressEntry
                // The converted address, not the label, is passed on; the label only appears in
                // the toast text.
                val text = y0.f_2(6, entry.address, null)
                ((holder as s0_2) as s0.l_2).a(text)
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(callback as Context, entry.label + " address copied", 0).show()
            }
            6 -> {
                val flixViewModel = obj as FlixViewModel
                val tab = (holder as State<*>).value as FlixTab
                // The tab is read from the State when the callback fires, not when it is created;
                // callback is then set to false.
                flixViewModel.launchQueued(TabTask(flixViewModel, tab, null))
                (callback as MutableState<Any?>).value = false
            }
            7 -> {
                (callback as MutableState<Any?>).value = null
                (holder as (Any?) -> Any?).invoke(obj as WatchHistory?)
            }
            8 -> {
                val flixViewModel2 = holder as FlixViewModel
                val channelId = (obj as WatchHistory).channelId
                flixViewModel2.launchQueued(ChannelHistoryTask(flixViewModel2, channelId, null))
                (callback as MutableState<Any?>).value = null
            }
            9 -> {
                val flixDownloadViewModel = holder as FlixDownloadViewModel
                val catalogItem = obj as CatalogItem
                // Download runs in viewModelScope, so it is cancelled with the view model; the
                // state is cleared at once without waiting for it.
                flixDownloadViewModel.viewModelScope.launch(block = DownloadItemTask(flixDownloadViewModel, catalogItem, null))
                (callback as MutableState<Any?>).value = null
            }
            10 -> {
                (holder as (Any?) -> Any?).invoke(obj as FlixOption?)
                (callback as MutableState<Any?>).value = false
            }
            11 -> {
                val itemCallback = holder as (Any?) -> Any?
                val str = obj as String?
                val str2 = callback as String?
                // choosing the current value again passes null
                itemCallback.invoke(if (str != str2) str2 else null)
            }
            12 -> {
                (holder as (Any?) -> Any?).invoke(obj as String?)
                (callback as MutableState<Any?>).value = false
            }
            13 -> {
                val flixDownloadViewModel2 = holder as FlixDownloadViewModel
                val entry = obj as EpisodeEntry
                val seriesName = callback as String
                // Unlike the item download in kind 9, no state is reset here.
                flixDownloadViewModel2.viewModelScope.launch(
                    block = DownloadEpisodeTask(flixDownloadViewModel2, entry.item, seriesName, entry.season, entry.episode, null)
                )
            }
            14 -> {
                val item = (obj as EpisodeEntry).item
                val progress = (callback as Map<*, *>)[item.id] as WatchProgress?
                (holder as (Any?, Any?) -> Any?).invoke(item, progress != null && progress.isWatched)
            }
            15 -> {
                val source = holder as CatalogSource
                (callback as MutableState<Any?>).value = "f-" + source.id
                (obj as (Any?) -> Any?).invoke(source)
            }
            16 -> {
                (holder as (Any?) -> Any?).invoke("c:" + (obj as CatalogSource).id + ":" + (callback as Category).name)
            }
            17 -> {
                (callback as MutableState<Any?>).value = holder as String?
                (obj as () -> Any?).invoke()
            }
            18 -> {
                val currentTimeMillis = System.currentTimeMillis()
                // acts only when more than 350 ms have passed since the stored time
                if (currentTimeMillis - ((obj as State<*>).value as Number).toLong() > 350L) {
                    (holder as () -> Any?).invoke()
                    (callback as MutableState<Any?>).value = false
                }
            }
            19 -> {
                (holder as (Any?) -> Any?).invoke(obj as MenuOption?)
                (callback as MutableState<Any?>).value = false
            }
            20 -> {
                val obj2 = obj as MutableState<Any?>
                // Acts once per true flag: the value is passed as a Float and the flag is reset to
                // false.
                if (obj2.value as Boolean) {
                    (holder as (Any?) -> Any?).invoke(((callback as State<*>).value as Number).toFloat())
                    obj2.value = false
                }
            }
            21 -> {
                val manager = (holder as PlayerViewModel).playerManager
                val index = (obj as AudioTrack).groupIndex
                // Track changes are made on the main looper; from another thread the same index is
                // posted to the manager's handler as a PlaybackTask.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    val player = manager.player
                    if (player != null) {
                        // Each lookup that fails (no player, no audio track at index, no group at
                        // tracksGroupIndex) skips the change silently.
                        val track = (manager.audioTracks.value as List<*>).getOrNull(index) as AudioTrack?
                        if (track != null) {
                            val groups = player.currentTracks.groups
                            val group = groups.getOrNull(track.tracksGroupIndex)
                            if (group != null) {
                                val builder = player.trackSelectionParameters
                                    .buildUpon().setTrackTypeDisabled(1, false)
                                    .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, track.trackIndex))
                                val language = track.language
                                // "und" is the undetermined language code, so it is neither made
                                // preferred nor saved under preferred_audio_language.
                                if (language != "und") {
                                    builder.setPreferredAudioLanguage(language)
                                    val preferences = manager.preferences
                                    preferences.sharedPreferences.edit().putString("preferred_audio_language", language).apply()
                                    preferences.preferredAudioLanguage.j(language)
                                }
                                player.trackSelectionParameters = builder.build()
                                val currentTracks = player.currentTracks
                                // Track state is refreshed right after the new parameters are set
                                // so the lists follow the selection.
                                PlayerManager.refreshTracks(manager, currentTracks)
                            }
                        }
                    }
                } else {
                    manager.handler.post(PlaybackTask(manager, index, 0))
                }
                (callback as MutableState<Any?>).value = false
            }
            22 -> {
                (holder as PlayerViewModel).playerManager.selectSubtitleTrack((obj as SubtitleTrack).index)
                (callback as MutableState<Any?>).value = false
            }
            23 -> {
                // Text is trimmed before it is passed, so "  abc " reaches the handler as "abc".
                val text = ((obj as State<*>).value as String).trim()
                val flag = (callback as State<*>).value as Boolean
                (holder as (Any?, Any?) -> Any?).invoke(text, flag)
            }
            24 -> {
                // With unsaved changes only the state flag is set to true and the close handler is
                // not called.
                if (((holder as State<*>).value as EditorState).hasChanges) {
                    (callback as MutableState<Any?>).value = true
                } else {
                    (obj as () -> Any?).invoke()
                }
            }
            25 -> {
                val mutableState = callback as MutableState<Any?>
                val str3 = obj as String
                var str4 = ((holder as State<*>).value as Map<*, *>)[str3] as String?
                if (str4 == null) {
                    str4 = str3
                }
                // A key with no mapped value is paired with itself, as in ("k", "k").
                mutableState.value = Pair(str3, str4)
            }
            26 -> {
                // On API 30 and above any exception from startActivity is swallowed by
                // runCatching; older versions request the two storage permissions instead.
                if (Build.VERSION.SDK_INT >= 30) {
                    val context = callback as Context
                    runCatching {
                        context.startActivity(H.b_2.p0(context))
                    }
                } else {
                    (obj as e.m_2).l2(arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"))
                }
            }
            27 -> {
                val mutableState2 = obj as MutableState<Any?>
                var parentFile = (holder as File).parentFile
                val absolutePath = if (parentFile != null) {
                    // An unreadable parent or the root "/" yields null; for "/data/a/f.txt" the
                    // result is "/data/a", for "/f.txt" it is null.
                    if (!parentFile.canRead() || parentFile.absolutePath == "/") {
                        parentFile = null
                    }
                    parentFile?.absolutePath
                } else {
                    null
                }
                // The path state is set before the other state is cleared.
                mutableState2.value = absolutePath
                (callback as MutableState<Any?>).value = null
            }
            28 -> {
                val settingsViewModel = holder as SettingsViewModel
                val id = (obj as Playlist).id
                settingsViewModel.viewModelScope.launch(block = PlaylistTask(settingsViewModel, id, null))
                (callback as MutableState<Any?>).value = null
            }
            else -> {
                // A null string becomes "" before it is stored, then the second state is set to
                // true.
                val mutableState3 = obj as MutableState<Any?>
                var str5 = (holder as State<*>).value as String?
                if (str5 == null) {
                    str5 = ""
                }
                mutableState3.value = str5
                (callback as MutableState<Any?>).value = true
            }
        }
    }
}
