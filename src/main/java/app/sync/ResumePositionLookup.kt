package app.sync

import com.brivetor.streamla.data.repository.WatchHistoryRepository

/** Finds where a channel was last left off, if that spot is worth resuming. */
internal class ResumePositionLookup(
    private val repository: WatchHistoryRepository,
    private val channelId: Long,
    private val playlistKey: String
) {
    suspend operator fun invoke(): ResumePoint? {
        val last = repository.watchHistoryDao.getLastForChannel(channelId, playlistKey) ?: return null
        // Offer a resume only after 90 s and up to 92 % watched.
        return if (last.positionMs >= 90_000 && last.progress <= 0.92f) ResumePoint(last.positionMs, last.progress)
        else null
    }
}
