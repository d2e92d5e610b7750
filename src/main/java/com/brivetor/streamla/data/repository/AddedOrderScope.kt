package com.brivetor.streamla.data.repository

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Runs the blocks passed to [withMutex] one at a time, under a single shared [Mutex].
 */
@Singleton
class AddedOrderScope @Inject constructor() {
    /**
     * One Mutex per singleton, so every caller that goes through this scope queues behind the same
     * lock.
     */
    private val mutex = Mutex()
    suspend fun <T> withMutex(action: suspend () -> T): T = mutex.withLock { action() }
}
