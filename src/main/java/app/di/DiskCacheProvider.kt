/*
 * Each call builds a new DiskCache in the image_cache folder under the app's cache directory, with
 * the builder's defaults for everything else.
 */
package app.di

import android.content.Context
import coil.disk.DiskCache

/** Builds Coil's on-disk image cache under the app's cache directory. */
class DiskCacheProvider(private val context: Context) : () -> DiskCache {
    override fun invoke(): DiskCache =
        DiskCache.Builder().directory(context.cacheDir.resolve("image_cache")).build()
}
