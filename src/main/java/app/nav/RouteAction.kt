/*
 * Turns one numbered navigation callback into a navigate or pop call on the shared
 * NavHostController. RouteAction is itself a () -> Unit, so an instance can be passed wherever a
 * click callback is taken. Routes are plain strings; scope and next are query values of the search
 * and profile routes.
 */
package app.nav

import androidx.navigation.NavHostController

// The destinations' navigation callbacks; index says which one (each call site has its own).
class RouteAction(

    private val navController: NavHostController,

    private val index: Int

) : () -> Unit {

    /**
     * Back callbacks pop the back stack; the others open the screen they name.
     */
    override fun invoke() {

        // Any index not listed below, such as 0, 1 or 18, falls to the else branch, so an unknown
        // index acts as Back.
        when (index) {

            // Settings shortcuts: Live TV, search.
            2 -> navController.navigate("home")

            // Indexes 3 and 14/15 reach the same routes as 2 and 3 from a different menu.
            3 -> navController.navigate("search?scope=LIVE")

            // Mode selection menu: Live TV, search, settings, profiles.
            14 -> navController.navigate("home")

            15 -> navController.navigate("search?scope=LIVE")

            16 -> navController.navigate("settings")

            // Same profiles route as index 21, but with an empty next value.
            17 -> navController.navigate("profiles?next=")

            // Flix screen: search in Flix, settings, profile selection that returns to Flix.
            19 -> navController.navigate("search?scope=FLIX")

            20 -> navController.navigate("settings")

            21 -> navController.navigate("profiles?next=flix")

            // Settings: subtitle settings, server and pairing, Flix categories, remote control help.
            23 -> navController.navigate("subtitles")

            24 -> navController.navigate("server")

            25 -> navController.navigate("flix_categories")

            // Settings → Live TV → Choose categories, Arrange folders & channels.
            26 -> navController.navigate("live_categories")

            27 -> navController.navigate("live_folders")

            // Settings → Movies & Series → Arrange categories.
            28 -> navController.navigate("flix_arrange")

            // Opens the remote control help listed under settings.
            29 -> navController.navigate("help")

            else -> navController.popBackStack()

        }

    }

}
