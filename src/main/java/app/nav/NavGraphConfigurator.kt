/*
 * A single one-argument function object; its `variant` number picks one of four jobs: a fade
 * transition, a nav argument setup, navigate options, or pop-up options. The companion keeps one
 * shared instance per number from 0 to 29. Callers pass these instances, cast to builder lambda
 * types, to navigation and NavHost calls. `invoke` sends the argument to a helper chosen by
 * variant, and that helper checks the variant again to pick its settings. The caller must pass the
 * builder or scope type that matches the instance, or the cast fails.
 */
package app.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import kotlin.jvm.internal.Lambda

/**
 * Navigation configuration lambdas selected by [variant]: NavHost transitions,
 * navArgument setup, navigate options and popUpTo options.
 */
class NavGraphConfigurator(val variant: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * The number, not the name, decides the behaviour. For example, `SearchToList` (6) goes
     * through `configureArgument` and yields a nullable string with a null default, and
     * `CastRoute` (20) pops back to the profiles route.
     */
    companion object {
        val FadeInEnter = NavGraphConfigurator(0)
        val FadeOutExit = NavGraphConfigurator(1)
        val LiveDefaultArgument = NavGraphConfigurator(2)
        val SplashToHome = NavGraphConfigurator(3)
        val HomeToSearch = NavGraphConfigurator(4)
        val RequiredStringArgument = NavGraphConfigurator(5)
        val SearchToList = NavGraphConfigurator(6)
        val SearchToUpcoming = NavGraphConfigurator(7)
        val SearchToReminders = NavGraphConfigurator(8)
        val NullableStringArgument = NavGraphConfigurator(9)
        val OptionalStringArgument = NavGraphConfigurator(10)
        val OptionalTextArgument = NavGraphConfigurator(11)
        val HomeToResume = NavGraphConfigurator(12)
        val MiniToDetail = NavGraphConfigurator(13)
        val PlainStringArgument = NavGraphConfigurator(14)
        val LongIdArgument = NavGraphConfigurator(15)
        val LongValueArgument = NavGraphConfigurator(16)
        val LongNumberArgument = NavGraphConfigurator(17)
        val NullableTextArgument = NavGraphConfigurator(18)
        val FromBack = NavGraphConfigurator(19)
        val CastRoute = NavGraphConfigurator(20)
        val PlayerRoute = NavGraphConfigurator(21)
        val BrowseRoute = NavGraphConfigurator(22)
        val DetailRoute = NavGraphConfigurator(23)
        val MultiViewRoute = NavGraphConfigurator(24)
        val MoreLikeThisRoute = NavGraphConfigurator(25)
        val PersonFilmographyRoute = NavGraphConfigurator(26)
        val NavHostFadeIn = NavGraphConfigurator(27)
        val NavHostFadeOut = NavGraphConfigurator(28)
        val InclusivePopUpTo = NavGraphConfigurator(29)
    }

    /**
     * Both branches give the same 200 ms fade-in, so every enter variant animates identically.
     */
    fun enterTransition(navEntry: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition = when (variant) {
        0 -> fadeIn(animationSpec = tween(durationMillis = 200))
        else -> fadeIn(animationSpec = tween(durationMillis = 200))
    }

    /**
     * Every exit variant fades out over 150 ms, a little faster than the 200 ms enter fade.
     */
    fun exitTransition(navEntry: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition = when (variant) {
        1 -> fadeOut(animationSpec = tween(durationMillis = 150))
        else -> fadeOut(animationSpec = tween(durationMillis = 150))
    }

    /**
     * Variant 2 makes a nullable string defaulting to "LIVE". Variants 5 and 14 make a string with
     * no default and not nullable, so the route must supply it. Variants 6–11 and any other number
     * make a nullable string defaulting to null.
     */
    fun configureArgument(builder: NavArgumentBuilder) {
        when (variant) {
            2 -> {
                builder.type = NavType.StringType
                builder.nullable = true
                builder.defaultValue = "LIVE"
            }
            5 -> {
                builder.type = NavType.StringType
            }
            6, 7, 8, 9, 10, 11 -> {
                builder.type = NavType.StringType
                builder.nullable = true
                builder.defaultValue = null
            }
            14 -> {
                builder.type = NavType.StringType
            }
            // A missing long argument reads as -1L, so the receiving side gets -1 instead of a
            // null check.
            15, 16, 17 -> {
                builder.type = NavType.LongType
                builder.defaultValue = -1L
            }
            else -> {
                builder.type = NavType.StringType
                builder.nullable = true
                builder.defaultValue = null
            }
        }
    }

    /**
     * Variant 20 pops back to the "profiles?next={next}" pattern using `FromBack`, which sets
     * `inclusive = true`, so that profiles entry is removed too. This branch does not set
     * `launchSingleTop`. Every other variant only sets `launchSingleTop = true`, which reuses a
     * copy of the destination already on top instead of pushing a duplicate.
     */
    @Suppress("UNCHECKED_CAST")
    fun configureNavigation(builder: NavOptionsBuilder) {
        when (variant) {
            20 -> builder.popUpTo("profiles?next={next}", FromBack as PopUpToBuilder.() -> Unit)
            3 -> builder.launchSingleTop = true
            4 -> builder.launchSingleTop = true
            13 -> builder.launchSingleTop = true
            12 -> builder.launchSingleTop = true
            21 -> builder.launchSingleTop = true
            else -> builder.launchSingleTop = true
        }
    }

    /**
     * Transition variants return the `EnterTransition` or `ExitTransition` object. Builder
     * variants mutate the builder they receive and return `Unit`.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(value: Any?): Any? = when (variant) {
        0 -> enterTransition(value as AnimatedContentTransitionScope<NavBackStackEntry>)
        1 -> exitTransition(value as AnimatedContentTransitionScope<NavBackStackEntry>)
        2 -> { configureArgument(value as NavArgumentBuilder) }
        3, 4 -> { configureNavigation(value as NavOptionsBuilder) }
        5 -> { configureArgument(value as NavArgumentBuilder) }
        6, 7, 8, 9, 10, 11, 14 -> { configureArgument(value as NavArgumentBuilder) }
        12, 13 -> { configureNavigation(value as NavOptionsBuilder) }
        15, 16, 17 -> { configureArgument(value as NavArgumentBuilder) }
        18 -> { configureArgument(value as NavArgumentBuilder) }
        // Both arms of the inner `when` set the same flag, so variant 19 always makes the pop
        // inclusive.
        19 -> {
            val o = value as PopUpToBuilder
            when (variant) {
                19 -> o.inclusive = true
                else -> o.inclusive = true
            }
            Unit
        }
        20, 21 -> { configureNavigation(value as NavOptionsBuilder) }
        22 -> { configureNavigation(value as NavOptionsBuilder) }
        23, 24, 25, 26 -> { configureNavigation(value as NavOptionsBuilder) }
        27 -> enterTransition(value as AnimatedContentTransitionScope<NavBackStackEntry>)
        28 -> exitTransition(value as AnimatedContentTransitionScope<NavBackStackEntry>)
        else -> {
            // Variant 29 (`InclusivePopUpTo`), and any number above 28 that is not listed, marks
            // the pop inclusive; `ChannelNavigationHandler` uses this when popping to the graph
            // id.
            val o = value as PopUpToBuilder
            o.inclusive = true
            Unit
        }
    }
}
