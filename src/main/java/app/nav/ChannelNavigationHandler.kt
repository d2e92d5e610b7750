/*
 * A single one-argument function object whose `variant` decides which navigation runs when it is
 * invoked. Each branch casts the argument to the type it expects and builds a route with
 * `ErrorState.routeFor` or `SimilarRoutes.routeFor`. It then passes a shared
 * `NavGraphConfigurator` instance as the `NavOptionsBuilder` block. The final branch does not
 * navigate: it sets pop-up options on a builder it is handed.
 */
package app.nav

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.detail.SimilarTitle
import com.brivetor.streamla.domain.model.CatalogItem
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.WatchHistory
import kotlin.jvm.internal.Lambda

/**
 * Navigation callbacks for the graph destinations, selected by [variant].
 */
class ChannelNavigationHandler(
    val navController: NavHostController,
    val variant: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Variant 1 navigates with `SplashToHome` and every other variant with `PlayerRoute`; both
     * currently resolve to `launchSingleTop = true` in `NavGraphConfigurator`, so the channel
     * route is not stacked twice on top.
     */
    @Suppress("UNCHECKED_CAST")
    fun navigateToChannel(value: Channel) {
        when (variant) {
            1 -> navController.navigate(
                ErrorState.routeFor(value.id),
                NavGraphConfigurator.SplashToHome as NavOptionsBuilder.() -> Unit,
            )
            else -> navController.navigate(
                ErrorState.routeFor(value.id),
                NavGraphConfigurator.PlayerRoute as NavOptionsBuilder.() -> Unit,
            )
        }
    }

    /**
     * The argument must have the type the variant expects (`Boolean`, `Channel`, `String`,
     * `SimilarTitle`, `CatalogItem`, `WatchHistory` or `NavOptionsBuilder`), otherwise the cast
     * throws `ClassCastException`.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(value: Any?): Any? = when (variant) {
        // `true` routes through the profiles screen with "flix" as the `next` query value; `false`
        // goes to "flix" directly.
        0 -> navController.navigate(
            if (value as Boolean) "profiles?next=flix"
            else "flix"
        )
        1 -> navigateToChannel(value as Channel)
        2 -> navController.navigate(
            ErrorState.routeFor(value as String),
            NavGraphConfigurator.HomeToSearch as NavOptionsBuilder.() -> Unit,
        )
        3 -> {
            val similar = value as SimilarTitle
            val chanId = similar.channelId
            // When the similar title has no channel id, nothing is navigated and the branch just
            // yields `Unit`.
            if (chanId != null) {
                val item = similar.item
                navController.navigate(
                    SimilarRoutes.routeFor(
                        contentId = item.id,
                        kind = item.mediaType,
                        poster = item.posterUrl,
                        title = item.title,
                        year = item.year,
                        rating = item.rating,
                        channelId = chanId,
                    ),
                    NavGraphConfigurator.MiniToDetail as NavOptionsBuilder.() -> Unit,
                )
            }
            // Needed because an `if` without `else` cannot be the value of this `when` branch.
            Unit
        }
        4 -> navigateToChannel(value as Channel)
        5 -> navController.navigate(
            ErrorState.routeFor((value as CatalogItem).id),
            NavGraphConfigurator.BrowseRoute as NavOptionsBuilder.() -> Unit,
        )
        6 -> {
            val entry = value as WatchHistory
            // The resume position is always passed as 0L here, whatever the history entry holds.
            navController.navigate(
                ErrorState.routeFor(entry.channelId, resumePositionMs = 0L),
                NavGraphConfigurator.DetailRoute as NavOptionsBuilder.() -> Unit,
            )
        }
        else -> {
            // Reached for variant 7 and above; `InclusivePopUpTo` sets `inclusive = true`, so the
            // graph's own entry is popped as well.
            val o = value as NavOptionsBuilder
            // Pop everything up to the graph itself before navigating.
            o.popUpTo(
                navController.graph.id,
                NavGraphConfigurator.InclusivePopUpTo as PopUpToBuilder.() -> Unit,
            )
        }
    }
}
