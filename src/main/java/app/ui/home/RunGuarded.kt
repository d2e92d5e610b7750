/*
 * Runs a single retry(false) call on the given ComposeDefaults instance.
 */
package app.ui.home

import app.ui.tvcard.ComposeDefaults

internal class RunGuarded(private val retrier: ComposeDefaults) {
    suspend operator fun invoke() {
        // Any failure is swallowed.
        runCatching { retrier.retry(false) }
    }
}
