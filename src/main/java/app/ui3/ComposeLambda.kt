/*
 * Packs many small two-argument callbacks into one class: the constructor's kind picks which
 * branch runs, and captured holds the one value that branch closes over, cast to whatever type
 * that branch expects. The two-argument invoke handles some kinds itself and forwards others to
 * the composable invoke(Composer, Int), to onSetChanged or to mapLong, so each kind must reach its
 * matching branch in those methods too. Casts are not checked against kind, so pairing a kind with
 * the wrong argument or captured type fails with ClassCastException at call time. No state is kept
 * between calls apart from whatever captured refers to.
 */
package app.ui3

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp

import com.brivetor.streamla.MainActivity
import com.brivetor.streamla.domain.model.CatalogItem
import com.brivetor.streamla.domain.model.WatchHistory

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

import app.sync.BackupInfo
import com.brivetor.streamla.domain.model.ThemeMode
import kotlinx.coroutines.channels.SendChannel as ChangeChannel
import androidx.compose.animation.EnterExitState as ExitState
import app.flix.ui.SeriesFolder
import foundation.ComposeFunctions
import androidx.compose.ui.geometry.Offset
import helpers.FileListView
import androidx.compose.ui.input.pointer.PointerInputChange as PointerChange
import kotlinx.coroutines.Job as FlowElement
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import layout.BoxLayout
import lifecycle.ViewModelScopes
import androidx.compose.ui.graphics.painter.Painter as ImageSource
import app.ui.TextComposables
import androidx.navigation.Navigator
import node.ComposeNodeSetters
import app.player.state.BufferingState
import app.player.state.ReadyState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Applier as ComposeNodeApplier
import app.di.ProfileScreenContent
import app.settings.ui.SettingsScreenKt
import ui.theme.AppTheme
import ui.theme.ThemeColors
import ui.theme.ThemeDimens
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

/**
 * Two-argument lambda whose body is selected by [kind]; [captured] holds the captured value.
 */
