/*
 * Supplies option lambdas for navigate calls: navigateFromModeSelection pops to mode_selection,
 * keeps that destination and saves the popped state, and it reuses popUpToState for that popUpTo
 * block.
 */
package app.nav

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

// index 0 configures popUpTo, any other index configures the navigation itself.
class NavOptionsConfig(private val index: Int) : (Any?) -> Unit {

    override fun invoke(target: Any?) {
        when (index) {
            0 -> {
                val builder = target as PopUpToBuilder
                // With inclusive set to false, mode_selection itself stays on the stack.
                builder.inclusive = false
                builder.saveState = true
            }

            else -> {
                val builder = target as NavOptionsBuilder
                builder.popUpTo("mode_selection", popUpToState)
                builder.launchSingleTop = true
                // Works with saveState so that returning to a saved destination restores it.
                builder.restoreState = true
            }
        }
    }

    companion object {
        val popUpToState = NavOptionsConfig(0)
        val navigateFromModeSelection = NavOptionsConfig(1)
    }
}
