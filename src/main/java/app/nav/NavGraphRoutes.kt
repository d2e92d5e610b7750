/*
 * Returns the composable body for one navigation destination, chosen by the index captured when
 * navGraphRoute is called. Each branch renders one screen and hands it callbacks that all wrap the
 * same NavHostController. Each callback is tagged with its own index, so one callback class can
 * serve several actions. The callbacks are created inside remember keyed on the controller, so
 * recomposition reuses the same instances until the controller changes. The player and search
 * branches also add the next argument or the view model to those keys.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.detail.DetailScreen
import app.model.ContentKind
import app.nav.ChannelNavigationHandler as NavArgAction
import app.pages.AboutScreen
import app.ui.home.HomeScreen
import app.screens.InfoScreen
import app.screens.M3uChannelsScreen
import app.screens.NetworkSetupScreen
import app.screens.OverviewScreen
import app.screens.SettingsScreen
import app.ui.BrowseLiveScreen
import app.ui.FavoritesScreen
import app.player2.PlayerScreen
import app.ui.SearchScreen
import app.ui4.DispatchLambda as CapturedAction
import app.views.HelpScreen
import com.brivetor.streamla.ui.screen.flix.FlixViewModel

// Content of a navigation destination; index selects which destination is rendered.
fun navGraphRoute(
    navController: NavHostController,
    index: Int
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    when (index) {
        // The indexes passed to RouteAction and the other callback classes are their own selectors
        // and are unrelated to this destination index.
        0 -> OverviewScreen(
            remember(navController) { RouteAction(navController, 4) }
        )

        1 -> BrowseLiveScreen(
            remember(navController) { RouteAction(navController, 5) }
        )

        2 -> FavoritesScreen(
            remember(navController) { RouteAction(navController, 6) }
        )

        3 -> InfoScreen(
            remember(navController) { RouteAction(navController, 8) }
        )

        4 -> AboutScreen(
            remember(navController) { RouteAction(navController, 9) }
        )

        5 -> M3uChannelsScreen(
            remember(navController) { RouteAction(navController, 10) },
            remember(navController) { NavArgAction(navController, 2) }
        )

        // The four callbacks are passed by position, so their order must match the order of
        // SettingsScreen's parameters.
        6 -> SettingsScreen(
            remember(navController) { RouteAction(navController, 1) },
            remember(navController) { NavArgAction(navController, 0) },
            remember(navController) { RouteAction(navController, 2) },
            remember(navController) { RouteAction(navController, 3) }
        )

        // ChannelPlayHandler with index 0 makes playback take a String channel id and a nullable
        // Long resume value.
        7 -> DetailScreen(
            remember(navController) { RouteAction(navController, 11) },
            remember(navController) { ChannelPlayHandler(navController, 0) },
            remember(navController) { NavArgAction(navController, 3) }
        )

        8 -> HelpScreen(
            remember(navController) { RouteAction(navController, 13) }
        )

        9 -> {
            // Optional route to continue with, ignored when blank.
            val next = entry.arguments?.getString("next")?.takeIf { it.isNotBlank() }
            // Because next is a remember key, a different next argument creates a new
            // CapturedAction, and a blank or absent argument reaches it as null.
            PlayerScreen(
                remember(next, navController) { CapturedAction(next, 21, navController) },
                remember(navController) { RouteAction(navController, 12) }
            )
        }

        // hiltViewModel scopes the view model to this back stack entry, and the one instance is
        // shared by CapturedAction and SearchScreen.
        10 -> {
            val model = hiltViewModel<FlixViewModel>()
            val searchBack = remember(navController) { RouteAction(navController, 18) }
            val searchSecond = remember(navController) { RouteAction(navController, 19) }
            // This callback is also keyed on the model, so a new view model instance produces a
            // new callback.
            val searchModelAction = remember(model, navController) { CapturedAction(model, 23, navController) }
            val searchThird = remember(navController) { RouteAction(navController, 20) }
            val searchOpen = remember(navController) { NavArgAction(navController, 5) }
            // Index 1 expects a CatalogItem and an optional logo URL rather than a channel id.
            val searchPlay = remember(navController) { ChannelPlayHandler(navController, 1) }
            val searchDetail = remember(navController) { NavArgAction(navController, 6) }
            val searchLast = remember(navController) { RouteAction(navController, 21) }
            // Arguments are positional, so reordering the locals above changes which action each
            // screen slot triggers.
            SearchScreen(
                searchBack,
                searchSecond,
                searchModelAction,
                searchThird,
                searchOpen,
                searchPlay,
                searchDetail,
                searchLast,
                model
            )
        }

        // NavigateAction index 1 pops the back stack, so finishing setup returns to the previous
        // screen.
        11 -> NetworkSetupScreen(
            ContentKind.LIVE_TV,
            remember(navController) { NavigateAction(navController, 1) }
        )

        // The same screen is used for movies, and NavigateAction index 2 also just pops the back
        // stack.
        12 -> NetworkSetupScreen(
            ContentKind.FLIX_MOVIES,
            remember(navController) { NavigateAction(navController, 2) }
        )

        // The live TV home: a channel opens the player; Refresh goes to settings, where
        // playlists are refreshed or added.
        else -> HomeScreen(
            { channel -> navController.navigate(ErrorState.routeFor(channel.id)) },
            { navController.navigate("settings") },
            { navController.navigate("search?scope=LIVE") },
            { navController.navigate("settings") },
            { navController.navigate("profiles?next=") },
            { navController.navigate("favourites") },
            remember(navController) { NavigateAction(navController, 3) },
            onCatchup = { channel, program -> navController.navigate(ErrorState.catchupRouteFor(channel.id, program.startTime, program.endTime)) },
        )
    }
}
