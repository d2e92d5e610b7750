/*
 * Supplies a shared enter transition for navigation destinations: whatever transition scope it
 * receives, it returns a 700 ms fade-in. The single INSTANCE, built with arity 1, can be handed to
 * every caller.
 */
package ui.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

class FadeInEnterAltLambda(arity: Int) : Lambda<EnterTransition>(arity),
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {

    override fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        fadeIn(tween(700))

    companion object {
        @JvmField
        val INSTANCE = FadeInEnterAltLambda(1)
    }
}
