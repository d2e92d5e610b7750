/*
 * Switching provider for the application component: each instance is bound to one integer id, and
 * get builds the matching object, from the Room database and OkHttp clients to repositories, sync
 * helpers and APIs. Dependencies come through the component's other provider fields (appDatabase,
 * settings, httpClient and others), so one request may build several other bindings first. Whether
 * results are reused depends on how the component wraps these providers. Ids 0, 9 and 12 return
 * assisted factories holding this provider, and an id outside 0 to 36 fails.
 */
package app.di;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.brivetor.streamla.data.db.AppDatabase;
import com.brivetor.streamla.data.db.dao.ChannelDao;
import com.brivetor.streamla.data.db.dao.DownloadDao;
import com.brivetor.streamla.data.db.dao.EpgDao;
import com.brivetor.streamla.data.db.dao.FavoriteListDao;
import com.brivetor.streamla.data.db.dao.PlaylistDao;
import com.brivetor.streamla.data.db.dao.RecordingDao;
import com.brivetor.streamla.data.db.dao.SeriesCoverDao;
import com.brivetor.streamla.data.db.dao.SeriesProgressDao;
import com.brivetor.streamla.data.db.dao.TmdbCacheDao;
import com.brivetor.streamla.data.db.dao.UserProfileDao;
import com.brivetor.streamla.data.db.dao.WatchHistoryDao;
import com.brivetor.streamla.data.network.StreamLaApi;
import com.brivetor.streamla.data.network.TmdbApi;
import com.brivetor.streamla.data.network.WatchmodeApi;
import com.brivetor.streamla.data.network.XtreamApi;
import com.brivetor.streamla.data.parser.M3uParser;
import com.brivetor.streamla.data.parser.XmltvParser;
import com.brivetor.streamla.data.preferences.BackendPreferences;
import com.brivetor.streamla.data.provider.EpgUrlResolver;
import com.brivetor.streamla.data.repository.AddedOrderScope;
import com.brivetor.streamla.data.repository.BackupRepository;
import com.brivetor.streamla.data.repository.ChannelRepository;
import com.brivetor.streamla.data.repository.EpgRepository;
import com.brivetor.streamla.data.repository.EpgSync;
import com.brivetor.streamla.data.repository.FavoriteRepository;
import com.brivetor.streamla.data.repository.GuideVersion;
import com.brivetor.streamla.data.repository.PlaylistRepository;
import com.brivetor.streamla.data.repository.PlaylistSync;
import com.brivetor.streamla.data.repository.ProfileRepository;
import com.brivetor.streamla.data.repository.RecordingRepository;
import com.brivetor.streamla.data.repository.RemoteCatalogSync;
import com.brivetor.streamla.data.repository.SeriesArtRepository;
import com.brivetor.streamla.data.repository.TmdbCacheRepository;
import com.brivetor.streamla.data.repository.WatchHistoryRepository;
import com.brivetor.streamla.download.DownloadStorage;
import com.brivetor.streamla.download.OfflineDownloadManager;
import com.brivetor.streamla.player.PlayerManager;
import com.brivetor.streamla.update.AppUpdater;
import com.brivetor.streamla.worker.WorkScheduler;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.Dns;
import okhttp3.OkHttpClient;

import network.CachingDns;
import network.Interceptors;
import network.UserAgentInterceptor;
import network.Migrations;
import network.SchemaMigration;

import app.prefs.StreamlaPreferences;

import java.io.File;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Builds the binding behind one provider id of the application component.
public final class SwitchingProvider implements Provider {
    /**
     * Source of the context module, DAO helpers and every provider field read inside get.
     */
    public final AppComponentImpl componentImpl;
    /**
     * Selects the branch in get and stays fixed for the instance's lifetime.
     */
    public final int providerId;

    public SwitchingProvider(AppComponentImpl componentImpl, int providerId) {
        this.componentImpl = componentImpl;
        this.providerId = providerId;
    }

