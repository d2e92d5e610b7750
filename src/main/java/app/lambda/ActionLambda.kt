/*
 * Bundles many unrelated one-argument callbacks into one class. invoke switches on caseId, casts
 * the captured object and the argument to the types that case expects, and returns a result or
 * Unit. The helpers handleString and onKeyEvent are reached only through invoke and switch on
 * caseId again, so cases 11 and 20, and cases 15 and 22, share an entry but behave differently.
 * Ids with no branch of their own, such as 8 or 25, fall to the last branch, which flags the
 * captured disk cache. A caseId that does not match the captured object's type fails with a
 * ClassCastException.
 */
package app.lambda

import android.view.KeyEvent
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Density
import app.cache.DiskCache
import app.collect.ItemCollector
import app.ui.effects.ConditionChecker
import app.content.Item
import app.effect.DisposeAction
import app.font.FontResolver
import app.font.ResolvedTypeface
import app.font.TypefaceRequest
import app.http.HttpCall
import app.navigation.DeepLink
import app.node.AlignmentLines
import app.node.AlignmentLinesOwner
import app.node.NodeCallbacks
import app.node.NodeCoordinator
import app.node.requireOwner
import app.platform.AndroidComposeView
import app.platform.GlobalSnapshotManager
import app.platform.ViewObserver
import app.playback.PlaybackHandle
import app.media.remote.SeriesCover
import app.semantics.SemanticsReceiver
import app.semantics.SemanticsSetters
import app.semantics.SemanticsValue
import app.sync.FlixSection
import app.sync.LoadingState
import app.sync.Progress
import app.sync.SeriesArtNames
import app.tasks.TaskLambda
import com.brivetor.streamla.MainActivity
import com.brivetor.streamla.data.db.entity.PlaylistEntity
import com.brivetor.streamla.data.db.entity.SeriesCoverEntity
import com.brivetor.streamla.data.repository.EpgSync
import com.brivetor.streamla.ui.screen.downloads.DownloadsViewModel
import com.brivetor.streamla.ui.screen.search.SearchViewModel
import com.brivetor.streamla.ui.screen.server.ServerSetupViewModel
import kotlinx.coroutines.channels.Channel
import java.util.ArrayList
import kotlin.coroutines.Continuation
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent

