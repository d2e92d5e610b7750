/*
 * Kinds 0 and 2 share handleStateChange, id 10 and any unlisted id share buildLazyContent, and the
 * other ids run inline, each casting the captures to its own types. The secondary constructors fix
 * switchId at 7, 10 or 5 and reorder their arguments into the slots those cases read. Most cases
 * return Unit; kinds 6 and 12 return a Boolean, and kind 4 returns the result of D.r_2().
 */
package app.actions

import android.os.Bundle
import com.brivetor.streamla.domain.model.CatalogItem
import com.brivetor.streamla.domain.model.Category
import com.brivetor.streamla.domain.model.FlixTitle
import com.brivetor.streamla.domain.model.UserProfile
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import com.brivetor.streamla.ui.screen.home.HomeViewModel
import com.brivetor.streamla.ui.screen.multiview.MultiviewViewModel
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import java.util.HashSet
import app.flix.ui.ContentType
import app.flix.ui.IndexedDispatch
import app.flix.ui.ListItemContent
import app.flix.ui.SeriesFolder
import app.settings.ui.SubtitleSettingsContent
import app.country.CategoryGroup
import app.country.CountryUtils
import app.player2.PlayerScreenKt
import app.ui.home.RunGuarded
import app.ui.lists.ItemKeyLambda
import app.ui2.MultiSlotLambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Single-argument callbacks shared by several screens; [switchId] selects the behaviour
 * and the four captures hold the values it works on.
 */
