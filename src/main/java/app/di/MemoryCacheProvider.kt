/*
 * Each call builds a new Coil memory cache for the context, with the builder's defaults.
 */
package app.di

import android.content.Context
import coil.memory.MemoryCache

/** Builds Coil's in-memory image cache for the app's ImageLoader. */
class MemoryCacheProvider(private val context: Context) : () -> MemoryCache {
    override fun invoke(): MemoryCache = MemoryCache.Builder(context).build()
}
