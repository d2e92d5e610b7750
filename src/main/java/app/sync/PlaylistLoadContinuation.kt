/*
 * Carries the playlist refresh across suspension: the fields keep its working values between
 * steps, and invokeSuspend records the resumed result, marks state and calls refreshPlaylist again
 * with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import com.brivetor.streamla.data.db.entity.PlaylistEntity
import com.brivetor.streamla.data.repository.PlaylistRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Continuation of the playlist refresh; on resume it re-enters the refresh with the saved state.
class PlaylistLoadContinuation(
    private val repository: PlaylistRepository,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Result<Any?> = Result.success(null)
    var state = 0
    var entity: PlaylistEntity? = null
    var ref: Any? = null
    var url: String? = null
    var playlistId: Long = 0L
    var payload: Any? = null
    var activeRepository: PlaylistRepository? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Or-ing in the sign bit keeps whatever lower bits state already holds.
        this.state = this.state or Int.MIN_VALUE
        val res = repository.refreshPlaylist(0L, null, this)
        // COROUTINE_SUSPENDED passes straight up so the caller suspends too; a finished value is
        // wrapped in Result.success.
        return if (res === COROUTINE_SUSPENDED) res else Result.success(res)
    }
}
