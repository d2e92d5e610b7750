package app.ui3

import actions.ContextAction
import android.content.Context
import androidx.compose.foundation.layout.LayoutHelpers
import androidx.compose.foundation.layout.SizeModifiers
import androidx.compose.ui.layout.ModifierMaterializer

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

import app.sync.BackupInfo
import channels.ChangeChannel
import collection.IdentityArraySet
import collections.CollectionOps
import app.flix.ui.SeriesFolder
import flows.ScopeHolder
import foundation.ComposeFunctions
import foundation.StateHolder
import geometry.Offset
import helpers.FileListView
import icons.IconContents
import input.PointerChange
import jobs.FlowElement
import jobs.FlowKeys
import lambdas.SuspendFunction17
import layout.ArrangementCompanion
import layout.BoxLayout
import lifecycle.ViewModelScopes
import locals.CompositionLocals
import material.ImageSource
import app.ui.TextComposables
import navigation.Navigator
import node.ComposeNodeSetters
import app.player.state.BufferingState
import app.player.state.ReadyState
import runtime.ComposableLambdaHost
import runtime.ComposeNodeApplier
import runtime.Composer
import runtime.ComposerCompanion
import runtime.ComposerImpl
import runtime.ComposerUtils
import runtime.RecomposerState
import runtime.SkippableUpdater
import scopes.SafeChild
import app.di.ProfileScreenContent
import app.settings.ui.SettingsScreenKt
import slots.ContentSlot
import snapshots.ActionCallback
import snapshots.ReadTrackedState
import support.HashUtils
import text.FontStyleHolder
import ui.theme.AppTheme
import ui.theme.ThemeColors
import ui.theme.ThemeDimens
import ui.Aligner
import ui.Alignment
import ui.Modifier
import ui.ModifierCompanion
import ui.ModifierElement
import ui.ModifierFactory
import ui.VerticalAlignment
import unit.IntOffset
import unit.IntSize
import unit.LayoutDirection
import util.Packing

/**
 * Two-argument lambda whose body is selected by [kind]; [captured] holds the captured value.
 */
