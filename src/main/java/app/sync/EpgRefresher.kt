/*
 * Refreshes the guide from the configured guide URL, or returns a failed Result when none is set.
 */
package app.sync

import com.brivetor.streamla.data.repository.EpgRepository

internal class EpgRefresher(private val repository: EpgRepository) {

    suspend operator fun invoke() = repository.getGuideUrl()
        ?.let { repository.EpgFetchCoroutine(it, null) }
        ?: Result.failure(Exception("No EPG URL configured"))
}
