/*
 * Supplies the composable content of a lazy-list slot. addTitledSlot registers an item whose
 * content calls ScreenLambda.invoke, which draws a text button wired to the player action.
 */
package app.ui3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.player2.PlayerActionLambda
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import theme.AppColors

/**
 * Composable body of a list slot; kind 12 (the one used) is the channel switcher's "Clear history"
 * row under the recently played channels: it empties the player's history. A plain class with a
 * composable invoke (a class can't stand for a composable function type: the call through the
 * function type finds no invoke taking the composer).
 */
class ScreenLambda(private val kind: Int, private val viewModel: PlayerViewModel) {
    @Composable
    operator fun invoke() {
        TextButton(onClick = PlayerActionLambda(viewModel, 18)) {
            Text("Clear history", color = AppColors.TextSecondary)
        }
    }
}

/** Adds one item under [key] to [scope] that shows [content]. */
fun addTitledSlot(scope: LazyListScope, key: Any, content: ScreenLambda) {
    // Lazy-list keys must be unique among the list's items; a repeated key makes Compose throw
    // when the list is laid out.
    scope.item(key = key) { content() }
}
