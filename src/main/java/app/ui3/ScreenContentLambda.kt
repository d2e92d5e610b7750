/*
 * Holds five composable bodies and chooses one by kind. Kind 0 is the animated child of a content
 * transition. Kind 1 is a two-action sheet for a watch-history entry. Kind 2 is a fixed-height
 * channel list. Kind 3 is a subtitle picker followed by audio-sync controls. Any other kind is the
 * save button of a settings form. The six fields are untyped and get new roles for each kind. Each
 * branch remembers its click handlers, keyed on the values they depend on, so a handler is rebuilt
 * only when one of those keys changes. Layout nodes are opened by hand and must be closed by the
 * matching ComposeHelpers.endGroups calls.
 */
package app.ui3

import actions.CapturedAction
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.animation.AnimatedContentTransitionScopeImpl.ChildData
import androidx.compose.animation.AnimatedEnterExitImpl
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.WatchHistory
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import com.brivetor.streamla.ui.screen.home.HomeViewModel
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import elements.Elements
import forms.FormSubmitAction
import input.ClickGuard
import lists.ChannelRowsContent
import app.player.state.SubtitleTrack
import app.player2.PlayerAction
import settingsui.SettingsSingletons
import sync.OffsetStepAction
import sync.SyncSingletons
import theme.Palette
import tracks.TrackLambda
import widgets.IconPack
import widgets.SheetWidgets
import java.util.Locale
import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
class ScreenContentLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * Chooses the branch: 0 animated child, 1 history actions, 2 channel list, 3 subtitles and
     * audio sync, and any other value settings save.
     */
    val kind: Int
    /**
     * Role depends on kind. It is a Transition for kind 0, a FocusRequester for kinds 1 and 3, a
     * State for kind 2, and a SettingsViewModel otherwise.
     */
    val state: Any?
    val callback: Any?
    val channel: Any?
    val viewModel: Any?
    val items: Any?
    val onEvent: Any?

    constructor(
        onEvent: MutableState<*>,
        state: MutableState<*>,
        channel: Channel,
        viewModel: HomeViewModel,
        items: List<*>,
        callback: Function1<*, *>
    ) : super(2) {
        // Fixes kind 2, the channel list. The parameter order differs from the field order, so
        // each argument is assigned by name.
        this.kind = 2
        this.state = state
        this.callback = callback
        this.channel = channel
        this.viewModel = viewModel
        this.items = items
        this.onEvent = onEvent
    }

    constructor(
        state: Any?,
        channel: Any?,
        callback: Any?,
        viewModel: Any?,
        items: Any?,
        onEvent: Any?,
        kind: Int
    ) : super(2) {
        // General constructor. The caller must put each value where the chosen branch casts it, or
        // invoke fails with ClassCastException.
        this.kind = kind
        this.state = state
        this.channel = channel
        this.callback = callback
        this.viewModel = viewModel
        this.items = items
        this.onEvent = onEvent
    }

    override fun invoke(composer: Composer, changed: Int) {
        val start = Alignment.Start
        val root = Modifier
        val zero = 0
        // Composer.Empty marks a remembered slot that has never been filled. Every remember block
        // below compares against it before computing a value.
        val empty = Composer.Empty
        when (kind) {
            0 -> {
                // When the changed bits report no change and the composer allows skipping, the
                // whole body is skipped. Kind 0 tests with mask 0xb, and the other kinds test with
                // mask 3.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val transitionSpec = callback as Function1<AnimatedContentTransitionScope<Any?>, ContentTransform>
                val rootScope = viewModel as AnimatedContentTransitionScopeImpl<Any?>
                // The transform spec is computed only while the slot is empty, so after the first
                // pass the stored spec is reused for this group.
                composer.startReplaceableGroup(-492369756)
                var specValue = composer.rememberedValue()
                if (specValue === empty) {
                    specValue = transitionSpec.invoke(rootScope)
                    composer.updateRememberedValue(specValue)
                }
                composer.endReplaceableGroup()
                val specOnEnter = specValue as ContentTransform
                val transition = state as Transition<Any?>
                // The key is whether this child is the target of the current segment. When that
                // flips, the exit transition below is recomputed.
                val targetInSegment: Any = transition.segment.targetState == channel
                composer.startReplaceableGroup(1157296644)
                val targetChanged = composer.changed(targetInSegment)
                var exitValue = composer.rememberedValue()
                if (targetChanged || exitValue === empty) {
                    // The child that is being transitioned to gets no exit animation. Any other
                    // child takes initialContentExit from a fresh call to the spec.
                    exitValue = if (transition.segment.targetState == channel) {
                        ExitTransition.None
                    } else {
                        transitionSpec.invoke(rootScope).initialContentExit
                    }
                    composer.updateRememberedValue(exitValue)
                }
                composer.endReplaceableGroup()
                val exit = exitValue as ExitTransition
                composer.startReplaceableGroup(-492369756)
                var childValue = composer.rememberedValue()
                // ChildData is created once. Its isTarget flag is then refreshed on every pass,
                // before it is chained onto the modifier.
                if (childValue === empty) {
                    val isTarget = channel == transition.targetState
                    val data = ChildData()
                    childValue = data
                    data.isTarget = isTarget
                    composer.updateRememberedValue(childValue)
                }
                composer.endReplaceableGroup()
                val childData = childValue as ChildData
                val enter = specOnEnter.targetContentEnter
                val layoutModifier = root.layout(ArgLambda(0, specOnEnter))
                childData.isTarget = channel == transition.targetState
                val contentModifier = layoutModifier.then(childData)
                val visible = EqualsLambda(0, channel)
                composer.startReplaceableGroup(664245165)
                val exitChanged = composer.changed(exit)
                var disposeValue = composer.rememberedValue()
                // The dispose predicate is rebuilt whenever the exit transition changes, so it
                // always captures the current exit.
                if (exitChanged || disposeValue === empty) {
                    disposeValue = DisposeLambda(0, exit)
                    composer.updateRememberedValue(disposeValue)
                }
                val shouldDispose = disposeValue as Function2<EnterExitState, EnterExitState, Boolean>
                composer.endReplaceableGroup()
                val visibleStates = items as SnapshotStateList<Any?>
                val content = onEvent as Function4<AnimatedContentScope, Any?, Composer, Int, Unit>
                // Passes the transition, the visibility predicate, the enter and exit animations
                // and the dispose predicate, along with content that receives the scope, the child
                // key, the visible-state list and the caller's content lambda.
                AnimatedEnterExitImpl(
                    transition, visible, contentModifier, enter, exit, shouldDispose,
                    composableLambda(composer, -616195562, true, ItemContentLambda(rootScope, channel, visibleStates, content, 0)),
                    composer, 12582912, 64
                )
                return
            }
            1 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val focusRequester = state as FocusRequester
                val clickGuard = channel as ClickGuard
                val onRestart = callback as Function1<*, *>
                val history = viewModel as WatchHistory
                val model = items as FlixViewModel
                val menuState = onEvent as MutableState<*>
                // Column node
                composer.startReplaceableGroup(-483455358)
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, start, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val materializer = modifierMaterializerOf(root)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                // A new node is created only on first insertion. Later passes reuse the existing
                // node.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                // The composite key hash is written only on insertion or when it differs from the
                // remembered value.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    ComposeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setHash)
                }
                ComposeHelpers.materialize(composer, materializer, composer, zero, 2058660585)
                // The same requester is attached to the restart button below.
                SheetWidgets.FocusOnEnter(null, listOf(focusRequester), composer, 48, 1)
                val restartIcon = IconPack.replay()
                val restartModifier = root.focusRequester(focusRequester)
                composer.startReplaceableGroup(1604391273)
                // Keyed on onRestart and history only. A new menuState instance alone does not
                // rebuild the stored action.
                val restartChanged = composer.changed(onRestart) or composer.changed(history)
                var restartValue = composer.rememberedValue()
                if (restartChanged || restartValue === empty) {
                    // The last argument selects the CapturedAction variant: 7 here and 8 for the
                    // remove action.
                    restartValue = CapturedAction(onRestart, history, menuState, 7)
                    composer.updateRememberedValue(restartValue)
                }
                val onRestartClick = restartValue as Function0<Unit>
                composer.endReplaceableGroup()
                // Each handler is wrapped by clickGuard before it reaches its button.
                SheetWidgets.SheetAction(restartIcon, "Watch again from start", 0L, restartModifier, clickGuard.wrap(onRestartClick), composer, 48, 4)
                val removeIcon = Elements.deleteIcon()
                val dangerColor = Palette.Danger
                composer.startReplaceableGroup(1604391673)
                // The model is compared by instance, while history is compared with changed.
                val removeChanged = composer.changedInstance(model) or composer.changed(history)
                var removeValue = composer.rememberedValue()
                if (removeChanged || removeValue === empty) {
                    removeValue = CapturedAction(model, history, menuState, 8)
                    composer.updateRememberedValue(removeValue)
                }
                val onRemoveClick = removeValue as Function0<Unit>
                composer.endReplaceableGroup()
                SheetWidgets.SheetAction(removeIcon, "Remove from Continue Watching", dangerColor, null, clickGuard.wrap(onRemoveClick), composer, 432, 8)
                // Closes the Column node and the groups opened for it above.
                ComposeHelpers.endGroups(composer, false, true, false, false)
                return
            }
            2 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The list is given a fixed height of 300 dp.
                val listModifier = root.height(300.dp)
                // Five keys are combined with or, so a change in any one of them rebuilds the list
                // content.
                composer.startReplaceableGroup(2134118801)
                val focusState = state as State<*>
                val focusChanged = composer.changed(focusState)
                val onSelect = callback as Function1<*, *>
                val selectChanged = focusChanged or composer.changed(onSelect)
                val currentChannel = channel as Channel
                val channelChanged = selectChanged or composer.changed(currentChannel)
                val model = viewModel as HomeViewModel
                val modelChanged = channelChanged or composer.changedInstance(model)
                val channels = items as List<*>
                val anyChanged = modelChanged or composer.changed(channels)
                val menuState = onEvent as MutableState<*>
                var contentValue = composer.rememberedValue()
                if (anyChanged || contentValue === empty) {
                    contentValue = ChannelRowsContent(channels, focusState, onSelect, currentChannel, model, menuState, 2)
                    composer.updateRememberedValue(contentValue)
                }
                val listContent = contentValue as Function1<LazyListScope, Unit>
                composer.endReplaceableGroup()
                LazyColumn(listModifier, null, null, false, null, null, null, false, listContent, composer, 6, 254)
                return
            }
            3 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The track list is read from the State in callback. Its size is passed to
                // FocusOnEnter together with both requesters.
                val tracksState = callback as State<List<SubtitleTrack>>
                val trackCount = tracksState.value.size
                val firstRequester = state as FocusRequester
                SheetWidgets.FocusOnEnter(trackCount, listOf(firstRequester, channel as FocusRequester), composer, 48, 0)
                val model = viewModel as PlayerViewModel
                val sheetState = items as MutableState<*>
                val audioOffsetState = onEvent as State<Int>
                // Column node
                composer.startReplaceableGroup(-483455358)
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, start, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val materializer = modifierMaterializerOf(root)
                // The applier check is evaluated once and reused when the Row node is opened
                // further down.
                val hasApplier = composer.applier is Applier<*>
                if (!hasApplier) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    ComposeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setHash)
                }
                ComposeHelpers.materialize(composer, materializer, composer, zero, 2058660585)
                // An empty track list shows only a message. Otherwise an Off button is shown
                // first, followed by one button per track.
                if (tracksState.value.isEmpty()) {
                    composer.startReplaceableGroup(521271164)
                    Text("This stream is not carrying any subtitle tracks.", null, Palette.TextMuted, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(521271379)
                    composer.startReplaceableGroup(521271429)
                    val offChanged = composer.changedInstance(model)
                    var offValue = composer.rememberedValue()
                    if (offChanged || offValue === empty) {
                        offValue = PlayerAction(model, 2, sheetState)
                        composer.updateRememberedValue(offValue)
                    }
                    val onSubtitlesOff = offValue as Function0<Unit>
                    composer.endReplaceableGroup()
                    // The first requester is attached to the Off button, which is always the first
                    // button in this list.
                    Button(
                        onSubtitlesOff,
                        root.fillMaxWidth(1.0f).focusRequester(firstRequester),
                        false, null, null, null, null, null, null,
                        composableLambda(composer, -1039842615, true, TrackLambda(tracksState, 1)), composer, 805306368, 508
                    )
                    // Each iteration opens a group with the same key. Its handler is keyed on the
                    // model instance and that iteration's track.
                    for (track in tracksState.value) {
                        composer.startReplaceableGroup(1441115164)
                        val trackChanged = composer.changedInstance(model) or composer.changed(track)
                        var trackValue = composer.rememberedValue()
                        if (trackChanged || trackValue === empty) {
                            trackValue = CapturedAction(model, track, sheetState, 22)
                            composer.updateRememberedValue(trackValue)
                        }
                        val onSelectTrack = trackValue as Function0<Unit>
                        composer.endReplaceableGroup()
                        Button(onSelectTrack, root.fillMaxWidth(1.0f), false, null, null, null,
                            null, null, null, composableLambda(composer, -323649779, true, ArgLambda(11, track)), composer, 805306416, 508)
                    }
                    composer.endReplaceableGroup()
                }
                // Separates the subtitle section from the audio-sync section.
                Spacer(root.height(16.dp), composer)
                val typography = LocalTypography
                val titleStyle = composer.consume(typography).titleSmall
                val semiBold = FontWeight.SemiBold
                Text("Audio sync", null, 0L, 0L, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer,
                    196614, 0, 65502)
                val hintStyle = composer.consume(typography).bodySmall
                Text("If voices don't match lips, move the sound. Remembered for this channel.", null, Palette.TextMuted,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 390, 0, 65530)
                val centerVertically = Alignment.CenterVertically
                // Row node
                composer.startReplaceableGroup(693286680)
                val rowPolicy = rowMeasurePolicy(Arrangement.Start, centerVertically, composer)
                composer.startReplaceableGroup(-1323940314)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocalMap = composer.currentCompositionLocalMap
                val rowFactory = ComposeUiNode.Constructor
                val rowMaterializer = modifierMaterializerOf(root)
                if (!hasApplier) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(rowFactory)
                } else {
                    composer.useNode()
                }
                Updater(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater(composer).set(rowLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                val rowSetHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    ComposeHelpers.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, rowSetHash)
                }
                ComposeHelpers.materialize(composer, rowMaterializer, composer, zero, 2058660585)
                composer.startReplaceableGroup(1441116365)
                // The step handler is keyed on the model instance and the offset State, so it is
                // rebuilt only when either one is replaced.
                val earlierChanged = composer.changedInstance(model) or composer.changed(audioOffsetState)
                var earlierValue = composer.rememberedValue()
                if (earlierChanged || earlierValue === empty) {
                    earlierValue = OffsetStepAction(model, audioOffsetState, 0)
                    composer.updateRememberedValue(earlierValue)
                }
                val onEarlier = earlierValue as Function0<Unit>
                composer.endReplaceableGroup()
                // The earlier button is enabled only while the offset is above -1500, and the
                // later button only while it is below 1500. At -1500, for example, the earlier
                // button is disabled.
                Button(onEarlier, null, audioOffsetState.value > -1500, null, null, null, null, null,
                    null, SyncSingletons.decreaseContent, composer, 805306368, 506)
                // The label is built from the offset. For example, 0 gives In sync, 250 gives
                // Sound 250 ms later, and -1200 has abs 1200, which is at least 1000, so it gives
                // Sound 1.2 s earlier. Locale.US keeps the dot as the decimal separator.
                val offset = audioOffsetState.value
                val label: String
                if (offset == 0) {
                    label = "In sync"
                } else {
                    val abs = Math.abs(offset)
                    label = "Sound " +
                        (if (abs < 1000) "$abs ms" else String.format(Locale.US, "%.1f s", abs / 1000.0f)) +
                        (if (offset > 0) " later" else " earlier")
                }
                // A weight of 1 gives the label the width left between the two buttons. The
                // require check and the clamp both leave 1.0 unchanged.
                val weight = 1.0f
                require(weight > 0.0) { "invalid weight $weight; must be greater than zero" }
                val clampedWeight = weight.coerceAtMost(Float.MAX_VALUE)
                Text(label, LayoutWeightElement(clampedWeight, true), 0L, 0L, null, semiBold, null, 0L, null, TextAlign.Center, 0L,
                    0, false, 0, 0, null, null, composer, 196608, 0, 130524)
                composer.startReplaceableGroup(1441116916)
                val laterChanged = composer.changedInstance(model) or composer.changed(audioOffsetState)
                var laterValue = composer.rememberedValue()
                if (laterChanged || laterValue === empty) {
                    laterValue = OffsetStepAction(model, audioOffsetState, 1)
                    composer.updateRememberedValue(laterValue)
                }
                val onLater = laterValue as Function0<Unit>
                composer.endReplaceableGroup()
                Button(onLater, null, audioOffsetState.value < 1500, null, null, null, null, null,
                    null, SyncSingletons.increaseContent, composer, 805306368, 506)
                ComposeHelpers.endGroups(composer, false, true, false, false)
                // The reset button is emitted only when the offset is nonzero.
                composer.startReplaceableGroup(1370171663)
                if (audioOffsetState.value != 0) {
                    composer.startReplaceableGroup(521274230)
                    val resetChanged = composer.changedInstance(model)
                    val resetRemembered = composer.rememberedValue()
                    // A new handler is obtained from rememberModelAction only when the model
                    // instance changed or the slot is empty. Otherwise the stored handler is
                    // reused.
                    val onReset = (if (resetChanged || resetRemembered === empty) {
                        ComposeHelpers.rememberModelAction(model, 0, composer)
                    } else {
                        resetRemembered
                    }) as Function0<Unit>
                    composer.endReplaceableGroup()
                    Button(onReset, root.fillMaxWidth(1.0f), false, null, null, null, null,
                        null, null, SyncSingletons.resetContent, composer, 805306416, 508)
                }
                // Closes the Column node opened at the start of this branch.
                ComposeHelpers.endGroups(composer, false, false, true, false)
                composer.endReplaceableGroup()
                return
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The save handler is keyed only on the model instance. The five captured states
                // are not keys, so replacing one of them alone does not rebuild the handler.
                composer.startReplaceableGroup(-1249049612)
                val model = state as SettingsViewModel
                val modelChanged = composer.changedInstance(model)
                val firstInput = channel as MutableState<String>
                val secondInput = callback as MutableState<String>
                val thirdInput = viewModel as MutableState<String>
                val extraState = items as MutableState<*>
                val dialogState = onEvent as MutableState<*>
                var saveValue = composer.rememberedValue()
                if (modelChanged || saveValue === empty) {
                    saveValue = FormSubmitAction(model, firstInput, secondInput, thirdInput, extraState, dialogState, 3)
                    composer.updateRememberedValue(saveValue)
                }
                val onSave = saveValue as Function0<Unit>
                composer.endReplaceableGroup()
                // Saving is allowed only when all three inputs are non-blank. A whitespace-only
                // value such as two spaces counts as blank and disables the button.
                val canSave = !firstInput.value.isBlank() && !secondInput.value.isBlank()
                    && !thirdInput.value.isBlank()
                Button(onSave, null, canSave, null, ButtonDefaults.buttonColors(Palette.Accent, composer), null, null, null, null,
                    SettingsSingletons.submitContent, composer, 805306368, 490)
                return
            }
        }
    }
}
