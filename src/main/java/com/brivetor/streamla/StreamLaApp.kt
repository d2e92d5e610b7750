package com.brivetor.streamla

import app.di.HiltStreamLaApp
import android.content.ComponentCallbacks2
import androidx.work.Configuration
import app.di.CrashHandler
import app.di.CrashReporter
import app.sync.EpgSyncJob
import app.di.DiskCacheProvider
import app.di.MemoryCacheProvider
import coil.Coil
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.brivetor.streamla.data.repository.EpgSync
import com.brivetor.streamla.worker.WorkScheduler
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import app.prefs.StreamlaPreferences
import app.worker.AppWorkerFactory

@HiltAndroidApp
class StreamLaApp : HiltStreamLaApp(), Configuration.Provider, ImageLoaderFactory {
    @Inject lateinit var workerFactory: AppWorkerFactory
    @Inject lateinit var workScheduler: WorkScheduler
    @Inject lateinit var appSettings: StreamlaPreferences
    @Inject lateinit var epgSync: EpgSync

    /**
     * WorkManager reads this when it initializes on demand. workerFactory is only set after
     * super.onCreate(), so this getter must not be reached before then.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    /**
     * Coil calls this once, lazily, on the first Coil.imageLoader use. Opaque images may decode as
     * RGB_565 to halve bitmap memory, at most two decode in parallel, and server cache headers are
     * ignored.
     */
    override fun newImageLoader(): ImageLoader =
        ImageLoader.Builder(this)
            .memoryCache(MemoryCacheProvider(this))
            .diskCache(DiskCacheProvider(this))
            .allowRgb565(true)
            .okHttpClient { OkHttpClient.Builder().build() }
            .bitmapFactoryMaxParallelism(2)
            .respectCacheHeaders(false)
            .crossfade(false)
            .build()

    override fun onCreate() {
        // This is set up before super.onCreate(), so a crash during Hilt injection still reaches
        // the crash handler.
        CrashReporter.context = applicationContext

        // Install a handler that wraps the previous default handler.
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(
            CrashHandler(defaultHandler)
        )
        super.onCreate()
        // Scheduling happens after super.onCreate(), once the injected fields are set.
        workScheduler.scheduleEpgRefresh()
        workScheduler.scheduleCatchupPurge()
        // Kick off an EPG sync on cold start.
        epgSync.scope.launch { EpgSyncJob(epgSync).run() }
        // Warm up decoders on a background thread.
        Thread(DecoderWarmup(this), "DecoderWarmup").start()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // At TRIM_MEMORY_RUNNING_LOW or above, drop Coil's memory cache
        // and keep the disk cache.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            Coil.imageLoader(this).memoryCache?.clear()
        }
    }
}
