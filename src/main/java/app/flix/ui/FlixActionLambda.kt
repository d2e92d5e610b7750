/*
 * Callback whose kind chooses the change made on m: kind 2 casts its argument to FlixSection and
 * selects it, and every other kind casts it to String for handleAction. handleAction updates the
 * search, hidden categories, layout or view mode or category order, or removes the string from one
 * of m's key collections.
 */
package app.flix.ui

import com.brivetor.streamla.ui.screen.flix.FlixViewModel

internal class FlixActionLambda(private val m: FlixViewModel, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        if (kind == 2) selectSection(p1 as FlixSection)
        else handleAction(p1 as String)
    }

    private fun selectSection(item: FlixSection) {
        m.currentSection.value = item
        // Continue-watching visibility follows the section, so picking any other section turns it
        // off.
        m.showContinueWatching.value = item == FlixSection.CONTINUE_WATCHING
    }

    private fun handleAction(s: String) {
        when (kind) {
            0 -> m.updateSearchQuery(s)
            1 -> m.appPreferences.addHiddenFlixCategory(s)
            // When layoutForSection gives a non-null result, s goes to layoutMode; otherwise it is
            // saved, and pushed into the observed state, as the movies or series view mode.
            3 -> {
                if (FlixViewModel.layoutForSection(m.selectedSection.value) != null) {
                    m.layoutMode.value = s
                } else {
                    val isMovies = m.contentType.value == ContentType.MOVIES
                    if (isMovies) {
                        m.appPreferences.setFlixMoviesViewMode(s)
                        m.appPreferences.flixMoviesViewModeState.value = s
                    } else {
                        m.appPreferences.setFlixSeriesViewMode(s)
                        m.appPreferences.flixSeriesViewModeState.value = s
                    }
                }
                Unit
            }
            // Swaps s with its predecessor; at index 0 or -1 (absent) nothing is saved. Example:
            // [A,B,C] with B gives [B,A,C].
            4 -> {
                val list = m.categoryOrder.value.toMutableList()
                val index = list.indexOf(s)
                if (index > 0) {
                    val tmp = list[index - 1]
                    list[index - 1] = list[index]
                    list[index] = tmp
                    m.saveContentOrder(list)
                }
                Unit
            }
            5 -> {
                val list = m.categoryOrder.value.toMutableList()
                val index = list.indexOf(s)
                // The last item and absent items (-1) stay in place; for example, [A,B,C] with B
                // gives [A,C,B].
                if (index >= 0 && index < list.size - 1) {
                    val tmp = list[index + 1]
                    list[index + 1] = list[index]
                    list[index] = tmp
                    m.saveContentOrder(list)
                }
                Unit
            }
            6 -> {
                val list = m.categoryOrder.value.toMutableList()
                // remove returns false if s is absent, so nothing is saved; otherwise s moves to
                // the front, and kind 7 likewise moves it to the end.
                if (list.remove(s)) {
                    list.add(0, s)
                    m.saveContentOrder(list)
                }
                Unit
            }
            7 -> {
                val list = m.categoryOrder.value.toMutableList()
                if (list.remove(s)) {
                    list.add(s)
                    m.saveContentOrder(list)
                }
                Unit
            }
            8 -> m.appPreferences.removeHiddenFlixCategory(s)
            9 -> m.requestedItems.remove(s)
            10 -> m.requestedItems.remove(s)
            11 -> m.deletedSeriesKeys.remove(s)
            12 -> m.syncedSeriesKeys.remove(s)
            else -> m.syncedSeriesKeys.remove(s)
        }
    }
}
