package app.ui4

import android.content.ActivityNotFoundException
import android.content.Context
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collection.IdentityArraySet
import app.download.ui.DeleteDownloadContinuation
import app.flix.ui.FavoriteToggleCoroutine
import app.navigation.DefaultNavOptions
import app.navigation.NavOptionLambdas
import com.brivetor.streamla.data.db.entity.DownloadEntity
import com.brivetor.streamla.domain.model.CatalogItem
import com.brivetor.streamla.ui.screen.downloads.DownloadsViewModel
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Zero-argument function shared by many call sites; [kind] selects which behaviour runs
 * on [arg1] and [arg2].
 */
class DispatchLambda(val arg1: Any?, val kind: Int, val arg2: Any?) :
    Lambda<Any?>(0), () -> Any? {

    /**
     * Stores ref as arg1 and node as arg2, the reverse of the parameter order, because branch 12
     * casts them that way round.
     */
    constructor(node: androidx.compose.ui.node.a_2, ref: Ref.ObjectRef<*>) : this(ref, 12, node)

    /**
     * Kinds 1, 2, 4, 5, 18 and 28 return a value. Every other kind runs invokeAction and returns
     * Unit.
     */
    override fun invoke(): Any? {
        when (kind) {
            1 -> {
                val content = (arg1 as State<*>).value as y.l_2
                val state = arg2 as app.ui.compose.O_2
                val keyIndexMap = z.W_2(state.a.e.value as P2.d_2, content)
                return y.p_2(state, content, keyIndexMap)
            }
            2 -> {
                val rect = arg1 as c0.d_2?
                var result: Any? = null
                // A non-null rect is returned as is. Otherwise one is built from arg2's
                // coordinates, and the result stays null when those coordinates are null.
                if (rect == null) {
                    val coordinates = (arg2 as A.i_2).s0()
                    if (coordinates != null) {
                        val size = app.graphics.M_2.A1(coordinates.R())
                        result = H.b_2.S(c0.c_2.b, size)
                    }
                } else {
                    result = rect
                }
                return result
            }
            4 -> {
                val callback = (arg1 as D.G0_2).u
                val action = (arg2 as E0.q_2).e
                callback.invoke(E0.p_2(action))
                // Always reports true once the callback has run.
                return true
            }
            5 -> {
                val manager = arg1 as F.V_2
                val magnifierSize = (arg2 as MutableState<K0.k_2>).value.a
                val dragPosition = manager.i()
                val center: Long
                if (dragPosition != null) {
                    val text = manager.d?.a?.a
                    if (text != null && text.a.length != 0) {
                        val handle = manager.o.value as D.O_2?
                        val mapping = if (handle == null) -1 else F.Y_2.`$EnumSwitchMapping$0`[handle.ordinal]
                        if (mapping != -1) {
                            // packed selection: high 32 bits start, low 32 bits end
                            val packedOffset: Long
                            // Mappings 1 and 2 read the start from the high half, mapping 3 reads
                            // the end from the low half, and any other mapping throws.
                            if (mapping != 1 && mapping != 2) {
                                if (mapping != 3) {
                                    throw A1.c_2()
                                }
                                packedOffset = manager.k().b and 0xffffffffL
                            } else {
                                packedOffset = manager.k().b shr 32
                            }
                            val offset = packedOffset.toInt()
                            val layoutResult = manager.d?.d()
                            if (layoutResult != null) {
                                val currentText = manager.d?.a?.a
                                if (currentText != null) {
                                    // Clamps the mapped offset to 0..text length so the line
                                    // lookups stay in range, e.g. offset 12 on a 10-char text
                                    // becomes 10.
                                    val transformed = H.a_2.r(manager.b.b(offset), 0, currentText.a.length)
                                    val dragX = c0.c_2.d(layoutResult.d(dragPosition.a))
                                    val layout = layoutResult.a
                                    val line = layout.f(transformed)
                                    val lineLeft = layout.h(line)
                                    val lineRight = layout.i(line)
                                    // min and max accept either ordering of lineLeft and
                                    // lineRight.
                                    val clampedX = H.a_2.q(dragX, min(lineLeft, lineRight), max(lineLeft, lineRight))
                                    // Half of the high 32 bits of magnifierSize is the allowed
                                    // distance. With a high half of 100, a drag more than 50 from
                                    // the clamped x gives c0.c_2.d.
                                    if (abs(dragX - clampedX) > (magnifierSize shr 32).toInt() / 2) {
                                        center = c0.c_2.d
                                    } else {
                                        val lineTop = layout.k(line)
                                        // The y value is the midpoint of layout.k(line) and
                                        // layout.d(line), e.g. 40 and 60 give 50.
                                        center = H.b_2.M(clampedX, (layout.d(line) - lineTop) / 2 + lineTop)
                                    }
                                } else {
                                    center = c0.c_2.d
                                }
                            } else {
                                center = c0.c_2.d
                            }
                        } else {
                            center = c0.c_2.d
                        }
                    } else {
                        center = c0.c_2.d
                    }
                } else {
                    center = c0.c_2.d
                }
                return c0.c_2(center)
            }
            18 -> {
                val counter = arg2 as Ref.IntRef
                // Pre-increment with a shared counter: starting at 0, calls yield arg1 + "1", then
                // arg1 + "2".
                return (arg1 as String) + ++counter.element
            }
            28 -> {
                val items = ((arg1 as app.ui.tvcard.I_2).j() as x.y_2).g
                val indexOf = arg2 as State<(Any?) -> Any?>
                val list = ArrayList<Int>()
                for (item in items as Iterable<x.m_2>) {
                    // Items whose lookup returns null are dropped. The other indices keep the
                    // order of items.
                    val index = indexOf.value.invoke((item as x.z_2).j) as Int?
                    if (index != null) {
                        list.add(index)
                    }
                }
                return list
            }
            else -> {
                invokeAction()
                return Unit
            }
        }
    }

    fun invokeAction() {
        // Only kinds 22 and 23 use navOptions.
        val navOptions = DefaultNavOptions.INSTANCE
        when (kind) {
            0 -> {
                (arg1 as Ref.ObjectRef<Any?>).element = r0.g_2.p(arg2 as ScopedEffectNode, app.lambda.Y_2.a)
            }
            3 -> {
                val value = arg1 as E0.C_2
                val selection = value.b
                val state = arg2 as MutableState<E0.C_2>
                // The write is skipped when both the selection and c match, so an equal value does
                // not write to the state and notify its readers.
                if (app.dispatch.D_2.a(selection, state.value.b)) {
                    val composition = state.value.c
                    if (value.c == composition) {
                        return
                    }
                }
                state.value = value
            }
            6 -> {
                val key = arg1 as J.e1_2
                val registry = arg2 as J.b0_2
                // Nothing happens when key already equals registry.a.
                if (key != registry.a) {
                    z2.p_2.e4(registry.b, J.a1_2(key, 1))
                    val scope = registry.c
                    if (scope != null) {
                        val scopeImpl = scope as L.z0_2
                        scopeImpl.b?.b(scopeImpl, null)
                    }
                }
            }
            7 -> {
                val composer = arg1 as L.r_2
                arg2 as L.e0_2
                L.r_2.b(composer, null, null)
            }
            8 -> {
                val set = arg1 as IdentityArraySet<*>
                val composition = arg2 as L.F_2
                val values = set.values
                val size = set.size
                // Reads only the first size entries of values. Slots past size are not visited.
                for (i in 0 until size) {
                    val value = values[i] as Any
                    (composition as L.y_2).y(value)
                }
            }
            9 -> {
                (arg1 as a0.c_2).z.invoke(arg2 as a0.d_2)
            }
            10 -> {
                (arg1 as Ref.ObjectRef<Any?>).element = (arg2 as b0.s_2).s0()
            }
            12 -> {
                val chain = (arg2 as androidx.compose.ui.node.a_2).G
                val ref = arg1 as Ref.ObjectRef<Any?>
                // When bit 8 is clear in chain.e.n, the whole walk is skipped.
                if (chain.e.n and 8 != 0) {
                    var node = chain.d
                    while (node != null) {
                        if (node.m and 8 != 0) {
                            // Depth-first walk. A single matching child is followed directly.
                            // Extra ones go onto a stack, created lazily with 16 slots.
                            var current: X.p_2? = node
                            var stack: N.h_2? = null
                            while (current != null) {
                                if (current is r0.u0_2) {
                                    // W() puts a new config flagged m into ref. Y() and z() use
                                    // whatever ref holds, so ref.element must already be a w0.j_2,
                                    // or the casts throw.
                                    if (current.W()) {
                                        val config = w0.j_2()
                                        ref.element = config
                                        config.m = true
                                    }
                                    if (current.Y()) {
                                        (ref.element as w0.j_2).l = true
                                    }
                                    current.z(ref.element as w0.j_2)
                                } else if (current.m and 8 != 0 && current is r0.o_2) {
                                    var child = current.y
                                    var count = 0
                                    while (child != null) {
                                        if (child.m and 8 != 0) {
                                            count++
                                            if (count == 1) {
                                                current = child
                                            } else {
                                                if (stack == null) {
                                                    stack = N.h_2(arrayOfNulls<X.p_2>(16))
                                                }
                                                // On a second matching child, the first one held in
                                                // current is pushed before it, so neither is lost.
                                                if (current != null) {
                                                    stack.b(current)
                                                    current = null
                                                }
                                                stack.b(child)
                                            }
                                        }
                                        child = child.p
                                    }
                                    // a single matching child is visited directly without using the stack
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                current = r0.g_2.f(stack)
                            }
                        }
                        node = node.o
                    }
                }
            }
            13 -> {
                val owner = arg1 as r0.N_2
                val outer = owner.a().u
                var placementScope = outer?.r
                if (placementScope == null) {
                    placementScope = (r0.g_2.z(owner.a) as s0.y_2).getPlacementScope()
                }
                val placeable = arg2 as r0.M_2
                val layerBlock = placeable.K
                // Without a layer block the placeable is placed without a layer. With one, the
                // block is passed along.
                if (layerBlock == null) {
                    app.lambda.Z_2.e(owner.a(), placeable.L, placeable.M)
                } else {
                    app.lambda.Z_2.l(owner.a(), placeable.L, placeable.M, layerBlock)
                }
            }
            14 -> {
                val coordinator = arg1 as r0.e0_2
                val canvas = arg2 as d0.p_2
                coordinator.x0(canvas)
            }
            15 -> {
                val view = arg1 as s0.y_2
                val handler: ViewGroup = view.`getAndroidViewsHandler$ui_release`()
                val holder = arg2 as M0.h_2
                // holderToLayoutNode.remove returns the layout node that is needed to drop the
                // reverse entry, so it must run before layoutNodeToHolder.remove.
                handler.removeViewInLayout(holder)
                val layoutNodeToHolder = view.`getAndroidViewsHandler$ui_release`().getLayoutNodeToHolder()
                val layoutNode = view.`getAndroidViewsHandler$ui_release`().getHolderToLayoutNode().remove(holder)
                layoutNodeToHolder.remove(layoutNode)
                Z0.r_2.s(holder, 0)
            }
            16 -> {
                val scope = arg1 as s0.X0_2
                val horizontal = scope.o
                val vertical = scope.p
                val oldHorizontal = scope.m
                val oldVertical = scope.n
                // A delta is 0 when the provider or the previous value is missing, so the first
                // observation never counts as a scroll.
                val deltaX = if (horizontal != null && oldHorizontal != null) (horizontal.a.invoke() as Number).toFloat() - oldHorizontal else 0.0f
                val deltaY = if (vertical != null && oldVertical != null) (vertical.a.invoke() as Number).toFloat() - oldVertical else 0.0f
                if (deltaX != 0.0f || deltaY != 0.0f) {
                    val delegate = arg2 as s0.T_2
                    val virtualId = delegate.F(scope.k)
                    val focusedNode = delegate.s().get(delegate.w) as s0.Y0_2?
                    if (focusedNode != null) {
                        try {
                            // An IllegalStateException from the bounds update is swallowed so that
                            // invalidate and the scroll bookkeeping still run.
                            delegate.x?.setBoundsInScreen(delegate.k(focusedNode))
                        } catch (exception: IllegalStateException) {
                        }
                    }
                    delegate.n.invalidate()
                    val scrolledNode = delegate.s().get(virtualId) as s0.Y0_2?
                    val layoutNode = scrolledNode?.a?.c
                    if (layoutNode != null) {
                        if (horizontal != null) {
                            delegate.z.put(virtualId, horizontal)
                        }
                        if (vertical != null) {
                            delegate.A_3.put(virtualId, vertical)
                        }
                        delegate.B(layoutNode)
                    }
                }
                // The current values are saved after the comparison, so the next call measures the
                // change since this one.
                if (horizontal != null) {
                    scope.m = horizontal.a.invoke() as Float
                }
                if (vertical != null) {
                    scope.n = vertical.a.invoke() as Float
                }
            }
            17 -> {
                (arg1 as r1.m_2).e(arg2 as q1.m_2, false)
            }
            19 -> {
                (arg1 as (Z1.b_2) -> Any?).invoke(arg2 as Z1.b_2)
            }
            20 -> {
                (arg1 as (W1.N_2) -> Any?).invoke(arg2 as W1.N_2)
            }
            21 -> {
                // A null route calls m(). Any other route navigates with ROUTE_OPTIONS.
                val route = arg1 as String?
                if (route == null) {
                    (arg2 as q1.C_2).m()
                } else {
                    (arg2 as q1.C_2).j(route, NavOptionLambdas.ROUTE_OPTIONS)
                }
            }
            22 -> {
                if ((arg2 as State<Boolean>).value) {
                    // When the state is true, navigation passes through profiles with next=flix
                    // instead of going straight to flix.
                    q1.q_2.l(arg1 as q1.C_2, "profiles?next=" + "flix", null, 6)
                } else {
                    (arg1 as q1.C_2).j("flix", navOptions)
                }
            }
            23 -> {
                val model = arg1 as FlixViewModel
                // Clears pagers, lists, maps, caches and jobs before navigating home, so no data
                // from the previous session stays visible.
                model.loading.value = false
                model.moviesPager.reset()
                model.seriesPager.reset()
                model.channelsPager.reset()
                model.searchPager.reset()
                model.favoritesPager.reset()
                val emptyList = z2.t_2.k
                model.movieCategories.value = emptyList
                model.seriesCategories.value = emptyList
                model.channelCategories.value = emptyList
                model.continueWatching.value = emptyList
                model.recentChannels.value = emptyList
                model.searchResults.value = emptyList
                val emptyMap = z2.s_2.k
                model.moviesByCategory.value = emptyMap
                model.seriesByCategory.value = emptyMap
                model.channelsByCategory.value = emptyMap
                model.loadedPages.value = emptyMap
                model.endReached.value = emptyMap
                model.categoryErrors.value = emptyMap
                model.selectedItem.value = null
                model.favoriteIds.clear()
                val jobs = model.categoryJobs
                // Each job is cancelled before the map is cleared, so none keeps running without a
                // reference.
                for (job in jobs.values) {
                    job.cancel(null)
                }
                jobs.clear()
                model.loadingCategories.clear()
                model.movieIndex.clear()
                model.seriesIndex.clear()
                model.channelIndex.clear()
                model.posterUrls.clear()
                model.epgCache.clear()
                model.refreshJob?.cancel(null)
                model.searchJob?.cancel(null)
                (arg2 as q1.C_2).j("home", navOptions)
            }
            24 -> {
                (arg1 as (String, Long) -> Any?).invoke(arg2 as String, 0L)
            }
            25 -> {
                // ActivityNotFoundException here means nothing can handle the picker, and a toast
                // is shown instead of a crash.
                try {
                    (arg1 as e.m_2).l2(null)
                } catch (exception: ActivityNotFoundException) {
                    Toast.makeText(arg2 as Context, "This device has no folder picker.", Toast.LENGTH_SHORT).show()
                }
            }
            26 -> {
                (arg1 as (String) -> Any?).invoke((arg2 as DownloadEntity).mediaId)
            }
            27 -> {
                val model = arg1 as DownloadsViewModel
                val mediaId = (arg2 as DownloadEntity).mediaId
                // Launches the delete for this mediaId in the model's scope.
                kotlin.jvm.internal.z_2.q(R0.b_2.A(model), null, null, DeleteDownloadContinuation(model, mediaId, null), 3)
            }
            else -> {
                // Any kind not listed above lands here and casts arg1 to FlixViewModel.
                val model = arg1 as FlixViewModel
                val id = (arg2 as CatalogItem).id
                model.launchInScope(FavoriteToggleCoroutine(model, id, null))
            }
        }
    }
}
