/*
 * Lets screens trigger navigation through a plain () -> Unit with the held controller. The popping
 * branches discard popBackStack's Boolean result, so a call with nothing to pop passes silently.
 */
package app.nav

import androidx.navigation.NavHostController

// index 0 opens the profiles screen, the others go back.
class NavigateAction(

    private val navController: NavHostController,

    private val index: Int

) : () -> Unit {

    override fun invoke() {

        when (index) {

            0 -> navController.navigate("profiles?next=")

            1 -> navController.popBackStack()

            2 -> navController.popBackStack()

            else -> navController.popBackStack()

        }

    }

}