    @Override
    public final Object get() {
        try {
            // Read for every id but only added to the clients built for ids 6 and 21.
            UserAgentInterceptor interceptor = Interceptors.USER_AGENT_INTERCEPTOR;
            AppComponentImpl component = this.componentImpl;
            int id = providerId;
            switch (id) {
                case 0:
                    // The assisted factory gets this provider and index 0; ids 9 and 12 do the
                    // same with indexes 1 and 2.
                    return new AssistedFactoryImpl(this, 0);
                case 1:
                    {
                        // The application context comes from Hilt's context module, so the
                        // database is not tied to any activity.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                        SchemaMigration migration = Migrations.MIGRATION_8_9;
                        RoomDatabase.Builder builder = Room.databaseBuilder(context, AppDatabase.class, "streamla_db");
                        // Migrations form a chain from schema 8 to 15, one step each; a version 10
                        // database runs 10 to 11, then each step up to 14 to 15.
                        builder.addMigrations(Migrations.MIGRATION_8_9, Migrations.MIGRATION_9_10, Migrations.MIGRATION_10_11,
                                Migrations.MIGRATION_11_12, Migrations.MIGRATION_12_13, Migrations.MIGRATION_13_14,
                                Migrations.MIGRATION_14_15);
                        // Write-ahead logging lets reads run while a write is in progress.
                        builder.setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING);
                        // If no migration path exists, such as from a version below 8, Room drops
                        // and recreates the tables and stored data is lost.
                        builder.fallbackToDestructiveMigration();
                        // build only configures the database; Room opens the file and runs
                        // migrations on first access.
                        return (AppDatabase) builder.build();
                    }
                case 2:
                    {
                        Object companion = OfflineDownloadManager.Companion;
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                        // The download DAO comes from the shared database binding, so building
                        // this manager may first create the database.
                        AppDatabase database = (AppDatabase) component.appDatabase.get();
                        SchemaMigration migration = Migrations.MIGRATION_8_9;
                        DownloadDao dao = database.downloadDao();
                        // checkNotNullFromProvides throws NullPointerException on a null DAO,
                        // stopping here instead of inside the manager.
                        Preconditions.checkNotNullFromProvides(dao);
                        StreamlaPreferences preferences = (StreamlaPreferences) component.settings.get();
                        DownloadStorage storage = (DownloadStorage) component.downloadStorage.get();
                        return new OfflineDownloadManager(context, dao, preferences, storage);
                    }
                case 3:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                        // Preferences and download storage (id 4) need only the application
                        // context, so they can be built before the database or network stack.
                        return new StreamlaPreferences(context);
                    }
                case 4:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                        return new DownloadStorage(context);
                    }
                case 5:
                    {
                        // Same client as the base one, without the HTTP cache.
                        OkHttpClient client = (OkHttpClient) component.baseHttpClient.get();
                        // newBuilder copies the base client's settings, including timeouts, DNS
                        // and interceptors, and shares its connection pool and dispatcher.
                        OkHttpClient.Builder builder = client.newBuilder();
                        // Only the copy loses the cache; the base client keeps its own.
                        builder.cache(null);
                        return builder.build();
                    }
                case 6:
                    {
                        // Client with the platform trust manager and OkHttp's hostname verifier.
                        Dns dns = (Dns) component.dns.get();
                        // Cache and DNS come from shared bindings read through the component.
                        Cache cache = (Cache) component.httpCache.get();
                        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                        // A null KeyStore makes the factory use the platform's default trusted
                        // certificates.
                        trustManagerFactory.init((KeyStore) null);
                        // The first trust manager is taken as an X509TrustManager; any other type
                        // raises ClassCastException, which get rethrows.
                        X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
                        SSLContext sslContext = SSLContext.getInstance("TLS");
                        // No key managers are given, so no client certificate is offered.
                        sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                        builder.cache(cache);
                        builder.dns(dns);
                        SSLSocketFactory socketFactory = sslContext.getSocketFactory();
                        // OkHttp needs the matching trust manager alongside a custom socket
                        // factory.
                        builder.sslSocketFactory(socketFactory, trustManager);
                        TimeUnit seconds = TimeUnit.SECONDS;
                        builder.connectTimeout(15L, seconds);
                        builder.readTimeout(30L, seconds);
                        builder.writeTimeout(30L, seconds);
                        TimeUnit minutes = TimeUnit.MINUTES;
                        // Keeps up to 8 idle connections, each closed after 5 minutes unused.
                        builder.connectionPool(new ConnectionPool(8, 5L, minutes));
                        builder.followRedirects(true);
                        builder.followSslRedirects(true);
                        builder.retryOnConnectionFailure(true);
                        // Added as an application interceptor, so it runs once per call, before
                        // redirects and retries.
                        builder.addInterceptor(interceptor);
                        return builder.build();
                    }
                case 7:
                    return new CachingDns();
                case 8:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                        File cacheDir = context.getCacheDir();
                        // The cache sits in an http_cache folder under the cache directory, which
                        // the system may clear when storage runs low.
                        File file = new File(cacheDir, "http_cache");
                        // Size limit is 50 * 1024 * 1024 = 52,428,800 bytes; OkHttp evicts older
                        // entries beyond it.
                        return new Cache(file, 50L * 1024 * 1024);
                    }
                case 9:
                    return new AssistedFactoryImpl(this, 1);
                case 10:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                        AppDatabase database = (AppDatabase) component.appDatabase.get();
                        // The database is requested twice, once passed whole and once for its EPG
                        // DAO; both come through the same appDatabase provider.
                        AppDatabase epgDatabase = (AppDatabase) component.appDatabase.get();
                        SchemaMigration migration = Migrations.MIGRATION_8_9;
                        EpgDao dao = epgDatabase.epgDao();
                        Preconditions.checkNotNullFromProvides(dao);
                        XmltvParser parser = new XmltvParser();
                        // EPG downloads use component.httpClient, the same binding
                        // PlaylistRepository and XtreamApi read.
                        OkHttpClient client = (OkHttpClient) component.httpClient.get();
                        StreamlaPreferences preferences = (StreamlaPreferences) component.settings.get();
                        GuideVersion version = (GuideVersion) component.guideVersion.get();
                        return new EpgRepository(context, database, dao, parser, client, preferences, version);
                    }
                case 11:
                    // GuideVersion and AddedOrderScope (id 19) take no dependencies.
                    return new GuideVersion();
                case 12:
                    return new AssistedFactoryImpl(this, 2);
                case 13:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                        AppDatabase database = (AppDatabase) component.appDatabase.get();
                        // Playlist and channel DAOs come from static helpers on the component
                        // rather than a provider field.
                        PlaylistDao playlistDao = AppComponentImpl.playlistDao(component);
                        ChannelDao channelDao = AppComponentImpl.channelDao(component);
                        M3uParser parser = new M3uParser();
                        OkHttpClient client = (OkHttpClient) component.httpClient.get();
                        XtreamApi api = (XtreamApi) component.xtreamApi.get();
                        // Requesting the EPG repository, EPG sync, resolver and series art
                        // repository here may build each of them, and the database and clients
                        // beneath them, on first use.
                        EpgRepository epgRepository = (EpgRepository) component.epgRepository.get();
                        EpgSync sync = (EpgSync) component.epgSync.get();
                        EpgUrlResolver resolver = (EpgUrlResolver) component.epgUrlResolver.get();
                        SeriesArtRepository seriesArtRepository = (SeriesArtRepository) component.seriesArtRepository.get();
                        AddedOrderScope scope = (AddedOrderScope) component.addedOrderScope.get();
                        // A new M3uParser is built for each PlaylistRepository; id 14 builds its
                        // own for XtreamApi the same way.
                        return new PlaylistRepository(context, database, playlistDao, channelDao, parser, client, api,
                                epgRepository, sync, resolver, seriesArtRepository, scope);
                    }
                case 14:
                    {
                        Object companion = XtreamApi.Companion;
                        OkHttpClient client = (OkHttpClient) component.httpClient.get();
                        M3uParser parser = new M3uParser();
                        return new XtreamApi(client, parser);
                    }
                case 15:
                    {
                        // EpgSync takes the EPG repository, preferences, playlist DAO and
                        // scheduler, so building it may also create the database.
                        EpgRepository repository = (EpgRepository) component.epgRepository.get();
                        StreamlaPreferences preferences = (StreamlaPreferences) component.settings.get();
                        PlaylistDao dao = AppComponentImpl.playlistDao(component);
                        WorkScheduler scheduler = (WorkScheduler) component.workScheduler.get();
                        // Id 36 pulls both EpgSync and PlaylistSync, so the backup repository sits
                        // at the end of a long dependency chain.
                        return new EpgSync(repository, preferences, dao, scheduler);
                    }
                case 16:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                        StreamlaPreferences preferences = (StreamlaPreferences) component.settings.get();
                        // WorkScheduler needs only the context and preferences, so it can be built
                        // without the network stack.
                        return new WorkScheduler(context, preferences);
                    }
                case 17:
                    {
                        OkHttpClient client = (OkHttpClient) component.baseHttpClient.get();
                        // The resolver uses component.baseHttpClient as is, not one of the
                        // cache-free copies built by ids 5 and 23.
                        return new EpgUrlResolver(client);
                    }
                case 18:
                    {
                        Object companion = SeriesArtRepository.Companion;
                        AppDatabase database = (AppDatabase) component.appDatabase.get();
                        SchemaMigration migration = Migrations.MIGRATION_8_9;
                        // Series cover data, the playlist DAO and XtreamApi feed the series art
                        // repository; the API pulls in the shared HTTP client.
                        SeriesCoverDao dao = database.seriesCoverDao();
                        Preconditions.checkNotNullFromProvides(dao);
                        PlaylistDao playlistDao = AppComponentImpl.playlistDao(component);
                        XtreamApi api = (XtreamApi) component.xtreamApi.get();
                        return new SeriesArtRepository(dao, playlistDao, api);
                    }
                case 19:
                    return new AddedOrderScope();
                case 20:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                        OkHttpClient client = (OkHttpClient) component.appUpdaterClient.get();
                        // The updater reads the appUpdaterClient binding, which TmdbApi (id 26)
                        // and WatchmodeApi (id 28) also read.
                        return new AppUpdater(context, client);
                    }
                case 21:
                    {
                        // Same setup as id 6, except it keeps OkHttp's default TLS socket factory
                        // and holds at most 4 idle connections instead of 8.
                        Dns dns = (Dns) component.dns.get();
                        Cache cache = (Cache) component.httpCache.get();
                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                        builder.cache(cache);
                        builder.dns(dns);
                        TimeUnit seconds = TimeUnit.SECONDS;
                        builder.connectTimeout(15L, seconds);
                        builder.readTimeout(30L, seconds);
                        builder.writeTimeout(30L, seconds);
                        TimeUnit minutes = TimeUnit.MINUTES;
                        builder.connectionPool(new ConnectionPool(4, 5L, minutes));
                        builder.followRedirects(true);
                        builder.followSslRedirects(true);
                        builder.retryOnConnectionFailure(true);
                        builder.addInterceptor(interceptor);
                        return builder.build();
                    }
                case 22:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                        OkHttpClient client = (OkHttpClient) component.playerClient.get();
                        StreamlaPreferences preferences = (StreamlaPreferences) component.settings.get();
                        XtreamApi api = (XtreamApi) component.xtreamApi.get();
                        // PlayerManager gets component.playerClient rather than the general
                        // httpClient the repositories use.
                        return new PlayerManager(context, client, preferences, api);
                    }
                case 23:
                    {
                        // Base client without cache and with shorter connect/read timeouts.
                        OkHttpClient client = (OkHttpClient) component.baseHttpClient.get();
                        OkHttpClient.Builder builder = client.newBuilder();
                        builder.cache(null);
                        TimeUnit seconds = TimeUnit.SECONDS;
                        // Connect timeout drops to 8 s and read timeout to 15 s; the write timeout
                        // and everything else come from the base client.
                        builder.connectTimeout(8L, seconds);
                        builder.readTimeout(15L, seconds);
                        // The builder is derived per call, so the base client itself is never
                        // changed.
                        return builder.build();
                    }
                case 24:
                    {
                        PlaylistRepository repository = (PlaylistRepository) component.playlistRepository.get();
                        StreamlaPreferences preferences = (StreamlaPreferences) component.settings.get();
                        // Building PlaylistSync needs the full PlaylistRepository graph, which may
                        // be created here on first use.
                        return new PlaylistSync(repository, preferences);
                    }
                case 25:
                    {
                        ChannelDao dao = AppComponentImpl.channelDao(component);
                        StreamlaPreferences preferences = (StreamlaPreferences) component.settings.get();
                        return new ChannelRepository(dao, preferences);
                    }
                case 26:
                    {
                        OkHttpClient client = (OkHttpClient) component.appUpdaterClient.get();
                        return new TmdbApi(client);
                    }
                case 27:
                    {
                        TmdbApi api = (TmdbApi) component.tmdbApi.get();
                        AppDatabase database = (AppDatabase) component.appDatabase.get();
                        SchemaMigration migration = Migrations.MIGRATION_8_9;
                        TmdbCacheDao dao = database.tmdbCacheDao();
                        Preconditions.checkNotNullFromProvides(dao);
                        // Joins TmdbApi with its cache DAO from the shared database.
                        return new TmdbCacheRepository(api, dao);
                    }
                case 28:
                    {
                        OkHttpClient client = (OkHttpClient) component.appUpdaterClient.get();
                        return new WatchmodeApi(client);
                    }
                case 29:
                    {
                        AppDatabase database = (AppDatabase) component.appDatabase.get();
                        SchemaMigration migration = Migrations.MIGRATION_8_9;
                        // ProfileRepository (id 30) also reads a watch history DAO from the same
                        // database binding.
                        WatchHistoryDao dao = database.watchHistoryDao();
                        Preconditions.checkNotNullFromProvides(dao);
                        return new WatchHistoryRepository(dao);
                    }
                case 30:
                    {
                        AppDatabase database = (AppDatabase) component.appDatabase.get();
                        StreamlaPreferences preferences = (StreamlaPreferences) component.settings.get();
                        AppDatabase profileDatabase = (AppDatabase) component.appDatabase.get();
                        SchemaMigration migration = Migrations.MIGRATION_8_9;
                        UserProfileDao profileDao = profileDatabase.userProfileDao();
                        // Four DAOs are read from the database binding, each checked for null
                        // before the repository is built; a null one throws before construction.
                        Preconditions.checkNotNullFromProvides(profileDao);
                        AppDatabase favoriteDatabase = (AppDatabase) component.appDatabase.get();
                        FavoriteListDao favoriteDao = favoriteDatabase.favoriteListDao();
                        Preconditions.checkNotNullFromProvides(favoriteDao);
                        AppDatabase historyDatabase = (AppDatabase) component.appDatabase.get();
                        WatchHistoryDao historyDao = historyDatabase.watchHistoryDao();
                        Preconditions.checkNotNullFromProvides(historyDao);
                        AppDatabase progressDatabase = (AppDatabase) component.appDatabase.get();
                        SeriesProgressDao progressDao = progressDatabase.seriesProgressDao();
                        Preconditions.checkNotNullFromProvides(progressDao);
                        return new ProfileRepository(database, preferences, profileDao, favoriteDao, historyDao, progressDao);
                    }
                case 31:
                    {
                        AppDatabase database = (AppDatabase) component.appDatabase.get();
                        SchemaMigration migration = Migrations.MIGRATION_8_9;
                        FavoriteListDao dao = database.favoriteListDao();
                        Preconditions.checkNotNullFromProvides(dao);
                        // Favorites, recordings and watch history each wrap a single DAO from the
                        // shared database.
                        return new FavoriteRepository(dao);
                    }
                case 32:
                    {
                        AppDatabase database = (AppDatabase) component.appDatabase.get();
                        SchemaMigration migration = Migrations.MIGRATION_8_9;
                        RecordingDao dao = database.recordingDao();
                        Preconditions.checkNotNullFromProvides(dao);
                        return new RecordingRepository(dao);
                    }
                case 33:
                    {
                        OkHttpClient client = (OkHttpClient) component.baseHttpClient.get();
                        BackendPreferences preferences = (BackendPreferences) component.backendPreferences.get();
                        // The remote catalog API is built on the base client and the backend
                        // preferences binding.
                        return new StreamLaApi(client, preferences);
                    }
                case 34:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                        return new BackendPreferences(context);
                    }
                case 35:
                    {
                        AppDatabase database = (AppDatabase) component.appDatabase.get();
                        StreamLaApi api = (StreamLaApi) component.streamLaApi.get();
                        BackendPreferences preferences = (BackendPreferences) component.backendPreferences.get();
                        PlaylistDao playlistDao = AppComponentImpl.playlistDao(component);
                        ChannelDao channelDao = AppComponentImpl.channelDao(component);
                        EpgRepository repository = (EpgRepository) component.epgRepository.get();
                        AddedOrderScope scope = (AddedOrderScope) component.addedOrderScope.get();
                        // RemoteCatalogSync shares the AddedOrderScope binding with
                        // PlaylistRepository, and the EPG repository with several other bindings.
                        return new RemoteCatalogSync(database, api, preferences, playlistDao, channelDao, repository, scope);
                    }
                case 36:
                    {
                        Object companion = BackupRepository.Companion;
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                        AppDatabase database = (AppDatabase) component.appDatabase.get();
                        PlaylistSync playlistSync = (PlaylistSync) component.playlistSync.get();
                        EpgSync epgSync = (EpgSync) component.epgSync.get();
                        WorkScheduler scheduler = (WorkScheduler) component.workScheduler.get();
                        // Backup needs both sync helpers and the scheduler; any failure building
                        // them propagates out of get.
                        return new BackupRepository(context, database, playlistSync, epgSync, scheduler);
                    }
                default:
                    // An id with no branch means the component made this provider with a value get
                    // cannot handle; the id becomes the error message.
                    throw new AssertionError(id);
            }
        } catch (Throwable thrown) {
            // Every throwable, including the AssertionError above, leaves get as is; sneakyThrow
            // only lets checked ones such as NoSuchAlgorithmException or KeyManagementException
            // from id 6 through without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from SSLContext) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown unchanged; the method never
        // returns, and its RuntimeException return type only lets the call site use a throw
        // expression.
        throw (T) thrown;
    }
}
