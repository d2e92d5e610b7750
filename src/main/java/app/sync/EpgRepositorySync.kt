/*
 * Runs the given EPG import under the repository's import mutex, so imports taking this lock
 * cannot overlap, then bumps the guide version.
 */
package app.sync

import com.brivetor.streamla.data.repository.EpgRepository
import com.brivetor.streamla.domain.model.EpgProgram
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class EpgRepositorySync(private val repository: EpgRepository, private val action: suspend (suspend (List<EpgProgram>) -> Unit) -> Int) {
    /**
     * The version bump sits in finally, so it also runs when the import throws.
     */
    suspend operator fun invoke(scope: CoroutineScope): Int = repository.importMutex.withLock { try { repository.importInTransaction(action) { true } } finally { repository.guideVersion.bumpVersion() } }
}