class ComposeLambda(
    val kind: Int,
    val captured: Any?,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val it = p1 as ExitState
                val it2 = p2 as ExitState
                // True only when both states are PostExit and the captured host is not holding its
                // content.
                return it == ExitState.PostExit && it2 == ExitState.PostExit && !(captured as WrapperHost).data.hold
            }

            1 -> {
                val sourceSize = p1 as PointerChange
                val scaleFactor = (p2 as Number).toFloat()
                // The pointer change is consumed so no other handler reacts to it, then the scale
                // is stored in the shared ref.
                sourceSize.consume()
                (captured as Ref.FloatRef).element = scaleFactor
                return Unit
            }

            2, 3 -> {
                // Kinds 2 and 3 turn a packed size into a packed offset using the captured
                // alignment and the layout direction.
                val offset = mapLong((p1 as IntSize).packedValue, p2 as LayoutDirection)
                return IntOffset(offset)
            }

            4 -> {
                HashUtils.check(captured)
                CompositionLocals.defaultLocal
                return null
            }

            5 -> {
                val size = (p2 as Offset).packedValue
                (captured as StateHolder).onDrag(size)
                return Unit
            }

            6, 7, 8 -> {
                @Suppress("UNCHECKED_CAST")
                onSetChanged(p1 as Set<Any?>)
                return Unit
            }

            9 -> {
                val previous = p1 as Modifier
                val other = p2 as ModifierElement
                @Suppress("UNCHECKED_CAST")
                return previous.then(
                    if (other is ModifierFactory) {
                        val composer = captured as Composer
                        FileListView.wrap(
                            composer,
                            (other.factory as (Modifier, Composer, Int) -> Modifier)(
                                ModifierCompanion.instance,
                                composer,
                                0,
                            ),
                        )
                    } else {
                        other
                    },
                )
            }

            10, 11, 12, 13, 15, 16, 17, 18 -> {
                // These kinds are composable content and go to the (Composer, Int) overload.
                invoke(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }

            14 -> {
                val catalogItem = p1 as CatalogItem
                p2 as String
                @Suppress("UNCHECKED_CAST")
                (captured as (CatalogItem) -> Any?).invoke(catalogItem)
                return Unit
            }

            else -> {
                // Checks that the emitting coroutine belongs to the collecting job.
                val event = (p1 as Number).toInt()
                val playerState = p2 as CoroutineContext.Element
                val key = playerState.key
                val presentation = (captured as ScopeHolder).collectContext[key]
                // Only the job element gets the parent walk; every other context element must be
                // the very same instance the collector captured, otherwise Integer.MIN_VALUE marks
                // a mismatch.
                if (key === FlowKeys.jobKey) {
                    val e = presentation as FlowElement?
                    var flowCollector: FlowElement? = playerState as FlowElement
                    var flowCollector2: FlowElement? = null
                    // Walks up from the emitting job through SafeChild wrappers, stopping at the
                    // first job that is either the collector's own job or not a SafeChild; that
                    // stopping point must equal the collector's job.
                    while (flowCollector != null) {
                        if (flowCollector === e || flowCollector !is SafeChild) {
                            flowCollector2 = flowCollector
                            break
                        }
                        flowCollector = flowCollector.parent
                    }
                    // A different stopping point means the value was emitted from another
                    // coroutine, which a flow collector does not permit, so this fails before
                    // anything is emitted.
                    if (flowCollector2 !== e) {
                        throw IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $flowCollector2, expected child of $e.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    }
                    // The running count grows only when the collector actually has a job; with no
                    // job on either side the count is left unchanged.
                    return if (e != null) {
                        event + 1
                    } else {
                        event
                    }
                }
                // Integer.MIN_VALUE flags a mismatched element; any other element that matches
                // adds one to the count.
                return if (playerState !== presentation) Integer.MIN_VALUE else event + 1
            }
        }
    }

    fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            10 -> {
                // The low bits of changed say whether the parameters are unchanged; in that case,
                // with the composer skipping, this group's stored output is reused.
                if ((changed and 11) == 2 && (composer as ComposerImpl).skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    (captured as ContentSlot).render(composer, 8)
                }
            }

            11 -> {
                if ((changed and 3) == 2 && (composer as ComposerImpl).skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val activity = captured as MainActivity
                    val themeMode = ViewModelScopes.collectAsState(activity.appPreferences.themeMode, composer, 0)
                    val pendingPlaylistUri = ViewModelScopes.collectAsState(activity.pendingPlaylistUri, composer, 0)
                    val pendingSearchQuery = ViewModelScopes.collectAsState(activity.pendingSearchQuery, composer, 0)
                    val storeOwner = FileListView.rememberScope(arrayOf<Navigator>(), composer)
                    val composerImpl = composer as ComposerImpl
                    // The remembered navigator sits in its own replaceable group keyed by this
                    // constant; the key has to stay stable so the remembered value survives
                    // recomposition.
                    composerImpl.startReplaceableGroup(-120375203)
                    val viewModel = ComposeFunctions.rememberViewModel(
                        storeOwner.viewModelStore,
                        null,
                        null,
                        composerImpl,
                        2,
                    )
                    composerImpl.endReplaceableGroup(false)
                    val playerState = ViewModelScopes.collectAsState(activity.playerManager.exoPlayerState, composer, 0)
                    val epgSyncStatus = ViewModelScopes.collectAsState(activity.epgSync.statusFlow, composer, 0)
                    val playlistSyncState = ViewModelScopes.collectAsState(activity.playlistSync.state, composer, 0)
                    // The current route comes from the navigator's back-stack entry; it is null
                    // before any destination is shown.
                    val currentRoute = viewModel.value?.destination?.route
                    val isNamedRoute =
                        currentRoute == "mode_selection" || currentRoute == "home" || currentRoute == "flix"
                    // Picture-in-picture is allowed while the player is ready or buffering, or
                    // whenever the current screen is not one of the three named routes.
                    MainActivity.PictureInPictureEffect(
                        activity,
                        (playerState.value is ReadyState || playerState.value is BufferingState) || !isNamedRoute,
                        composer,
                        0,
                    )
                    AppTheme.applyTheme(
                        themeMode.value,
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
                if ((changed and 3) == 2 && (composer as ComposerImpl).skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    TextComposables.text(
                        (captured as WatchHistory).channelName,
                        null,
                        0L,
                        0L,
                        null,
                        FontStyleHolder.emphasized,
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
                if ((changed and 3) == 2 && (composer as ComposerImpl).skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    TextComposables.text(
                        (captured as SeriesFolder).name,
                        null,
                        0L,
                        0L,
                        null,
                        FontStyleHolder.emphasized,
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
                if ((changed and 3) == 2 && (composer as ComposerImpl).skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // A null year means no decade filter is set, so the "All Decades" entry is
                    // drawn as the selected one.
                    val year = captured as Int?
                    TextComposables.text(
                        "All Decades",
                        null,
                        if (year == null) ThemeColors.selected else ThemeColors.unselected,
                        0L,
                        null,
                        if (year == null) FontStyleHolder.emphasized else FontStyleHolder.regular,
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
                if ((changed and 3) == 2 && (composer as ComposerImpl).skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val preview = captured as BackupInfo
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceableGroup(-483455358)
                    val rowMeasurement = BoxLayout.measurePolicy(
                        ArrangementCompanion.top,
                        Alignment.start,
                        composerImpl,
                    )
                    composerImpl.startReplaceableGroup(-1323940314)
                    val modifier1 = composerImpl.compositeKeyHash
                    val currentLayoutDirection = composerImpl.currentCompositionLocalMap()
                    val gridMeasurement = ComposeNodeSetters.nodeConstructor
                    val dragState = ModifierMaterializer.materializerOf(ModifierCompanion.instance)
                    // The node can only be built by a ComposeNodeApplier; with any other applier
                    // this reports an error and throws.
                    if (composerImpl.applier !is ComposeNodeApplier) {
                        ComposeFunctions.invalidApplier()
                        throw NullPointerException()
                    }
                    composerImpl.startNode()
                    // A new layout node is created only while inserting; on recomposition the
                    // existing node is reused and just updated.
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
                    // The composite key hash is written again only when the node is new or the
                    // remembered hash differs, so unchanged nodes skip that setter.
                    val packageName =
                        if (composerImpl.inserting || composerImpl.rememberedValue() != modifier1) 1 else 0
                    if (packageName != 0) {
                        ComposeUtils.rememberedCompositeKey(modifier1, composerImpl, modifier1, rowOffset)
                    }
                    ComposeUtils.invokeWithIndex(0, dragState, SkippableUpdater(composerImpl), composerImpl, 2058660585)
                    TextComposables.text(
                        "Everything on this device — playlists, My List, profiles, watch history and settings — will be replaced by this backup. A safety snapshot of what is here now is kept automatically and can be restored with \"Undo last restore\".",
                        null,
                        ThemeColors.bodyText,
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
                    LayoutHelpers.spacer(SizeModifiers.height(ModifierCompanion.instance, 16f), composerImpl)
                    val dateTimeFormatter = preview.exportedAt
                    // exportedAt is read as epoch milliseconds and shown in the device locale; for
                    // example 0 gives "1 Jan 1970, 00:00" in UTC. A missing timestamp shows
                    // "Unknown".
                    val httpHeadersPrimary = dateTimeFormatter?.let { formatLastSyncTime ->
                        SimpleDateFormat("d MMM yyyy, HH:mm", Locale.getDefault())
                            .format(Date(formatLastSyncTime.toLong()))
                    }
                    SettingsScreenKt.infoRow(
                        "Exported",
                        httpHeadersPrimary ?: "Unknown",
                        composerImpl,
                        6,
                    )
                    SettingsScreenKt.infoRow(
                        "Format version",
                        preview.formatVersion.toString(),
                        composerImpl,
                        6,
                    )
                    // The optional schema row has its own replaceable group, so its appearing or
                    // disappearing does not shift the slots of the rows after it.
                    composerImpl.startReplaceableGroup(1314254535)
                    preview.dbVersion?.let { jsonString ->
                        SettingsScreenKt.infoRow(
                            "Database schema",
                            jsonString.toInt().toString(),
                            composerImpl,
                            6,
                        )
                    }
                    composerImpl.endReplaceableGroup(false)
                    SettingsScreenKt.infoRow(
                        "Playlists",
                        preview.playlistCount.toString(),
                        composerImpl,
                        6,
                    )
                    SettingsScreenKt.infoRow(
                        "Profiles",
                        preview.profileCount.toString(),
                        composerImpl,
                        6,
                    )
                    SettingsScreenKt.infoRow(
                        "My List entries",
                        preview.favouriteCount.toString(),
                        composerImpl,
                        6,
                    )
                    SettingsScreenKt.infoRow(
                        "Watch history entries",
                        preview.historyCount.toString(),
                        composerImpl,
                        6,
                    )
                    SettingsScreenKt.infoRow(
                        "Device data",
                        if (preview.hasDatabase) "Included" else "Settings only",
                        composerImpl,
                        6,
                    )
                    ComposeUtils.setFlags(composerImpl, false, true, false, false)
                }
            }

            17 -> {
                if ((changed and 3) == 2 && (composer as ComposerImpl).skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    ComposeFunctions.image(
                        captured as ImageSource,
                        LayoutHelpers.size(ModifierCompanion.instance, ThemeDimens.imageWidth, ThemeDimens.imageHeight),
                        null,
                        composer,
                        6,
                        4,
                    )
                }
            }

            else -> {
                if ((changed and 3) == 2 && (composer as ComposerImpl).skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceableGroup(-1567818734)
                    val context = captured as Context
                    val contextChanged = composerImpl.changed(context)
                    // The click action is remembered and rebuilt only when the context changes or
                    // nothing has been stored yet, so recompositions keep the same instance.
                    var onClick = composerImpl.rememberedValue()
                    if (contextChanged || onClick === ComposerCompanion.empty) {
                        onClick = ContextAction(context, 5)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val action = onClick as () -> Any?
                    composerImpl.endReplaceableGroup(false)
                    ComposeFunctions.iconButton(
                        action,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        IconContents.icon,
                        composerImpl,
                        805306368,
                        510,
                    )
                }
            }
        }
    }

    fun onSetChanged(set: Set<Any?>) {
        when (kind) {
            6 -> {
                val lifecycle = captured as ComposableLambdaHost
                var activeContinuation: Continuation<Unit>? = null
                synchronized(lifecycle.lock) {
                    // Changes are queued only while the recomposer state is Idle or later; in any
                    // earlier state the whole set is dropped and nobody is woken.
                    if (lifecycle.state.value.compareTo(RecomposerState.Idle) >= 0) {
                        // IdentityArraySet is walked by index over its backing values array, which
                        // avoids allocating an iterator; only the first size slots are read.
                        if (set is IdentityArraySet) {
                            val elements = set.values
                            val elementCount = set.size
                            for (elementIndex in 0 until elementCount) {
                                val element = elements[elementIndex]
                                // A ReadTrackedState counts only if it was read in the context
                                // flagged 1; every other object is queued unconditionally.
                                val isValid = element !is ReadTrackedState || element.isReadIn(1)
                                if (isValid) {
                                    lifecycle.pending.add(element)
                                }
                            }
                        } else {
                            val enumerator = set.iterator()
                            while (enumerator.hasNext()) {
                                val next = enumerator.next()
                                val isValidValue = next !is ReadTrackedState || next.isReadIn(1)
                                if (isValidValue) {
                                    lifecycle.pending.add(next)
                                }
                            }
                        }
                        // The waiting continuation is taken inside the lock but resumed outside
                        // it, so the resumed code never runs while the lock is held.
                        activeContinuation = lifecycle.takeContinuation()
                    }
                }
                if (activeContinuation != null) {
                    activeContinuation.resumeWith(Result.success(Unit))
                }
                return
            }

            7 -> {
                val state1: Any? = captured
                val isValid = set as Iterable<Any?>
                // An empty collection returns at once without creating an iterator; other
                // iterables still go through the loop below.
                if (isValid is Collection<*> && isValid.isEmpty()) {
                    return
                }
                val modifierValues = isValid.iterator()
                while (true) {
                    if (!modifierValues.hasNext()) {
                        return
                    }
                    val element = modifierValues.next()
                    // The whole set is forwarded once the first relevant element is found (a state
                    // read under flag 4, or any non-state object), and the scan stops there; if
                    // nothing is relevant, nothing is sent.
                    val isModifier = element !is ReadTrackedState || element.isReadIn(4)
                    if (isModifier) {
                        (state1 as ChangeChannel).trySend(set)
                        return
                    }
                }
            }

            else -> {
                val callback = captured as ActionCallback
                // Lock-free accumulation: pending notifications are kept in the ref as null
                // (none), one Set, or a List of Sets, and each new set is merged into that value.
                while (true) {
                    val ref = callback.ref
                    val currentState = ref.get()
                    val updatedState = when (currentState) {
                        null -> set
                        is Set<*> -> FileListView.listOfAll(arrayOf(currentState, set))
                        is List<*> -> CollectionOps.concat(
                            FileListView.listOfOne(set),
                            currentState as Collection<Any?>,
                        )

                        else -> {
                            // Anything other than null, a Set or a List in the ref breaks the
                            // accumulation rule and is reported as an error.
                            ComposerUtils.runtimeError("Unexpected notification")
                            throw NullPointerException()
                        }
                    }
                    // Retries the CAS while the ref still holds the value read above; once another
                    // thread replaces it, the outer loop rebuilds the merge from the new value.
                    do {
                        if (ref.compareAndSet(currentState, updatedState)) {
                            // The action is scheduled only when isChanged reports true, so
                            // notifications that pile up before the consumer runs do not schedule
                            // it again.
                            if (ActionCallback.isChanged(callback)) {
                                val effectAction = SuspendFunction17(17, callback)
                                callback.action.invoke(effectAction)
                            }
                            return
                        }
                    } while (ref.get() === currentState)
                }
            }
        }
    }

    fun mapLong(time: Long, visibility: LayoutDirection): Long = when (kind) {
        // Only the vertical axis is aligned, inside the low 32 bits of the packed size (the
        // height); x is always 0. For example, a height of 100 under a centring alignment gives y
        // = -50.
        2 -> Packing.packInts(
            0,
            (captured as VerticalAlignment).align(
                0,
                (time and 0xFFFFFFFFL).toInt(),
            ),
        )

        else -> (captured as Aligner).align(
            0L,
            time,
            visibility,
        )
    }
}
