/*
 * Converts a Recording to its entity, inserts it through recordingDao and returns the Long that
 * insert yields.
 */
package app.sync

import com.brivetor.streamla.data.db.entity.RecordingEntity
import com.brivetor.streamla.data.repository.RecordingRepository
import com.brivetor.streamla.domain.model.Recording

@Suppress("FunctionName")
suspend fun RecordingRepository.RecordingInsertCoroutine(recording: Recording): Long {
    return recordingDao.insert(RecordingEntity.fromDomain(recording))
}
