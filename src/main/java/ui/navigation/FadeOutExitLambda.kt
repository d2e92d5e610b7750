/*
 * Produces a 700 ms fade-out exit transition for navigation, whatever scope is passed in. This
 * lets the single INSTANCE of arity 1 be handed to every destination.
 */
package ui.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

class FadeOutExitLambda(arity: Int) : Lambda<ExitTransition>(arity),
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {

    override fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        fadeOut(tween(700))

    companion object {
        @JvmField
        val INSTANCE = FadeOutExitLambda(1)
    }
}
