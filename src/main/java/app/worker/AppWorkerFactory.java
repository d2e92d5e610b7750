/*
 * Builds WorkManager workers by looking up the requested worker class name in an injected map of
 * providers. Each provider yields an AssistedFactoryImpl, whose index picks the worker type and
 * whose component supplier gives the dependencies, fetched from the component's providers on every
 * call. Index 0 builds a download worker, 1 an EPG refresh worker, and any other index a playlist
 * refresh worker.
 */
package app.worker;

import okhttp3.OkHttpClient;
import app.di.SwitchingProvider;
import app.di.AssistedFactoryImpl;
import app.graphics.Intrinsics;
import app.prefs.StreamlaPreferences;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import network.Migrations;
import network.SchemaMigration;

import dagger.internal.Preconditions;

import com.brivetor.streamla.data.db.AppDatabase;
import com.brivetor.streamla.data.db.dao.DownloadDao;
import com.brivetor.streamla.data.repository.EpgRepository;
import com.brivetor.streamla.data.repository.PlaylistRepository;
import com.brivetor.streamla.download.DownloadWorker;
import com.brivetor.streamla.download.OfflineDownloadManager;
import com.brivetor.streamla.worker.EpgRefreshWorker;
import com.brivetor.streamla.worker.PlaylistRefreshWorker;

import java.util.Map;

import javax.inject.Provider;

public final class AppWorkerFactory extends WorkerFactory {
    public final Map workers;

    public AppWorkerFactory(Map workerProviders) {
        this.workers = workerProviders;
    }

    @Override // androidx.work.WorkerFactory
    public final ListenableWorker createWorker(Context context, String str, WorkerParameters workerParameters) {
        Provider provider = (Provider) this.workers.get(str);
        // Returning null for an unknown name lets WorkManager fall back to its default way of
        // creating the worker.
        if (provider == null) {
            return null;
        }
        // Every map entry must yield an AssistedFactoryImpl, otherwise this cast throws.
        AssistedFactoryImpl switchingProvider = (AssistedFactoryImpl) provider.get();
        // The index is the only thing that chooses the worker class; the component supplier is
        // shared by all cases.
        int i = switchingProvider.index;
        SwitchingProvider componentSupplier = switchingProvider.componentSupplier;
        switch (i) {
            case 0:
                AppDatabase appDatabase = (AppDatabase) componentSupplier.componentImpl.appDatabase.get();
                SchemaMigration migration = Migrations.MIGRATION_8_9;
                // The database and the DAO it returns are both checked for null here, so a missing
                // binding fails in the factory rather than inside the worker.
                Intrinsics.checkNotNullParameter(appDatabase, "db");
                DownloadDao downloadDao = appDatabase.downloadDao();
                Preconditions.checkNotNullFromProvides(downloadDao);
                return new DownloadWorker(context, workerParameters, downloadDao, (OfflineDownloadManager) componentSupplier.componentImpl.offlineDownloadManager.get(), (OkHttpClient) componentSupplier.componentImpl.httpClient.get());
            case 1:
                return new EpgRefreshWorker(context, workerParameters, (EpgRepository) componentSupplier.componentImpl.epgRepository.get());
            // Any index other than 0 or 1 lands here, so a new factory index builds a playlist
            // worker unless it gets its own case.
            default:
                return new PlaylistRefreshWorker(context, workerParameters, (PlaylistRepository) componentSupplier.componentImpl.playlistRepository.get(), (StreamlaPreferences) componentSupplier.componentImpl.settings.get());
        }
    }
}
