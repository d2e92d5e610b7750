package app.sync

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

// ─────────────────────────────────────────────────────────────────────────────
// MARK: - Minute ticker
// ─────────────────────────────────────────────────────────────────────────────

suspend fun minuteTicker() = flow {
    // Runs until the collector cancels; each delay is a cancellation point.
    while (true) {
        val now = System.currentTimeMillis()
        emit(now)
        // Wait until the next exact minute boundary of the wall clock
        val msUntilNextMinute = 60_000L - (now % 60_000L)
        delay(msUntilNextMinute)
    }
}
