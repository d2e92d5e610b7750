/*
 * Packs many small UI callbacks into one zero-argument function, where kind picks the behaviour
 * and arg1 and arg2 carry its untyped inputs. invoke handles the two kinds that produce a value
 * and hands every other kind to invokeAction. invokeAction casts the arguments and then navigates,
 * calls a view model, launches a picker or forwards to a plain callback. Each kind expects
 * particular argument types, so pairing a kind with other types throws ClassCastException.
 */
package app.ui4

import android.content.ActivityNotFoundException
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.download.ui.DeleteDownloadContinuation
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import app.nav.NavGraphConfigurator
import app.nav.NavOptionsConfig
import com.brivetor.streamla.data.db.entity.DownloadEntity
import com.brivetor.streamla.domain.model.CatalogItem
import com.brivetor.streamla.ui.screen.downloads.DownloadsViewModel
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Zero-argument function shared by many call sites; [kind] selects which behaviour runs
 * on [arg1] and [arg2].
 */
class DispatchLambda(val arg1: Any?, val kind: Int, val arg2: Any?) :
    Lambda<Any?>(0), () -> Any? {

    /**
     * Kinds 18 and 28 return a value. Every other kind runs invokeAction and returns
     * Unit.
     */
    override fun invoke(): Any? {
        when (kind) {
            18 -> {
                // The counter is shared by reference and incremented before use, so prefix "row"
                // with counter 0 gives "row1", then "row2" on the next call.
                val counter = arg2 as Ref.IntRef
                return (arg1 as String) + ++counter.element
            }
            28 -> {
                val items = (arg1 as androidx.compose.foundation.lazy.LazyListState).layoutInfo.visibleItemsInfo
                val indexOf = arg2 as State<(Any?) -> Any?>
                val list = ArrayList<Int>()
                for (item in items) {
                    // The mapper is read from the State for each item, so the latest function is
                    // used. A null result is skipped, so keys a, b and c mapping to 4, null and 6
                    // give [4, 6].
                    val index = indexOf.value.invoke(item.key) as Int?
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
        // Read once for every action kind, but only kinds 22 and 23 use these options.
        val navOptions = NavOptionsConfig.navigateFromModeSelection
        when (kind) {
            19 -> {
                (arg1 as (Any?) -> Any?).invoke(arg2)
            }
            20 -> {
                (arg1 as (Any?) -> Any?).invoke(arg2)
            }
            21 -> {
                // A null route pops the back stack. Any other route navigates, leaving profiles.
                val route = arg1 as String?
                if (route == null) {
                    (arg2 as NavController).popBackStack()
                } else {
                    (arg2 as NavController).navigate(route, NavGraphConfigurator.CastRoute as NavOptionsBuilder.() -> Unit)
                }
            }
            22 -> {
                // True sends the user to the profiles route with flix as the next destination.
                // False goes straight to flix with the shared options.
                if ((arg2 as State<Boolean>).value) {
                    (arg1 as NavController).navigate("profiles?next=" + "flix")
                } else {
                    (arg1 as NavController).navigate("flix", navOptions)
                }
            }
            23 -> {
                val model = arg1 as FlixViewModel
                // Clears the selection and stops the jobs before navigating home, so no data
                // from the previous session stays visible.
                model.selectedItem.value = null
                model.loadJob?.cancel(null)
                model.actorSearchJob?.cancel(null)
                (arg2 as NavController).navigate("home", navOptions)
            }
            24 -> {
                (arg1 as (String, Long) -> Any?).invoke(arg2 as String, 0L)
            }
            25 -> {
                // launch throws ActivityNotFoundException when no activity can handle the picker
                // request; it is caught here and reported with a short toast.
                try {
                    (arg1 as ActivityResultLauncher<Any?>).launch(null)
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
                // The deletion runs in viewModelScope, so it is cancelled if the view model is
                // cleared before it finishes.
                model.viewModelScope.launch(block = DeleteDownloadContinuation(model, mediaId))
            }
            else -> {
                // Any kind not matched above toggles the favourite state of the given catalog
                // item.
                val model = arg1 as FlixViewModel
                model.toggleFavourite(arg2 as CatalogItem)
            }
        }
    }
}
