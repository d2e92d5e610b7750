/*
 * Clears the TMDB cache, deletes the cache directory, and empties Coil's memory and disk caches
 * where present.
 */
package app.settings.ui

import coil.Coil
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

suspend fun SettingsViewModel.clearImageCaches() {
    tmdbCache.clearCache()
    context.cacheDir.deleteRecursively()
    Coil.imageLoader(context).run { memoryCache?.clear(); diskCache?.clear() }
}
