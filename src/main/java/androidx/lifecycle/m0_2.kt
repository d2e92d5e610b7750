/*
 * Packs many small callbacks into one class. The integer k picks the behaviour, and l and m hold
 * the captured values, whose types change with k. The single-argument invoke is the entry point:
 * it casts its argument to the type the chosen case expects, then either acts inline or forwards
 * to c, d, e or the Throwable overload. c registers lifecycle observers for disposable effects, d
 * tests channels, e handles boolean toggles, and the Throwable overload cancels or unlocks. Every
 * case assumes l and m were built with the matching types, so a mismatch fails with
 * ClassCastException.
 */
package androidx.lifecycle

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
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
import app.detail.LifecycleObserverHandle
import filter.GroupMatcher
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.input.key.KeyEvent
import app.sorting.ChannelSortMode

/**
 * Lambda(1) gives the object arity one; k, l and m are fixed at construction and read by every
 * method.
 */
class m0_2(@JvmField val l: Any?, @JvmField val k: Int, @JvmField val m: Any?) :
        Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Adds an o_2 observer to a lifecycle and returns the DisposableEffectResult for the effect;
     * the o_2 mode passed in each case (3, 4, 5 or 6) decides what that observer does on each
     * event.
     */
    fun c(scope: DisposableEffectScope): DisposableEffectResult {
        return when (k) {
            11 -> {
                val model = m as DetailViewModel
                val observer = o_2(3, model)
                val owner = l as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                LifecycleObserverHandle(owner, observer, 0)
            }

            18 -> {
                val model = m as MultiviewViewModel
                val observer = o_2(4, model)
                val owner = l as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                LifecycleObserverHandle(owner, observer, 1)
            }

            19 -> {
                val model = m as PlayerViewModel
                val observer = o_2(5, model)
                // In this case l is a Lifecycle itself rather than an owner, so the returned
                // result removes the observer from it directly on dispose.
                val lifecycle = l as Lifecycle
                lifecycle.addObserver(observer)
                object : DisposableEffectResult { override fun dispose() = lifecycle.removeObserver(observer) }
            }

            else -> {
                // Any k other than 11, 18 and 19 lands here; invoke sends 2, 3, 10 and 24, and
                // each expects m to be a MutableState holding a number that o_2 mode 6 raises on
                // every resume.
                val resumeTick = m as MutableState<*>
                val observer = o_2(6, resumeTick)
                val owner = l as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                LifecycleObserverHandle(owner, observer, 2)
            }
        }
    }

    /**
     * Reached for k 7 and 23. Mode 7 accepts a channel when its id is in set l or its group title
     * matches any entry of set m; e.g. with l = {"a"} a channel with id "a" passes whatever its
     * group. Any other mode accepts only the two channels held in l and m, compared by id.
     */
    fun d(channel: Channel): Boolean {
        return when (k) {
            7 -> (l as Set<String>).contains(channel.id) ||
                    GroupMatcher.matchesAny(channel.groupTitle, m as Set<String>)

            else -> channel.id == (l as Channel).id || channel.id == (m as Channel).id
        }
    }

    fun e(added: Boolean) {
        // k 25 falls to the final branch, which calls the two-argument function in l with the
        // category name and the negated flag.
        when (k) {
            14 -> {
                // Only true acts here; false leaves the title untouched.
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
                val groupTitle = model.selectedCategory.value
                // Without a selected category there is no group to save an order under, so nothing
                // happens.
                if (groupTitle != null) {
                    val ids = model.displayedChannels.value.map { it.id }
                    // A channel that is not currently displayed is ignored, so the saved list only
                    // reorders ids already shown.
                    if (ids.contains(channelId)) {
                        // Removing and reinserting moves the channel: true puts it first, false
                        // puts it last. E.g. ids [a, b, c] with c and true give [c, a, b]; with a
                        // and false they give [b, c, a].
                        val reordered = ids.toMutableList()
                        reordered.remove(channelId)
                        if (added) reordered.add(0, channelId) else reordered.add(channelId)
                        model.channelRepository.saveChannelOrder(groupTitle, reordered)
                        // Switch to the custom order so the moved channel stays where it was put.
                        val sortOrder = model.currentSortMode.value
                        if (sortOrder != ChannelSortMode.CUSTOM) {
                            model.setSortMode(ChannelSortMode.CUSTOM)
                        }
                    }
                }
            }

            else -> {
                (l as (Any?, Any?) -> Any?).invoke((m as Category).name, !added)
            }
        }
    }

    /**
     * Completion handler that ignores the throwable. Mode 6 cancels the CancellationSignal in l,
     * if any, then the Job in m; any other mode (invoke sends 28 here) unlocks the Mutex in l with
     * m as the owner.
     */
    fun invoke(e: Throwable?) {
        when (k) {
            6 -> {
                val signal = l as CancellationSignal?
                signal?.cancel()
                (m as kotlinx.coroutines.Job).cancel(null)
            }

            else -> (l as kotlinx.coroutines.sync.Mutex).unlock(m)
        }
    }

    override fun invoke(p: Any?): Any? {
        // k values with no branch here, such as 1, 4, 5 and 27, return Unit and do nothing.
        return when (k) {
            // Maps the incoming value through the Function in m and stores the result in the
            // MediatorLiveData in l.
            0 -> {
                (l as MediatorLiveData<Any?>).value = (m as androidx.arch.core.util.Function<Any?, Any?>).apply(p)
                Unit
            }

            // k 2, 3, 10, 11, 18, 19 and 24 all go to c, which branches on k again.
            2 -> c(p as DisposableEffectScope)

            3 -> c(p as DisposableEffectScope)

            6 -> {
                invoke(p as Throwable?)
                Unit
            }

            7 -> d(p as Channel)

            8 -> {
                // True when the id is not already in set l and at least one token in m matches it
                // through GroupMatcher; an empty m always yields false.
                val id = (p as String)
                !(l as HashSet<String>).contains(id) &&
                        (m as List<String?>).any { token -> GroupMatcher.matchesAny(token, setOf(id)) }
            }

            9 -> {
                // Hides the keyboard when there is one, then runs the callback in m; either may be
                // null.
                val keyboard = l as SoftwareKeyboardController?
                if (keyboard != null) {
                    keyboard.hide()
                }
                (m as (() -> Any?)?)?.invoke()
                Unit
            }

            10 -> c(p as DisposableEffectScope)

            11 -> c(p as DisposableEffectScope)

            12 -> {
                // Finds the SimilarTitle in the list held by state m whose item id equals the
                // given item's id and passes it to l; when none matches, l is not called.
                val similar = p as app.media.model.CatalogItem2
                val match = ((m as State<*>).value as List<*>)
                    .firstOrNull { (it as SimilarTitle).item.id == similar.id } as SimilarTitle?
                if (match != null) {
                    (l as (Any?) -> Any?).invoke(match)
                }
                Unit
            }

            13 -> {
                val uri = p as Uri?
                if (uri != null) {
                    // The persistable grant is taken first; the location is saved and the path and
                    // size refreshed only if it succeeds.
                    try {
                        (l as Context)
                            .contentResolver
                            .takePersistableUriPermission(
                                uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
                            )
                        val vm = m as DownloadsViewModel
                        vm.appPreferences.setDownloadLocation(uri.toString())
                        vm.fetchFirstPath()
                        vm.fetchDownloadSize()
                    } catch (securityException: SecurityException) {
                        // If the grant fails with SecurityException, the stored location stays as
                        // it was and only a short toast is shown.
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

            16 -> x.r_2(l as String, p as () -> Any?, m as MutableState<*>, 17)

            17 -> {
                e(p as Boolean)
                Unit
            }

            18 -> c(p as DisposableEffectScope)

            19 -> c(p as DisposableEffectScope)

            20 -> {
                val keyEvent = (p as KeyEvent).nativeKeyEvent
                // Returns true only when both checks on the event and its key code pass; otherwise
                // it returns false and m is not run.
                if (H.a_2.K(androidx.compose.ui.input.key.a_2.c(keyEvent), 2) &&
                    k0.a_2.a(androidx.compose.ui.input.key.a_2.a(keyEvent.keyCode), k0.a_2.f)
                ) {
                    // Repeats from a held key return true without calling m, so the action runs
                    // once per press.
                    if (keyEvent.repeatCount > 0) return true
                    (m as () -> Any?).invoke()
                    true
                } else {
                    false
                }
            }

            21 -> {
                // Only gaining focus writes the channel id into l; losing focus leaves the last
                // value in place.
                if ((p as FocusState).isFocused) {
                    (l as MutableState<Any?>).value = (m as Channel).id
                }
                Unit
            }

            22 -> {
                // Turns the x position into a fraction of the pointer area's width, clamped to
                // 0..1, and passes it to l; e.g. x 150 on a 600-wide area gives 0.25, and x -20
                // gives 0.
                val offset = p as androidx.compose.ui.geometry.Offset
                (l as (Any?) -> Any?).invoke(
                    (offset.x / (m as androidx.compose.ui.input.pointer.PointerInputScope).size.width).coerceIn(0.0f, 1.0f),
                )
                Unit
            }

            23 -> d(p as Channel)

            24 -> c(p as DisposableEffectScope)

            25 -> {
                e(p as Boolean)
                Unit
            }

            26 -> {
                val packageName = p as String
                val vm = l as SettingsViewModel
                // first throws NoSuchElementException if the package is not among the choices in
                // m.
                val choice = (m as List<Pair<*, *>>).first { it.first == packageName }
                val label = choice.second as String
                val store = vm.appPreferences
                // The package and label go to preferences first and then to the two observable
                // states, so the stored and displayed values agree.
                store.prefs
                    .edit()
                    .putString("external_player_package", packageName)
                    .putString("external_player_label", label)
                    .apply()
                store.externalPlayerPackageState.value = packageName
                store.externalPlayerLabelState.value = label
                Unit
            }

            28 -> {
                invoke(p as Throwable?)
                Unit
            }

            else -> Unit
        }
    }
}