class UiActionLambda(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val fourthCapture: Any?,
    val switchId: Int,
) : (Any?) -> Any? {

    constructor(folder: SeriesFolder, callback: (Any?) -> Any?, titleStateA: L.h0_2, titleStateB: L.h0_2) : this(folder, titleStateA, callback, titleStateB, 7)

    constructor(list: List<*>, query: String, folderStore: b0.m_2, callback: ((Any?) -> Any?)?) : this(list, query, callback, folderStore, 10)

    /**
     * The flag is moved to the fourth slot, where case 5 sets it.
     */
    constructor(flag: Ref.BooleanRef, holder: q1.q_2, viewModel: q1.x_2, progress: Bundle?) : this(holder, viewModel, progress, flag, 5)

    override fun invoke(p1: Any?): Any? = when (switchId) {
        0 -> {
            handleStateChange(p1 as s.m_2)
            Unit
        }
        1 -> {
            // The argument is the frame time; when the first capture holds a p1_2, its value is
            // used for elapsed time, while a restart still records the argument as the start.
            val now = (p1 as Number).toLong()
            val syncBaseline = (firstCapture as L.h0_2).value as L.p1_2?
            val now2 = if (syncBaseline != null) (syncBaseline.value as Number).toLong() else now
            val clock = secondCapture as app.actions.O_2
            val started = clock.c
            val steps = clock.a
            val scope = fourthCapture as CoroutineScope
            // A restart happens on the first frame, while c is still Long.MIN_VALUE, or when e_2.l
            // differs from the stored rate; it resets the start, flags every step with q and
            // stores the new rate.
            val needsRestart = started == Long.MIN_VALUE || (thirdCapture as Ref.FloatRef).element != s.e_2.l(scope.coroutineContext)
            if (needsRestart) {
                clock.c = now
                for (i in 0 until steps.m) (steps.k[i] as app.actions.J_2).q = true
                (thirdCapture as Ref.FloatRef).element = s.e_2.l(scope.coroutineContext)
            }
            val rate = (thirdCapture as Ref.FloatRef).element
            // With rate 0 there is no division: every step is set straight to o.d and flagged, and
            // clock.d keeps its old value.
            if (rate == 0.0f) {
                for (i in 0 until steps.m) {
                    val step = steps.k[i] as app.actions.J_2
                    step.n.value = step.o.d
                    step.q = true
                }
            } else {
                // For example, c = 1000, now2 = 1600 and rate 2.0 give scaledMs 300.
                val scaledMs = ((now2 - clock.c) / rate).toLong()
                var allDone = true
                for (i in 0 until steps.m) {
                    val step = steps.k[i] as app.actions.J_2
                    // Finished steps are skipped; a flagged step takes the current scaledMs as its
                    // base r, so r = 300 and a later scaledMs of 350 give local 50.
                    if (!step.p) {
                        step.s.b.value = false
                        if (step.q) {
                            step.q = false
                            step.r = scaledMs
                        }
                        val local = scaledMs - step.r
                        step.n.value = step.o.b(local)
                        step.p = s.k_2.a(step.o, local)
                    }
                    if (!step.p) allDone = false
                }
                // clock.d stays true while any step is unfinished; with no steps it becomes false.
                clock.d.value = !allDone
            }
            Unit
        }
        2 -> {
            handleStateChange(p1 as s.m_2)
            Unit
        }
        3 -> {
            // For each entry of the wrapper's c list, calls the second capture's c with that entry
            // and the offset at the same index, so offsets needs at least items.m values.
            val placeable = p1 as p0.Z_2
            val wrapper = firstCapture as w.O_2
            val offsets = thirdCapture as IntArray
            val ltr = fourthCapture as p0.N_2
            val items = wrapper.c
            for (index in 0 until items.m) {
                (secondCapture as w.h0_2).c(placeable, items.k[index] as w.f0_2, offsets[index], ltr.layoutDirection)
            }
            Unit
        }
        4 -> {
            // owner.e is replaced only when a scope is captured and owner.b() is true; on every
            // path the case returns D.r_2().
            val scope = firstCapture as E0.D_2?
            if (scope != null) {
                val owner = secondCapture as D.G0_2
                if (owner.b()) {
                    owner.e = a.a_2.c(
                        scope,
                        thirdCapture as E0.C_2,
                        owner.d,
                        fourthCapture as E0.q_2,
                        owner.t,
                        owner.u,
                    )
                }
            }
            D.r_2()
        }
        5 -> {
            // The flag is set before the holder call, so it stays true even if that call throws.
            val reply = p1 as q1.m_2
            (fourthCapture as Ref.BooleanRef).element = true
            (firstCapture as q1.q_2).a(secondCapture as q1.x_2, thirdCapture as Bundle?, reply, emptyList())
            Unit
        }
        6 -> {
            // True when the title is in the first set; otherwise a title in the second set is
            // answered by the third set, and any other title by its countryKeyOf key in the
            // HashSet.
            val title = p1 as String
            (firstCapture as Set<*>).contains(title) ||
                if ((secondCapture as Set<*>).contains(title)) {
                    (thirdCapture as Set<*>).contains(title)
                } else {
                    (fourthCapture as HashSet<*>).contains(CountryUtils.countryKeyOf(title))
                }
        }
        7 -> {
            // Both states are set before the callback runs: the first to "series:" plus the folder
            // name, and the second to the item id.
            val item = p1 as CatalogItem
            (secondCapture as L.h0_2).value = "series:" + (firstCapture as SeriesFolder).name
            (fourthCapture as L.h0_2).value = item.id
            (thirdCapture as (Any?) -> Any?).invoke(item)
            Unit
        }
        8 -> {
            // MOVIES selects from the first list, any other type from the third; an index out of
            // range or a null entry selects nothing.
            val index = (p1 as Number).toInt()
            if (((fourthCapture as L.p1_2).value as ContentType) == ContentType.MOVIES) {
                (firstCapture as List<*>).getOrNull(index)?.let { (secondCapture as FlixViewModel).selectItem(it as FlixTitle) }
            } else {
                (thirdCapture as List<*>).getOrNull(index)?.let { (secondCapture as FlixViewModel).selectFolder(it as SeriesFolder) }
            }
            Unit
        }
        9 -> {
            val folder = p1 as CategoryGroup
            val selectedFolder = thirdCapture as L.p1_2
            val name = folder.name
            // A folder already in the third capture's set is only toggled, and nothing is
            // launched.
            if ((selectedFolder.value as Set<*>).contains(name)) {
                (firstCapture as HomeViewModel).toggleFolder(name)
            } else {
                // Each path below ends by launching RunGuarded; a folder with no categories and no
                // subfolders is just toggled.
                val vm = firstCapture as HomeViewModel
                val directCategories = folder.children
                val subFolders = folder.folders
                if (directCategories.isEmpty() && subFolders.isEmpty()) {
                    vm.toggleFolder(name)
                } else if (directCategories.size == 1 && subFolders.isEmpty()) {
                    vm.selectCategory((directCategories.first() as Category).name)
                    if (!(vm.expandedFolders.value as Set<*>).contains(name)) {
                        vm.toggleFolder(name)
                    }
                } else {
                    // If the toggle leaves the folder expanded, its first category is selected, or
                    // null when it has none.
                    vm.toggleFolder(name)
                    if ((vm.expandedFolders.value as Set<*>).contains(name)) {
                        vm.selectCategory((directCategories.firstOrNull() as Category?)?.name)
                    }
                }
                (secondCapture as CoroutineScope).launch(block = RunGuarded(fourthCapture as app.ui.tvcard.I_2, null))
            }
            Unit
        }
        10 -> {
            buildLazyContent(p1 as app.ui.tvcard.A_2)
            Unit
        }
        11 -> {
            // Adds slots.size grid items in one call, with key and content type from
            // IndexedDispatch ids 12 and 13 and content from a mode-2 ListItemContent.
            val grid = p1 as app.ui.compose.F_2
            val slots = (firstCapture as L.p1_2).value as List<*>
            val viewModel = secondCapture as MultiviewViewModel
            val focusedSlot = thirdCapture as L.p1_2
            val picker = fourthCapture as L.p1_2
            val size = slots.size
            val key = IndexedDispatch(ItemKeyLambda.GRID_KEY, slots, 12)
            val contentType = IndexedDispatch(ItemKeyLambda.GRID_CONTENT_TYPE, slots, 13)
            val content = T.d_2(
                699646206,
                ListItemContent(slots, viewModel, focusedSlot, picker, 2),
                true,
            )
            (grid as y.l_2).b.a(size, y.j_2(key, y.k_2.l, contentType, content))
            Unit
        }
        12 -> {
            val event = (p1 as k0.b_2).a
            val justOpened = thirdCapture as L.h0_2
            // While this is true every event is consumed; the first non-repeated code-2 event
            // clears it, adds one to the fourth capture's count and stores that event's key in the
            // first capture.
            if (justOpened.value as Boolean) {
                if (H.a_2.K(androidx.compose.ui.input.key.a_2.c(event), 2) && event.repeatCount == 0) {
                    justOpened.value = false
                    val dismissed = fourthCapture as L.h0_2
                    dismissed.value = PlayerScreenKt.readIntState(dismissed) + 1
                    val moveTypeState = firstCapture as L.h0_2
                    moveTypeState.value = k0.a_2(androidx.compose.ui.input.key.a_2.a(event.keyCode))
                }
                true
            } else {
                val pendingStart = firstCapture as L.h0_2
                // While a key is pending every event is consumed, and a code-1 event with the same
                // key clears it.
                if (pendingStart.value != null) {
                    if (H.a_2.K(androidx.compose.ui.input.key.a_2.c(event), 1)) {
                        val releasedKey = androidx.compose.ui.input.key.a_2.a(event.keyCode)
                        val pending = pendingStart.value
                        if (pending is k0.a_2 && releasedKey == pending.a) {
                            pendingStart.value = null
                        }
                    }
                    true
                } else if (!k0.a_2.a(androidx.compose.ui.input.key.a_2.a(event.keyCode), k0.a_2.g) &&
                    !k0.a_2.a(androidx.compose.ui.input.key.a_2.a(event.keyCode), k0.a_2.t)
                ) {
                    false
                } else if (H.a_2.K(androidx.compose.ui.input.key.a_2.c(event), 2) && event.repeatCount == 0) {
                    (secondCapture as L.h0_2).value = false
                    // A fresh code-2 event for g or t clears the second capture but is still
                    // passed on; later events are consumed only while the second capture is true.
                    false
                } else {
                    val pickerOpen = secondCapture as L.h0_2
                    if (pickerOpen.value as Boolean) {
                        if (H.a_2.K(androidx.compose.ui.input.key.a_2.c(event), 1)) {
                            pickerOpen.value = false
                        }
                        true
                    } else {
                        false
                    }
                }
            }
        }
        13 -> {
            // True clears the third state and stores the captured profile in the fourth; false
            // only runs the no-argument callback.
            if (p1 as Boolean) {
                (thirdCapture as L.h0_2).value = null
                (fourthCapture as L.h0_2).value = firstCapture as UserProfile?
            } else {
                (secondCapture as () -> Any?).invoke()
            }
            Unit
        }
        else -> {
            // Unlisted ids reach the settings branch of buildLazyContent, because only 10 selects
            // the list branch.
            buildLazyContent(p1 as app.ui.tvcard.A_2)
            Unit
        }
    }

    fun handleStateChange(scope: s.m_2) {
        when (switchId) {
            0 -> {
                val item = firstCapture as s.d_2
                s.e_2.q(scope, item.c)
                val state = scope.e
                val next = item.c(state.value)
                // A changed value is written to both l states, the callback runs before scope.a(),
                // and the flag is raised; TransitionSuspendLambda turns that flag into end reason
                // 1.
                if (next != state.value) {
                    item.c.l.value = next
                    (secondCapture as s.o_2).l.value = next
                    (thirdCapture as ((Any?) -> Any?)?)?.invoke(item)
                    scope.a()
                    (fourthCapture as Ref.BooleanRef).element = true
                } else {
                    (thirdCapture as ((Any?) -> Any?)?)?.invoke(item)
                }
            }
            else -> {
                val newValue = (scope.e.value as Number).toFloat()
                val previous = firstCapture as Ref.FloatRef
                // Example: previous 10 and new 14 give delta 4; if a returns 3, the correction of
                // 1 is above 0.5, so scope.a() is called.
                val delta = newValue - previous.element
                val adjusted = (secondCapture as u.t0_2).a(delta)
                val correction = delta - adjusted
                previous.element = (scope.e.value as Number).toFloat()
                (thirdCapture as Ref.FloatRef).element = (scope.a.b.invoke(scope.f) as Number).toFloat()
                if (abs(correction) > 0.5f) {
                    scope.a()
                }
            }
        }
    }

    fun buildLazyContent(scope: app.ui.tvcard.A_2) {
        when (switchId) {
            10 -> {
                val visible = firstCapture as List<*>
                (scope as x.i_2).g(
                    visible.size,
                    IndexedDispatch(ItemKeyLambda.LIST_KEY, visible, 10),
                    IndexedDispatch(ItemKeyLambda.LIST_CONTENT_TYPE, visible, 11),
                    T.d_2(
                        -632812321,
                        ListItemContent(
                            visible,
                            secondCapture as String,
                            fourthCapture as b0.m_2,
                            thirdCapture as ((Any?) -> Any?)?,
                        ),
                        true,
                    ),
                )
            }
            else -> {
                // Three SubtitleSettingsContent items in modes 0, 1 and 2 each take one state,
                // followed by a MultiSlotLambda that gets all three.
                val viewModel = firstCapture as SettingsViewModel
                val optionA = secondCapture as L.p1_2
                val optionB = thirdCapture as L.p1_2
                val expanded = fourthCapture as L.p1_2
                r.a_2.f(
                    scope,
                    null,
                    T.d_2(1651916767, SubtitleSettingsContent(viewModel, optionA, 0), true),
                    3,
                )
                r.a_2.f(
                    scope,
                    null,
                    T.d_2(-299863978, SubtitleSettingsContent(viewModel, optionB, 1), true),
                    3,
                )
                r.a_2.f(
                    scope,
                    null,
                    T.d_2(-2105367273, SubtitleSettingsContent(viewModel, expanded, 2), true),
                    3,
                )
                r.a_2.f(
                    scope,
                    null,
                    T.d_2(384096728, MultiSlotLambda(optionA, optionB, expanded, 12), true),
                    3,
                )
            }
        }
    }
}
