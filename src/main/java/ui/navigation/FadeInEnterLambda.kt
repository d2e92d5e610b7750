/*
 * Returns a 700 ms fade-in enter transition for any navigation scope. The result does not depend
 * on its argument, so one shared INSTANCE of arity 1 serves every destination.
 */
package ui.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

class FadeInEnterLambda(arity: Int) : Lambda<EnterTransition>(arity),
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {

    override fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        fadeIn(tween(700))

    companion object {
        @JvmField
        val INSTANCE = FadeInEnterLambda(1)
    }
}
