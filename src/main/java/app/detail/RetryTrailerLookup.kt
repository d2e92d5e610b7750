/*
 * Retries the TMDB details fetch with growing delays, polls more while TMDB is configured, and
 * then falls back to loadFallbackDetails.
 */
package app.detail

import com.brivetor.streamla.ui.screen.detail.DetailViewModel
import kotlinx.coroutines.delay

internal suspend fun DetailViewModel.retryTrailerLookup(title: String, mediaType: String) {
    // This is false if there is no channel id, no channel is found or isMovie() is false.
    val isMovie = channelId?.let { channelRepository.getChannel(it)?.isMovie() } == true
    val maxAttempts = if (tmdbApi.isConfigured) 3 else 1

    for (attempt in 0 until maxAttempts) {
        if (fetchTmdbDetails(title, mediaType, isMovie)) return
        // With three attempts it waits 1.5 s and then 3 s, and not after the last one.
        if (attempt < maxAttempts - 1) {
            delay(1500L * (attempt + 1))
        }
    }

    // With TMDB configured, keep polling for a while before falling back.
    if (tmdbApi.isConfigured) {
        // Five more tries, 4 s apart, add 20 s of waiting.
        repeat(5) {
            delay(4_000L)
            if (fetchTmdbDetails(title, mediaType, isMovie)) return
        }
    }
    loadFallbackDetails(title, mediaType)
}