// Several one-argument callbacks in one class; caseId selects the behaviour.
class ActionLambda(val caseId: Int, val captured: Any?) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Case 11 saves the route both to preferences and to in-memory state. Every other caseId,
     * which from invoke means 20, writes the search query instead.
     */
    fun handleString(s: String) {
        when (caseId) {
            11 -> {
                val appPreferences = (captured as MainActivity).appPreferences
                // apply commits to disk in the background, and the state update below does not
                // wait for it.
                appPreferences.preferences.edit().putString("last_route", s).apply()
                appPreferences.lastRoute.value = s
            }
            else -> {
                val searchViewModel = captured as SearchViewModel
                searchViewModel.queryState.value = s
            }
        }
    }

    /**
     * Returns true when the event is consumed, so it does not propagate further.
     */
    fun onKeyEvent(keyEvent: KeyEvent): Boolean {
        when (caseId) {
            15 -> {
                // Up/down presses move the focus manually
                if (ComposeKeyEvent(keyEvent).type != KeyEventType.KeyDown) {
                    return false
                }
                val key = Key(keyEvent.keyCode)
                // The result is whether moveFocus actually moved focus, so at the end of a list
                // the key is not consumed.
                return if (key == Key.DirectionDown) {
                    (captured as FocusManager).moveFocus(FocusDirection.Down)
                } else if (key == Key.DirectionUp) {
                    (captured as FocusManager).moveFocus(FocusDirection.Up)
                } else {
                    false
                }
            }
            else -> {
                // Center/enter is consumed; on key down it opens the soft keyboard
                if (Key(keyEvent.keyCode) != Key.DirectionCenter && Key(keyEvent.keyCode) != Key.Enter) {
                    return false
                }
                // Both down and up of center/enter are consumed, but only down shows the keyboard.
                // A null controller leaves the event consumed with no visible effect.
                if (ComposeKeyEvent(keyEvent).type == KeyEventType.KeyDown) {
                    val keyboardController = captured as SoftwareKeyboardController?
                    keyboardController?.show()
                }
                return true
            }
        }
    }

    override fun invoke(param: Any?): Any? {
        when (caseId) {
            // Disposes the precomposed handle when its key is missing from slotIds or sits at or
            // after currentIndex, and returns whether it did. For example, with slotIds [a, b, c]
            // and currentIndex 2, key b stays, while c or an unknown key is disposed.
            0 -> {
                val entry = param as Map.Entry<*, *>
                val key = entry.key
                val handle = entry.value as PrecomposedSlotHandle
                val state = captured as SubcompositionState
                val index = state.slotIds.indexOf(key)
                var removed = false
                if (index < 0 || index >= state.currentIndex) {
                    handle.dispose()
                    removed = true
                }
                return removed
            }
            // Merges a placed child's alignment lines into the captured AlignmentLines, laying out
            // the child's children first if its lines are dirty. Unplaced children contribute
            // nothing.
            1 -> {
                val childOwner = param as AlignmentLinesOwner
                if (childOwner.isPlaced) {
                    if (childOwner.alignmentLines.dirty) {
                        childOwner.layoutChildren()
                    }
                    val lineMap = childOwner.alignmentLines.lineMap
                    val lines = captured as AlignmentLines
                    for (entry in lineMap.entries) {
                        lines.addAlignmentLine(entry.key as AlignmentLine, (entry.value as Number).toInt(), childOwner.innerCoordinator)
                    }
                    // Walks outward from the coordinator wrapping the child's inner coordinator up
                    // to the parent's inner coordinator. At each step it adds the lines that
                    // coordinator defines, at their positions there. The !! throws if the chain
                    // ends before the parent is reached.
                    var coordinator = childOwner.innerCoordinator.wrappedBy!!
                    while (coordinator != lines.owner.innerCoordinator) {
                        for (line in lines.getAlignmentLinesMap(coordinator).keys) {
                            lines.addAlignmentLine(line, lines.getPositionFor(coordinator, line), coordinator)
                        }
                        coordinator = coordinator.wrappedBy!!
                    }
                }
                return Unit
            }
            2 -> {
                (captured as ItemCollector).add(param as Item)
                return true
            }
            // Draws only when the node is placed, and observes reads made during drawing so that a
            // commit changing them triggers onCommitAffectingLayer. An unplaced node records
            // drawingSkipped instead.
            3 -> {
                val canvas = param
                val coordinator = captured as NodeCoordinator
                if (coordinator.layoutNode.isPlaced) {
                    val snapshotObserver = (requireOwner(coordinator.layoutNode) as AndroidComposeView).snapshotObserver
                    snapshotObserver.observeReads(coordinator, NodeCallbacks.onCommitAffectingLayer, TaskLambda(coordinator, 14, canvas))
                    coordinator.drawingSkipped = false
                } else {
                    coordinator.drawingSkipped = true
                }
                return Unit
            }
            // Here the inner when always takes its first branch, wrapping the ViewObserver in
            // DisposeAction(5, ...).
            4 -> {
                val disposeAction: DisposeAction
                when (caseId) {
                    4 -> disposeAction = DisposeAction(5, captured as ViewObserver)
                    else -> disposeAction = DisposeAction(9, captured as PlaybackHandle)
                }
                return disposeAction
            }
            5 -> {
                // The compare-and-set lets the send happen only while sent is false, so many
                // snapshot writes yield at most one pending signal until sent is set back to
                // false.
                if (GlobalSnapshotManager.sent.compareAndSet(false, true)) {
                    (captured as Channel<Unit>).trySend(Unit)
                }
                return Unit
            }
            6 -> {
                SemanticsSetters.setValue(param as SemanticsReceiver, (captured as SemanticsValue).value)
                return Unit
            }
            7 -> {
                val request = param as TypefaceRequest
                val resolver = captured as FontResolver
                // Same request without a font family
                val withoutFamily = TypefaceRequest(null, request.fontWeight, request.fontStyle, request.fontSynthesis, request.cacheKey)
                // Resolving the family-less request keeps weight, style and synthesis, and uses
                // whatever the resolver does for a null family.
                return (resolver.resolve(withoutFamily) as ResolvedTypeface).value
            }
            9 -> {
                (captured as LayoutNode).density = param as Density
                return Unit
            }
            // Returns true when key is none of the deep link's fragment, query or path argument
            // names. For example, with path args [id] and query names [page], key sort gives true
            // and id gives false.
            10 -> {
                val key = param as String
                val deepLink = captured as DeepLink
                val pathArgs = deepLink.pathArgs
                val queryArguments = deepLink.queryArgs.value.values
                val list = ArrayList<String>()
                for (argument in queryArguments) {
                    list.addAll(argument.argumentNames)
                }
                val combined = list + pathArgs
                return !(deepLink.fragmentArgs.value + combined).contains(key)
            }
            11 -> {
                handleString(param as String)
                return Unit
            }
            12 -> {
                val progress = param as Progress
                val statusFlow = (captured as EpgSync).statusFlow
                // Copies the phase and counts into a new LoadingState on the sync's status flow.
                statusFlow.value = LoadingState(progress.phase, progress.imported, progress.total)
                return Unit
            }
            13 -> {
                val remoteCover = param as SeriesCover
                val playlistId = (captured as PlaylistEntity).id
                // The series name is normalized before storage, and the cover is tied to the
                // captured playlist's id.
                return SeriesCoverEntity(playlistId = playlistId, seriesName = SeriesArtNames.normalizeSeriesName(remoteCover.name), coverUrl = remoteCover.coverUrl)
            }
            14 -> {
                val scope = param as ContentDrawScope
                scope.drawContent()
                // Content is drawn first, so SrcAtop paints the brush only where content already
                // has pixels, tinting it.
                scope.drawRect(captured as Brush, blendMode = BlendMode.SrcAtop)
                return Unit
            }
            // Cases 15 and 22 both unwrap the native event. onKeyEvent then moves focus for 15 and
            // opens the keyboard for 22.
            15 -> return onKeyEvent((param as ComposeKeyEvent).nativeKeyEvent)
            16 -> {
                val enabled = param as Boolean
                val appPreferences = (captured as DownloadsViewModel).appPreferences
                // The flag is persisted in the background and then mirrored into state.
                appPreferences.preferences.edit().putBoolean("download_wifi_only", enabled).apply()
                appPreferences.downloadWifiOnly.value = enabled
                return Unit
            }
            17 -> {
                val action = param as () -> Any?
                return (captured as ConditionChecker).check(action)
            }
            18 -> {
                val disposeAction: DisposeAction
                // With caseId 18 the else branch runs, wrapping the PlaybackHandle in
                // DisposeAction(9, ...).
                when (caseId) {
                    4 -> disposeAction = DisposeAction(5, captured as ViewObserver)
                    else -> disposeAction = DisposeAction(9, captured as PlaybackHandle)
                }
                return disposeAction
            }
            19 -> {
                (param as FocusProperties).down = captured as FocusRequester
                return Unit
            }
            20 -> {
                handleString(param as String)
                return Unit
            }
            21 -> {
                val progress = param as FlixSection
                val formState = (captured as ServerSetupViewModel).formState
                val state = formState.value
                val total = progress.total
                // Guards against a zero or negative total and clamps overshoot. For example, 30 of
                // 120 gives 0.25, 150 of 120 gives 1.0, and a total of 0 gives 0.
                val fraction = if (total <= 0) 0.0f else (progress.imported.toFloat() / total).coerceIn(0.0f, 1.0f)
                // Only phase and fraction change; copy keeps the other form fields.
                formState.value = state.copy(progressPhase = progress.phase, progressFraction = fraction)
                return Unit
            }
            22 -> return onKeyEvent((param as ComposeKeyEvent).nativeKeyEvent)
            // Printing a collection that contains itself would recurse without end, so a
            // self-reference prints as a placeholder.
            23 -> return if (param === captured as AbstractCollection<*>) "(this Collection)" else param.toString()
            24 -> {
                val entry = param as Map.Entry<*, *>
                val map = captured as AbstractMap<*, *>
                val builder = StringBuilder()
                val key = entry.key
                // The same guard for maps: a key or value that is the map itself prints as (this
                // Map).
                val keyPart = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                return keyPart.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            // The IntRange end is inclusive, so 1..3 on abcde gives bcd.
            26 -> return (captured as CharSequence).substring(param as IntRange)
            27 -> {
                when (caseId) {
                    // With caseId 27 the continuation resumes with Unit; case 28 takes the else
                    // branch and cancels the HTTP call.
                    27 -> (captured as Continuation<Unit>).resumeWith(Result.success(Unit))
                    else -> (captured as HttpCall).cancel()
                }
                return Unit
            }
            28 -> {
                when (caseId) {
                    27 -> (captured as Continuation<Unit>).resumeWith(Result.success(Unit))
                    else -> (captured as HttpCall).cancel()
                }
                return Unit
            }
            else -> {
                (captured as DiskCache).hasJournalErrors = true
                return Unit
            }
        }
    }
}
