/*
 * Runs a background job for the programme guide. If no guide URL is set, it does nothing and
 * reports success. Otherwise it runs EpgPurgeOld on the IO dispatcher, then EpgRefresher, and asks
 * for a retry when the refresher's result is a failure or either step throws.
 */
package com.brivetor.streamla.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.sync.EpgPurgeOld
import app.sync.EpgRefresher
import com.brivetor.streamla.data.repository.EpgRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * Refreshes the programme guide when a guide URL is configured.
 */
@HiltWorker
class EpgRefreshWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val epgRepository: EpgRepository,
) : CoroutineWorker(context, params) {

    companion object {
        const val WORK_NAME = "epg_refresh"
    }

    override suspend fun doWork(): Result {
        // A null or blank guide URL counts as nothing to do, so the job succeeds instead of being
        // retried.
        if (epgRepository.getGuideUrl().isNullOrBlank()) {
            return Result.success()
        }
        return try {
            withContext(Dispatchers.IO) {
                EpgPurgeOld(epgRepository)
            }
            val refresh = EpgRefresher(epgRepository)()
            if (refresh.isFailure) Result.retry() else Result.success()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that stopping the work is not turned into a retry by the
            // general catch below.
            throw e
        } catch (e: Exception) {
            Result.retry()
        }
    }
}
