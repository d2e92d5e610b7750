/*
 * Runs a suspending collection producer and returns null instead of an empty result.
 */
package app.sync

internal suspend fun <T> nullIfEmpty(block: suspend () -> Collection<T>): Collection<T>? {
    return block().takeIf { it.isNotEmpty() }
}
