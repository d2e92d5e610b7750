/*
 * Keeps one shared lambda instance for the card body, so every use passes the same object; calling
 * it emits no UI.
 */
package app.ui.home

import androidx.compose.runtime.Composable

/**
 * The constant composable lambdas of the home's list bodies (a compiler-made singleton holder):
 * [cardContent] is the body of the channel card of ScreenContentLambda branch 0. The first commit
 * holds no body for it, so the card draws empty.
 */
object HomeScreenSingletons {
    val cardContent: @Composable () -> Unit = {}
}
