package androidx.lifecycle

import L.p1_2
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CancellationSignal
import android.widget.Toast
import app.detail.SimilarTitle
import com.brivetor.streamla.domain.model.CatalogItem
import com.brivetor.streamla.domain.model.Category
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.FlixTitle
import com.brivetor.streamla.ui.screen.detail.DetailViewModel
import com.brivetor.streamla.ui.screen.downloads.DownloadsViewModel
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import com.brivetor.streamla.ui.screen.home.HomeViewModel
import com.brivetor.streamla.ui.screen.multiview.MultiviewViewModel
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import detail.ObserverDisposable
import detail.SimilarEntry
import filter.GroupMatcher
import kotlin.jvm.internal.Lambda
import playback.PlayerAction
import s0.Z0_2
import sort.SortOrder

/**
 * One lambda class serves many call sites; k selects the behaviour and fixes what l and m must
 * hold, so a mismatched k and captures fails with a ClassCastException.
 */
class m0_2(@JvmField val l: Any?, @JvmField val k: Int, @JvmField val m: Any?) :
        Lambda<Any?>(1), (Any?) -> Any? {

    fun c(scope: L.P_2): L.O_2 {
        return when (k) {
            2 -> {
                val controller: q1.q_2 = l as q1.C_2
                val owner = m as LifecycleOwner
                // Re-registering with the same owner is skipped; otherwise the shared observer
                // moves, detached from the old lifecycle before attaching to the new one so it
                // never listens to both.
                if (owner != controller.o) {
                    val previous = controller.o
                    val observer = controller.s
                    previous?.lifecycle?.removeObserver(observer)
                    controller.o = owner
                    owner.lifecycle.addObserver(observer)
                }
                D.r_2()
            }

            3 -> app.actions.Q_2(l as p1_2<*>, 9, m as r1.i_2)

            10 -> {
                // The listener is added before being told about the current entry, and only when
                // the back stack is non-empty; with an empty stack it waits for the first change.
                val listener = g2.l_2(m as (Any?) -> Any?)
                val controller: q1.q_2 = l as q1.C_2
                controller.q.add(listener)
                val backStack = controller.g
                if (!backStack.isEmpty()) {
                    val entry = backStack.last() as q1.m_2
                    listener.a(controller, entry.l, entry.f())
                }
                // The returned handle is what later unregisters this listener from the controller.
                app.actions.Q_2(controller, 10, listener)
            }

            11 -> {
                val model = m as DetailViewModel
                // Each lifecycle case pairs an o_2 mode with a disposable whose last argument
                // tells which observer it removes when the scope ends.
                val observer = o_2(3, model)
                val owner = l as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                ObserverDisposable(owner, observer, 0)
            }

            18 -> {
                val model = m as MultiviewViewModel
                val observer = o_2(4, model)
                val owner = l as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                ObserverDisposable(owner, observer, 1)
            }

            19 -> {
                val model = m as PlayerViewModel
                val observer = o_2(5, model)
                val lifecycle = l as Lifecycle
                lifecycle.addObserver(observer)
                app.actions.Q_2(lifecycle, 11, observer)
            }

            else -> {
                val resumeTick = m as L.h0_2<*>
                val observer = o_2(6, resumeTick)
                val owner = l as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                ObserverDisposable(owner, observer, 2)
            }
        }
    }

    fun d(channel: Channel): Boolean {
        return when (k) {
            // A channel matches if its id was picked directly or its group title matches any
            // selected group.
            7 -> (l as Set<String>).contains(channel.id) ||
                    GroupMatcher.matchesAny(channel.groupTitle, m as Set<String>)

            else -> channel.id == (l as Channel).id || channel.id == (m as Channel).id
        }
    }

    fun e(added: Boolean) {
        when (k) {
            14 -> {
                if (added) {
                    (l as FlixViewModel).onTitleConfirmed(m as FlixTitle)
                }
            }

            15 -> {
                if (added) {
                    (l as FlixViewModel).onTitleConfirmed(m as CatalogItem)
                }
            }

            17 -> {
                val model = l as HomeViewModel
                val channelId = (m as Channel).id
                // With no group selected there is no per-group order to save, so nothing changes.
                val groupTitle = model.selectedGroup.value as String?
                if (groupTitle != null) {
                    val ids = (model.channels.k.value as Iterable<Channel>).map { it.id }
                    // A channel outside the current list leaves the order untouched.
                    if (ids.contains(channelId)) {
                        val reordered = ids.toMutableList()
                        reordered.remove(channelId)
                        // True moves the channel to the front, false to the end; e.g. ids [a, b,
                        // c] with b and true give [b, a, c].
                        if (added) reordered.add(0, channelId) else reordered.add(channelId)
                        model.channelRepository.saveChannelOrder(groupTitle, reordered)
                        // Switch to the custom order so the moved channel stays where it was put.
                        val sortOrder = model.sortOrder.k.value
                        if (sortOrder != SortOrder.CUSTOM) {
                            model.setSortOrder(SortOrder.CUSTOM)
                        }
                    }
                }
            }

            else -> {
                (l as (Any?, Any?) -> Any?).invoke((m as Category).name, !added)
            }
        }
    }

    fun invoke(e: Throwable?) {
        when (k) {
            6 -> {
                // A null signal is allowed; the follow-up b(null) runs either way.
                val signal = l as CancellationSignal?
                signal?.cancel()
                (m as T2.g0_2).b(null)
            }

            // Removing the posted runnable keeps it from running after the work is cancelled.
            27 -> (l as U2.d_2).l.removeCallbacks(m as Runnable)

            else -> (l as b3.d_2).f(m)
        }
    }

    override fun invoke(p: Any?): Any? {
        return when (k) {
            0 -> {
                (l as H_2<Any?>).f((m as o.a_2<Any?, Any?>).apply(p))
                Unit
            }

            1 -> {
                val builder = p as q1.G
                val anim = q1.d_2()
                // Both animation ids start at -1 before the shared builder callback may set them;
                // the pop animations stay at -1.
                anim.a = -1
                anim.b = -1
                q1.b_2.q.invoke(anim)
                val options = builder.a
                options.e = anim.a
                options.f = anim.b
                options.g = -1
                options.h = -1
                val destination = l as q1.x_2
                if (destination is q1.z_2) {
                    val controller = m as q1.q_2
                    val hierarchy = N_2.j(destination).iterator()
                    // Walks the destination's ancestors; finding the current destination ends the
                    // walk with no pop-up set.
                    while (true) {
                        if (!hierarchy.hasNext()) {
                            // The current destination is not in this hierarchy: pop up to the graph's start.
                            val startId = N_2.h(controller.g()).q
                            builder.d = startId
                            builder.f = false
                            val popUpTo = q1.T_2()
                            q1.b_2.r.invoke(popUpTo)
                            builder.f = popUpTo.a
                            builder.g = popUpTo.b
                            break
                        }
                        val node = hierarchy.next()
                        // Compares against the current back-stack entry's destination, which may
                        // be null.
                        if (node == controller.f()?.l) break
                    }
                }
                Unit
            }

            2 -> c(p as L.P_2)

            3 -> c(p as L.P_2)

            6 -> {
                invoke(p as Throwable?)
                Unit
            }

            7 -> d(p as Channel)

            8 -> {
                val id = (p as String)
                // An id already in the set is rejected; otherwise it is kept if any token matches
                // it as a group.
                !(l as HashSet<String>).contains(id) &&
                        (m as List<String?>).any { token -> GroupMatcher.matchesAny(token, setOf(id)) }
            }

            9 -> {
                // The keyboard is hidden only when an input controller exists; the optional
                // callback runs in both cases.
                val keyboard = l as Z0_2?
                if (keyboard != null) {
                    ((keyboard as s0.x0_2).a.a as E0.G).a(E0.E_2.HideKeyboard)
                }
                (m as (() -> Any?)?)?.invoke()
                Unit
            }

            10 -> c(p as L.P_2)

            11 -> c(p as L.P_2)

            12 -> {
                val similar = p as SimilarTitle
                // Entries are matched by item id; a title with no entry in the current list is
                // ignored.
                val match = ((m as p1_2<*>).value as List<*>)
                    .firstOrNull { (it as SimilarEntry).item.id == similar.id } as SimilarEntry?
                if (match != null) {
                    (l as (Any?) -> Any?).invoke(match)
                }
                Unit
            }

            13 -> {
                val uri = p as Uri?
                if (uri != null) {
                    // The grant is persisted before the folder is saved, so a refused grant leaves
                    // the old setting in place and only shows a toast.
                    try {
                        (l as Context)
                            .contentResolver
                            .takePersistableUriPermission(
                                uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
                            )
                        val vm = m as DownloadsViewModel
                        vm.downloadSettings.setFolderUri(uri.toString())
                        vm.refreshFolder()
                        vm.refreshDownloads()
                    } catch (securityException: SecurityException) {
                        Toast.makeText(
                            l as Context,
                            "That folder can't be used for downloads.",
                            Toast.LENGTH_SHORT,
                        )
                            .show()
                    }
                }
                Unit
            }

            14 -> {
                e(p as Boolean)
                Unit
            }

            15 -> {
                e(p as Boolean)
                Unit
            }

            16 -> x.r_2(l as String, p as () -> Any?, m as L.h0_2<*>, 17)

            17 -> {
                e(p as Boolean)
                Unit
            }

            18 -> c(p as L.P_2)

            19 -> c(p as L.P_2)

            20 -> {
                val keyEvent = (p as k0.b_2).a
                // Only the one key event type and key compared here trigger the action; any other
                // event returns false so it can be handled elsewhere.
                if (H.a_2.K(androidx.compose.ui.input.key.a_2.c(keyEvent), 2) &&
                    k0.a_2.a(androidx.compose.ui.input.key.a_2.a(keyEvent.keyCode), k0.a_2.f)
                ) {
                    // Held-key repeats are consumed but do not repeat the action.
                    if (keyEvent.repeatCount > 0) return true
                    (l as PlayerViewModel).onAction(m as PlayerAction)
                    true
                } else {
                    false
                }
            }

            21 -> {
                if ((p as b0.r_2).b()) {
                    (l as L.h0_2<Any?>).value = (m as Channel).id
                }
                Unit
            }

            22 -> {
                val offset = (p as c0.c_2).a
                (l as (Any?) -> Any?).invoke(
                    (c0.c_2.d(offset) / ((m as app.layout.Q_2).D shr 32).toInt()).coerceIn(0.0f, 1.0f),
                )
                Unit
            }

            23 -> d(p as Channel)

            24 -> c(p as L.P_2)

            25 -> {
                e(p as Boolean)
                Unit
            }

            26 -> {
                val packageName = p as String
                val vm = l as SettingsViewModel
                // first throws if the chosen package is not in the list, so choices must come from
                // that list.
                val choice = (m as List<Pair<*, *>>).first { it.first == packageName }
                val label = choice.second as String
                val store = vm.settingsStore
                // Both values are written to preferences and then pushed to the live state so
                // readers see them at once.
                store.prefs
                    .edit()
                    .putString("external_player_package", packageName)
                    .putString("external_player_label", label)
                    .apply()
                store.externalPlayerPackage.j(packageName)
                store.externalPlayerLabel.j(label)
                Unit
            }

            27 -> {
                invoke(p as Throwable?)
                Unit
            }

            28 -> {
                invoke(p as Throwable?)
                Unit
            }

            else -> {
                val lock = l as e3.i_2
                val call = m as R1.g_2
                // The call runs while holding the lock so it cannot overlap other work guarded by
                // it.
                synchronized(lock) {
                    call.f()
                }
                Unit
            }
        }
    }
}
