/*
 * Builds the app's root composable. It reads whether a Flix profile has been chosen, reacts to a
 * pending playlist or search link by navigating, and declares every destination in one NavHost.
 * Most destinations hand their content to navGraphRoute with a route number, or to a lambda class
 * wrapped by destination(). The settings screens only get popBackStack as their back action.
 * Nested screens reach other destinations through composition locals for multiview, downloads and
 * recordings rather than through parameters.
 */
package app.di

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.compose.runtime.CompositionLocalProvider
import app.download.ui.DownloadsScreen
import app.download.ui.LocalOpenDownloads
import app.graphics.ChannelRowLambda
import app.nav.ErrorState
import app.nav.NavGraphConfigurator
import app.nav.navGraphRoute
import app.profiles.ProfilesScreen
import app.settings.ui.FlixCategoryArrangeScreen
import app.settings.ui.FlixCategoryChooserScreen
import app.settings.ui.LiveCategoryChooserScreen
import app.settings.ui.LiveFolderArrangeScreen
import app.settings.ui.SubtitleSettingsScreen
import app.ui4.DispatchLambda
import com.brivetor.streamla.MainActivity
import com.brivetor.streamla.ui.screen.multiview.LocalOpenMultiview
import com.brivetor.streamla.ui.screen.multiview.MultiviewScreen
import com.brivetor.streamla.ui.screen.recordings.LocalOpenRecordings
import com.brivetor.streamla.ui.screen.recordings.RecordingsScreen
import ui.navigation.FlixScreenLambda

/**
 * Short names for the builder shapes that NavGraphConfigurator's values are cast to in the routes
 * below.
 */
private typealias ArgumentConfig = NavArgumentBuilder.() -> Unit
private typealias EnterSpec = AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition
private typealias ExitSpec = AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition

/** Content of a destination as the merged lambda classes build it: (scope, entry, composer, changed). */
@Suppress("UNCHECKED_CAST")
private fun destination(content: Any): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    content as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit

