/*
 * Factory that creates a fresh nullable String state, initially null.
 */
package app.search.flow

import androidx.compose.runtime.mutableStateOf

object EmptyState : () -> Any {
    override fun invoke(): Any {
        return mutableStateOf<String?>(null)
    }
}