class ComposeLambda(
    val kind: Int,
    val captured: Any?,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * Every branch casts p1 and p2 to the types its caller passes for that kind, and branches with
     * no real result return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 is true only when both states are PostExit; for example, (PostExit,
                // PostExit) gives true, while (Visible, PostExit) gives false.
                val it = p1 as ExitState
                val it2 = p2 as ExitState
                return it == ExitState.PostExit && it2 == ExitState.PostExit
            }

            1 -> {
                val sourceSize = p1 as PointerChange
                val scaleFactor = (p2 as Number).toFloat()
                // The pointer change is consumed before the value is stored, and the factor goes
                // into the shared FloatRef so that whoever holds the same Ref sees the latest
                // value once the callback returns.
                sourceSize.consume()
                (captured as Ref.FloatRef).element = scaleFactor
                return Unit
            }

            2, 3 -> {
                // Kinds 2 and 3 share this path, and mapLong itself tells them apart by kind.
                return mapLong(p1 as IntSize, p2 as LayoutDirection)
            }

            4 -> {
                // Kind 4 never returns: it always throws IllegalStateException, and the message
                // names the captured value.
                error("CompositionLocal $captured not present")
            }

            5 -> {
                (captured as (Offset) -> Unit).invoke(p2 as Offset)
                return Unit
            }

            6, 7, 8 -> {
                @Suppress("UNCHECKED_CAST")
                onSetChanged(p1 as Set<Any?>)
                return Unit
            }

            9 -> {
                // Kind 9 has the shape of a left-fold step over modifier elements: each element is
                // wrapped with the captured composer and chained after the modifier built so far.
                val previous = p1 as Modifier
                val other = p2 as Modifier.Element
                @Suppress("UNCHECKED_CAST")
                return previous.then(
                    FileListView.wrap(captured as Composer, other),
                )
            }

            10, 11, 12, 13, 15, 16, 17, 18 -> {
                // These kinds are composable bodies; p2 carries the changed bit mask as a boxed
                // number, which is converted to Int before the call.
                invoke(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }

            14 -> {
                // The String in p2 is cast only as a type check and is never used; only the
                // catalog item is passed to the captured function.
                val catalogItem = p1 as CatalogItem
                p2 as String
                @Suppress("UNCHECKED_CAST")
                (captured as (CatalogItem) -> Any?).invoke(catalogItem)
                return Unit
            }

            else -> {
                // Checks that the emitting coroutine belongs to the collecting job.
                val event = (p1 as Number).toInt()
                // p1 is a running count and p2 one element of the emitting context; it is compared
                // with the element stored under the same key in the captured context.
                val playerState = p2 as CoroutineContext.Element
                val key = playerState.key
                val presentation = (captured as CoroutineContext)[key]
                // For the Job key, the walk starts at the emitting job and climbs through its
                // parents. It passes over jobs for which isScopeCoroutine is true and stops at the
                // first job that is either the expected job or not a scope coroutine.
                if (key === Job) {
                    val e = presentation as FlowElement?
                    var flowCollector: FlowElement? = playerState as FlowElement
                    var flowCollector2: FlowElement? = null
                    while (flowCollector != null) {
                        if (flowCollector === e || !FileListView.isScopeCoroutine(flowCollector)) {
                            flowCollector2 = flowCollector
                            break
                        }
                        flowCollector = flowCollector.parent
                    }
                    // If the walk stops anywhere other than the expected job, the emission is
                    // rejected. For example, with no Job in the captured context, the walk must
                    // reach the root through scope coroutines only, leaving null; any non-scope
                    // job on the way throws.
                    if (flowCollector2 !== e) {
                        throw IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $flowCollector2, expected child of $e.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    }
                    // The count goes up only when the captured context has its own Job, so a
                    // context without one leaves it unchanged.
                    return if (e != null) {
                        event + 1
                    } else {
                        event
                    }
                }
                // For other keys, a matching element adds one to the count (event 2 gives 3),
                // while a different element returns Integer.MIN_VALUE, a value no count reached by
                // adding one can take.
                return if (playerState !== presentation) Integer.MIN_VALUE else event + 1
            }
        }
    }

    /**
     * Each branch skips its body when the masked changed bits equal 2 and the composer reports
     * that it may skip; otherwise it emits the content. Kind 10 masks with 11, the other kinds
     * with 3.
     */
    fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            10 -> {
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (captured as (Composer, Int) -> Unit).invoke(composer, 8)
                }
            }

            11 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Each flow is collected as state, so this body recomposes whenever the theme,
                    // the pending playlist URI or the pending search query changes.
                    val activity = captured as MainActivity
                    val themeMode = ViewModelScopes.collectAsState(activity.preferences.themeMode, composer, 0)
                    val pendingPlaylistUri = ViewModelScopes.collectAsState(activity.pendingPlaylistUri, composer, 0)
                    val pendingSearchQuery = ViewModelScopes.collectAsState(activity.pendingSearchQuery, composer, 0)
                    // The scope is remembered with an empty navigator array, and its
                    // currentBackStackEntryFlow feeds the view model just below.
                    val storeOwner = FileListView.rememberScope(arrayOf<Navigator<*>>(), composer)
                    val composerImpl = composer
                    // The replaceable group is closed right after the view model call, so the
                    // group nesting stays balanced before the next composable runs.
                    composerImpl.startReplaceableGroup(-120375203)
                    val viewModel = ComposeFunctions.rememberViewModel(
                        storeOwner.currentBackStackEntryFlow,
                        null,
                        null,
                        composerImpl,
                        2,
                    )
                    composerImpl.endReplaceableGroup()
                    val playerState = ViewModelScopes.collectAsState(activity.playerManager.playerStateFlow, composer, 0)
                    val epgSyncStatus = ViewModelScopes.collectAsState(activity.epgSync.statusFlow, composer, 0)
                    val playlistSyncState = ViewModelScopes.collectAsState(activity.playlistSync.state, composer, 0)
                    // The route is null when there is no back stack entry or the entry has no
                    // destination route.
                    val currentRoute = viewModel.value?.destination?.route
                    val isNamedRoute =
                        currentRoute == "mode_selection" || currentRoute == "home" || currentRoute == "flix"
                    // The flag is true while the player is Ready or Buffering, or whenever the
                    // route is not one of the three named routes, and a null route counts as not
                    // named. For example, "home" with an idle player gives false, while any other
                    // route gives true.
                    MainActivity.`access$PictureInPictureEffect`(
                        activity,
                        (playerState.value is ReadyState || playerState.value is BufferingState) || !isNamedRoute,
                        composer,
                        0,
                    )
                    // The collected theme mode is cast to ThemeMode, and the content is a
                    // composable lambda built from the navigation scope, the activity, the
                    // collected states and the argument 1.
                    AppTheme.ApplyTheme(
                        themeMode.value as ThemeMode,
                        ComposeFunctions.composableLambda(
                            composer,
                            631142403,
                            ProfileScreenContent(
                                storeOwner,
                                activity,
                                pendingPlaylistUri,
                                pendingSearchQuery,
                                viewModel,
                                playlistSyncState,
                                epgSyncStatus,
                                1,
                            ),
                        ),
                        composer,
                        48,
                        0,
                    )
                }
            }

            12 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 12 shows the captured history entry's channel name in SemiBold; kind 13
                    // below makes the same call with a series folder's name.
                    TextComposables.text(
                        (captured as WatchHistory).channelName,
                        null,
                        0L,
                        0L,
                        null,
                        FontWeight.SemiBold,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        2,
                        0,
                        null,
                        null,
                        composer,
                        196608,
                        3120,
                        120798,
                    )
                }
            }

            13 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextComposables.text(
                        (captured as SeriesFolder).name,
                        null,
                        0L,
                        0L,
                        null,
                        FontWeight.SemiBold,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        2,
                        0,
                        null,
                        null,
                        composer,
                        196608,
                        3120,
                        120798,
                    )
                }
            }

            15 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The label is always "All Decades"; only its look depends on year. A null
                    // year gives OFF_WHITE and SemiBold, while any year gives GRAY_LIGHT and
                    // Normal.
                    val year = captured as Int?
                    TextComposables.text(
                        "All Decades",
                        null,
                        if (year == null) ThemeColors.OFF_WHITE else ThemeColors.GRAY_LIGHT,
                        0L,
                        null,
                        if (year == null) FontWeight.SemiBold else FontWeight.Normal,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        6,
                        0,
                        131034,
                    )
                }
            }

            16 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 16 emits a layout node by hand. It sets the node's measure policy (Top
                    // arrangement, Start alignment), composition local map, key hash and modifier,
                    // then composes the backup summary rows as the node's children.
                    val preview = captured as BackupInfo
                    val composerImpl = composer
                    composerImpl.startReplaceableGroup(-483455358)
                    val rowMeasurement = BoxLayout.measurePolicy(
                        Arrangement.Top,
                        Alignment.Start,
                        composerImpl,
                    )
                    composerImpl.startReplaceableGroup(-1323940314)
                    val modifier1 = ComposeFunctions.compositeKeyHash(composerImpl)
                    val currentLayoutDirection = composerImpl.currentCompositionLocalMap
                    val gridMeasurement = ComposeNodeSetters.nodeConstructor
                    val dragState = FileListView.wrap(composerImpl, Modifier)
                    // The applier is checked before any node is started; if the check fails,
                    // invalidApplier is called and a NullPointerException is thrown.
                    if (composerImpl.applier !is ComposeNodeApplier) {
                        ComposeFunctions.invalidApplier()
                        throw NullPointerException()
                    }
                    // While inserting, a new node is created from the constructor; during
                    // recomposition the existing node is reused instead. Either way, the endNode
                    // near the end must close it.
                    composerImpl.startNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(gridMeasurement)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeFunctions.updateNode(
                        composerImpl,
                        rowMeasurement,
                        ComposeNodeSetters.setMeasurePolicy,
                    )
                    ComposeFunctions.updateNode(
                        composerImpl,
                        currentLayoutDirection,
                        ComposeNodeSetters.setLocalMap,
                    )
                    val rowOffset = ComposeNodeSetters.setCompositeKeyHash
                    // The key-hash setter runs only on first insertion or when the remembered hash
                    // differs, so an unchanged hash leaves the node untouched.
                    val packageName =
                        if (composerImpl.inserting || composerImpl.rememberedValue() != modifier1) 1 else 0
                    if (packageName != 0) {
                        composerImpl.updateRememberedValue(modifier1)
                        composerImpl.apply<Int, Any?>(modifier1, rowOffset as Any?.(Int) -> Unit)
                    }
                    ComposeFunctions.updateNode(composerImpl, dragState, ComposeNodeSetters.setModifier)
                    // The groups opened in this branch are closed at the end in reverse order,
                    // with endNode between them; adding or removing a start call here requires the
                    // matching end call.
                    composerImpl.startReplaceableGroup(2058660585)
                    TextComposables.text(
                        "Everything on this device — playlists, My List, profiles, watch history and settings — will be replaced by this backup. A safety snapshot of what is here now is kept automatically and can be restored with \"Undo last restore\".",
                        null,
                        ThemeColors.GRAY_LIGHT,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composerImpl,
                        6,
                        0,
                        131066,
                    )
                    ComposeFunctions.spacer(Modifier.height(16.dp), composerImpl)
                    // exportedAt is taken as epoch milliseconds and formatted as day, short month,
                    // year and 24-hour time in the device locale; a null value shows "Unknown".
                    val dateTimeFormatter = preview.exportedAt
                    val httpHeadersPrimary = dateTimeFormatter?.let { formatLastSyncTime ->
                        SimpleDateFormat("d MMM yyyy, HH:mm", Locale.getDefault())
                            .format(Date(formatLastSyncTime.toLong()))
                    }
                    SettingsScreenKt.LabeledValue(
                        "Exported",
                        httpHeadersPrimary ?: "Unknown",
                        composerImpl,
                        6,
                    )
                    SettingsScreenKt.LabeledValue(
                        "Format version",
                        preview.formatVersion.toString(),
                        composerImpl,
                        6,
                    )
                    // The optional schema row sits in its own replaceable group, so its presence
                    // or absence does not shift the rows after it.
                    composerImpl.startReplaceableGroup(1314254535)
                    // The row appears only when dbVersion is non-null, and its value is converted
                    // to Int before being turned into text.
                    preview.dbVersion?.let { jsonString ->
                        SettingsScreenKt.LabeledValue(
                            "Database schema",
                            jsonString.toInt().toString(),
                            composerImpl,
                            6,
                        )
                    }
                    composerImpl.endReplaceableGroup()
                    SettingsScreenKt.LabeledValue(
                        "Playlists",
                        preview.playlistCount.toString(),
                        composerImpl,
                        6,
                    )
                    SettingsScreenKt.LabeledValue(
                        "Profiles",
                        preview.profileCount.toString(),
                        composerImpl,
                        6,
                    )
                    SettingsScreenKt.LabeledValue(
                        "My List entries",
                        preview.favouriteCount.toString(),
                        composerImpl,
                        6,
                    )
                    SettingsScreenKt.LabeledValue(
                        "Watch history entries",
                        preview.historyCount.toString(),
                        composerImpl,
                        6,
                    )
                    // hasDatabase picks "Included" or "Settings only"; no other value is possible.
                    SettingsScreenKt.LabeledValue(
                        "Device data",
                        if (preview.hasDatabase) "Included" else "Settings only",
                        composerImpl,
                        6,
                    )
                    composerImpl.endReplaceableGroup()
                    composerImpl.endNode()
                    composerImpl.endReplaceableGroup()
                    composerImpl.endReplaceableGroup()
                }
            }

            17 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 17 draws the captured painter in a SIZE_24 by SIZE_24 dp square, with
                    // null passed for the content description.
                    ComposeFunctions.image(
                        captured as ImageSource,
                        Modifier.size(ThemeDimens.SIZE_24.dp, ThemeDimens.SIZE_24.dp),
                        null,
                        composer,
                        6,
                        4,
                    )
                }
            }
        }
    }

    /**
     * Only kind 7 acts on the set; every other kind returns without doing anything.
     */
    fun onSetChanged(set: Set<Any?>) {
        when (kind) {
            7 -> {
                val state1: Any? = captured
                val isValid = set as Iterable<Any?>
                // An empty collection returns at once, so no empty set is ever sent.
                if (isValid is Collection<*> && isValid.isEmpty()) {
                    return
                }
                val modifierValues = isValid.iterator()
                while (true) {
                    if (!modifierValues.hasNext()) {
                        return
                    }
                    val element = modifierValues.next()
                    val isModifier = true
                    if (isModifier) {
                        (state1 as ChangeChannel<Any?>).trySend(set)
                        return
                    }
                }
            }
        }
    }

    /**
     * Kind 2 aligns only vertically and always returns x = 0; for example, a centre alignment with
     * height 100 gives IntOffset(0, 50). Other kinds align a zero-size box inside the full size,
     * so centre alignment in IntSize(100, 40) gives (50, 20).
     */
    fun mapLong(time: IntSize, visibility: LayoutDirection): IntOffset = when (kind) {
        2 -> IntOffset(
            0,
            (captured as Alignment.Vertical).align(
                0,
                time.height,
            ),
        )

        else -> (captured as Alignment).align(
            IntSize.Zero,
            time,
            visibility,
        )
    }
}