/**
 * The app root under the theme (MainActivity's content, ComposeLambda kind 11): the NavHost of the
 * destinations, started at "mode_selection". A playlist the app was opened with goes to settings, a
 * search link to search; [kind] 1 is the only one used.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun ProfileScreenContent(
    navController: NavHostController,
    activity: MainActivity,
    pendingPlaylistUri: State<Any?>,
    pendingSearchQuery: State<Any?>,
    navEntryState: State<NavBackStackEntry?>,
    playlistSyncState: State<Any?>,
    epgSyncStatus: State<Any?>,
    kind: Int,
): @Composable () -> Unit = {
    val flixProfileChosen by activity.preferences.flixProfileChosen.collectAsState()
    // Flix goes through profile selection until a Flix profile is chosen (DispatchLambda kind 22).
    val chooseProfile = remember { derivedStateOf { !flixProfileChosen } }
    val playlistUri = pendingPlaylistUri.value as Uri?
    val searchQuery = pendingSearchQuery.value as String?
    LaunchedEffect(playlistUri) {
        // Skipping this when settings is already the current route avoids pushing a second
        // settings entry on top of it.
        if (playlistUri != null && navEntryState.value?.destination?.route != "settings") navController.navigate("settings")
    }
    LaunchedEffect(searchQuery) {
        // Each new non-null query opens search with the LIVE scope. A null query does nothing, and
        // the same query again does not run the effect again, because its key has not changed.
        if (searchQuery != null) navController.navigate("search?scope=LIVE")
    }
    NavHost(
        navController,
        "mode_selection",
        enterTransition = NavGraphConfigurator.NavHostFadeIn as EnterSpec,
        exitTransition = NavGraphConfigurator.NavHostFadeOut as ExitSpec,
    ) {
        // The start destination; FlixScreenLambda kind 3 gets the chooseProfile state.
        composable("mode_selection", content = destination(FlixScreenLambda(navController, 3, chooseProfile)))
        // The live TV home leads to multiview (its Multiview button).
        composable("home") { entry ->
            CompositionLocalProvider(LocalOpenMultiview provides { navController.navigate("multiview", NavGraphConfigurator.MultiViewRoute as NavOptionsBuilder.() -> Unit) }) {
                // The content returned for route 13 is called inside the provider, so the home
                // screen sees the multiview opener.
                navGraphRoute(navController, 13)(this, entry)
            }
        }
        // Multiview's back action pops it, returning to the screen that opened it.
        composable("multiview") { MultiviewScreen({ navController.popBackStack() }) }
        // Favourites and Flix take their content from navGraphRoute numbers 2 and 10.
        composable("favourites", content = navGraphRoute(navController, 2))
        composable("flix", content = navGraphRoute(navController, 10))
        // The profile choice goes on to "next" when one is given (DispatchLambda kind 21), else back.
        composable(
            "profiles?next={next}",
            arguments = listOf(navArgument("next", NavGraphConfigurator.NullableTextArgument as ArgumentConfig)),
        ) { entry ->
            val next = entry.arguments?.getString("next")?.takeIf { it.isNotBlank() }
            // A blank next counts as absent. remember rebuilds the dispatcher only when next
            // changes.
            ProfilesScreen(remember(next) { DispatchLambda(next, 21, navController) }, { navController.popBackStack() })
        }
        // channelId is the only path argument. Each query argument gets its own builder, and the
        // content comes from route number 7.
        composable(
            "detail/{channelId}?title={title}&year={year}&backdropUrl={backdropUrl}&posterUrl={posterUrl}&rating={rating}&overview={overview}",
            arguments = listOf(
                navArgument("channelId", NavGraphConfigurator.RequiredStringArgument as ArgumentConfig),
                navArgument("title", NavGraphConfigurator.SearchToList as ArgumentConfig),
                navArgument("year", NavGraphConfigurator.SearchToUpcoming as ArgumentConfig),
                navArgument("backdropUrl", NavGraphConfigurator.SearchToReminders as ArgumentConfig),
                navArgument("posterUrl", NavGraphConfigurator.NullableStringArgument as ArgumentConfig),
                navArgument("rating", NavGraphConfigurator.OptionalStringArgument as ArgumentConfig),
                navArgument("overview", NavGraphConfigurator.OptionalTextArgument as ArgumentConfig),
            ),
            content = navGraphRoute(navController, 7),
        )
        // The player (destination 9): an item that played to its end goes on to "next", when the
        // route names one, else back like Back.
        composable(
            "player/{channelId}?start={start}&catchupStart={catchupStart}&catchupEnd={catchupEnd}&next={next}",
            arguments = listOf(
                navArgument("channelId", NavGraphConfigurator.PlainStringArgument as ArgumentConfig),
                navArgument("start", NavGraphConfigurator.LongIdArgument as ArgumentConfig),
                navArgument("catchupStart", NavGraphConfigurator.LongValueArgument as ArgumentConfig),
                navArgument("catchupEnd", NavGraphConfigurator.LongNumberArgument as ArgumentConfig),
                navArgument("next", NavGraphConfigurator.NullableTextArgument as ArgumentConfig),
            ),
            content = navGraphRoute(navController, 9),
        )
        // Server and help take their content from route numbers 11 and 8.
        composable("server", content = navGraphRoute(navController, 11))
        composable("help", content = navGraphRoute(navController, 8))
        // Each settings screen below gets popBackStack as its only way out.
        composable("subtitles") { SubtitleSettingsScreen({ navController.popBackStack() }) }
        composable("flix_categories") { FlixCategoryChooserScreen({ navController.popBackStack() }) }
        composable("live_categories") { LiveCategoryChooserScreen({ navController.popBackStack() }) }
        composable("live_folders") { LiveFolderArrangeScreen({ navController.popBackStack() }) }
        composable("flix_arrange") { FlixCategoryArrangeScreen({ navController.popBackStack() }) }
        // Settings leads to the downloads list (Settings → Downloads → Manage downloads).
        composable("settings") { entry ->
            CompositionLocalProvider(LocalOpenDownloads provides { navController.navigate("downloads") }, LocalOpenRecordings provides { navController.navigate("recordings") }) {
                // ChannelRowLambda kind 1 gets the pending playlist URI and a callback that clears
                // activity.pendingPlaylistUri. Once it is cleared, the effect keyed on the URI
                // runs with null and does not navigate again.
                destination(ChannelRowLambda(navController, playlistUri, { activity.pendingPlaylistUri.value = null }, 1))(this, entry)
            }
        }
        // A finished download plays offline: the player takes the local copy of the title.
        composable("downloads") { DownloadsScreen({ navController.popBackStack() }, { navController.navigate(ErrorState.routeFor(it)) }) }
        // Settings → System → Recordings; a recording plays its file in the player (destination 9).
        composable("recordings") { RecordingsScreen({ navController.popBackStack() }, { channelId, file -> navController.navigate("recording/" + Uri.encode(channelId) + "?file=" + Uri.encode(file)) }) }
        // The recordings screen encodes channelId and file with Uri.encode, so a file path with
        // slashes still fills the single file argument. The player content is route number 9, the
        // same as for "player".
        composable(
            "recording/{channelId}?file={file}",
            arguments = listOf(navArgument("file", NavGraphConfigurator.NullableTextArgument as ArgumentConfig)),
            content = navGraphRoute(navController, 9),
        )
        // The scope argument's default comes from LiveDefaultArgument. FlixScreenLambda kind 2
        // gets the search query read from the pending state in this composition.
        composable(
            "search?scope={scope}",
            arguments = listOf(navArgument("scope", NavGraphConfigurator.LiveDefaultArgument as ArgumentConfig)),
            content = destination(FlixScreenLambda(navController, 2, searchQuery)),
        )
    }
}
