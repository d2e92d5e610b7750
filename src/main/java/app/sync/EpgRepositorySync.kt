package app.sync

import com.brivetor.streamla.data.repository.EpgRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class EpgRepositorySync(private val repository: EpgRepository, private val action: suspend (CoroutineScope) -> Unit) {
    /**
     * The import runs under the repository mutex, and guideVersion is bumped even when it throws.
     */
    suspend operator fun invoke(scope: CoroutineScope): Int = repository.mutex.withLock { try { repository.importInTransaction(action) { } } finally { repository.guideVersion.increment() } }
}
