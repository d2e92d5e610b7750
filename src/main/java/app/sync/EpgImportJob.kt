/*
 * Opens the given content Uri, unwraps it with maybeGunzip, imports it as a guide, and turns open
 * or import exceptions into a failed Result.
 */
package app.sync

import android.net.Uri
import com.brivetor.streamla.data.repository.EpgRepository
import kotlinx.coroutines.CancellationException

class EpgImportJob(private val repository: EpgRepository, private val uri: Uri) {
    suspend fun execute(): Result<Any?> {
        return try {
            val stream = repository.context.contentResolver.openInputStream(uri)
                ?: return Result.failure(Exception("Cannot open EPG file"))
            // use closes the opened stream whether the import returns or throws.
            stream.use { 
                repository.importGuideStream(repository.maybeGunzip(it), null) 
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
