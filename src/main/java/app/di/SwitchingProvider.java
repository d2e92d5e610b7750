package app.di;

import android.content.Context;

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

import network.AcceptAllHostnameVerifier;
import network.CachingDns;
import network.Interceptors;
import network.TrustAllManager;
import network.UserAgentInterceptor;
import modules.FirstMigration;
import modules.Migrations;

import app.prefs.StreamlaPreferences;

import java.io.File;
import java.security.SecureRandom;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

// Builds the binding behind one provider id of the application component.
public final class SwitchingProvider implements x2.b_2 {
    public final AppComponentImpl componentImpl;
    public final int providerId;

    public SwitchingProvider(AppComponentImpl componentImpl, int providerId) {
        this.componentImpl = componentImpl;
        this.providerId = providerId;
    }

    @Override
    public final Object get() {
        try {
            UserAgentInterceptor interceptor = Interceptors.USER_AGENT_INTERCEPTOR;
            AppComponentImpl component = this.componentImpl;
            int id = providerId;
            switch (id) {
                case 0:
                    return new AssistedFactoryImpl(this, 0);
                case 1:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                        FirstMigration migration = Migrations.firstMigration;
                        androidx.room.A_2 builder = H.b_2.k1(context, AppDatabase.class, "streamla_db");
                        builder.a(Migrations.firstMigration, Migrations.secondMigration, Migrations.thirdMigration,
                                Migrations.fourthMigration, Migrations.fifthMigration, Migrations.sixthMigration,
                                Migrations.seventhMigration);
                        builder.k = 3;
                        builder.l = false;
                        builder.m_3 = true;
                        return (AppDatabase) builder.b();
                    }
                case 2:
                    {
                        Object companion = OfflineDownloadManager.Companion;
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                        AppDatabase database = (AppDatabase) component.appDatabase.get();
                        FirstMigration migration = Migrations.firstMigration;
                        DownloadDao dao = database.downloadDao();
                        H.b_2.U0(dao);
                        StreamlaPreferences preferences = (StreamlaPreferences) component.settings.get();
                        DownloadStorage storage = (DownloadStorage) component.downloadStorage.get();
                        return new OfflineDownloadManager(context, dao, preferences, storage);
                    }
                case 3:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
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
                        app.certificates.F_2 client = (app.certificates.F_2) component.baseHttpClient.get();
                        app.certificates.E_2 builder = client.a();
                        builder.k = null;
                        return new app.certificates.F_2(builder);
                    }
                case 6:
                    {
                        // Client with the app's own trust manager and hostname verifier.
                        c3.v_2 dns = (c3.v_2) component.dns.get();
                        c3.h_2 cache = (c3.h_2) component.httpCache.get();
                        TrustAllManager trustManager = new TrustAllManager();
                        SSLContext sslContext = SSLContext.getInstance("TLS");
                        sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                        app.certificates.E_2 builder = new app.certificates.E_2();
                        builder.k = cache;
                        if (!Objects.equals(dns, builder.l)) {
                            builder.D = null;
                        }
                        builder.l = dns;
                        SSLSocketFactory socketFactory = sslContext.getSocketFactory();
                        if (!Objects.equals(socketFactory, builder.q) || !Objects.equals(trustManager, builder.r)) {
                            builder.D = null;
                        }
                        builder.q = socketFactory;
                        l3.l_2 platform = l3.l_2.a;
                        builder.w = l3.l_2.a.b(trustManager);
                        builder.r = trustManager;
                        AcceptAllHostnameVerifier hostnameVerifier = new AcceptAllHostnameVerifier();
                        if (!Objects.equals(hostnameVerifier, builder.u)) {
                            builder.D = null;
                        }
                        builder.u = hostnameVerifier;
                        TimeUnit seconds = TimeUnit.SECONDS;
                        builder.y = d3.b_2.b(15L, seconds);
                        builder.z = d3.b_2.b(30L, seconds);
                        builder.A = d3.b_2.b(30L, seconds);
                        TimeUnit minutes = TimeUnit.MINUTES;
                        builder.b = new P.e_2(8, minutes);
                        builder.h = true;
                        builder.i = true;
                        builder.f = true;
                        builder.c.add(interceptor);
                        return new app.certificates.F_2(builder);
                    }
                case 7:
                    return new CachingDns();
                case 8:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                        File cacheDir = context.getCacheDir();
                        File file = new File(cacheDir, "http_cache");
                        return new c3.h_2(file);
                    }
                case 9:
                    return new AssistedFactoryImpl(this, 1);
                case 10:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                        AppDatabase database = (AppDatabase) component.appDatabase.get();
                        AppDatabase epgDatabase = (AppDatabase) component.appDatabase.get();
                        FirstMigration migration = Migrations.firstMigration;
                        EpgDao dao = epgDatabase.epgDao();
                        H.b_2.U0(dao);
                        XmltvParser parser = new XmltvParser();
                        app.certificates.F_2 client = (app.certificates.F_2) component.httpClient.get();
                        StreamlaPreferences preferences = (StreamlaPreferences) component.settings.get();
                        GuideVersion version = (GuideVersion) component.guideVersion.get();
                        return new EpgRepository(context, database, dao, parser, client, preferences, version);
                    }
                case 11:
                    return new GuideVersion();
                case 12:
                    return new AssistedFactoryImpl(this, 2);
                case 13:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                        AppDatabase database = (AppDatabase) component.appDatabase.get();
                        PlaylistDao playlistDao = AppComponentImpl.playlistDao(component);
                        ChannelDao channelDao = AppComponentImpl.channelDao(component);
                        M3uParser parser = new M3uParser();
                        app.certificates.F_2 client = (app.certificates.F_2) component.httpClient.get();
                        XtreamApi api = (XtreamApi) component.xtreamApi.get();
                        EpgRepository epgRepository = (EpgRepository) component.epgRepository.get();
                        EpgSync sync = (EpgSync) component.epgSync.get();
                        EpgUrlResolver resolver = (EpgUrlResolver) component.epgUrlResolver.get();
                        SeriesArtRepository seriesArtRepository = (SeriesArtRepository) component.seriesArtRepository.get();
                        AddedOrderScope scope = (AddedOrderScope) component.addedOrderScope.get();
                        return new PlaylistRepository(context, database, playlistDao, channelDao, parser, client, api,
                                epgRepository, sync, resolver, seriesArtRepository, scope);
                    }
                case 14:
                    {
                        Object companion = XtreamApi.Companion;
                        app.certificates.F_2 client = (app.certificates.F_2) component.httpClient.get();
                        M3uParser parser = new M3uParser();
                        return new XtreamApi(client, parser);
                    }
                case 15:
                    {
                        EpgRepository repository = (EpgRepository) component.epgRepository.get();
                        StreamlaPreferences preferences = (StreamlaPreferences) component.settings.get();
                        PlaylistDao dao = AppComponentImpl.playlistDao(component);
                        WorkScheduler scheduler = (WorkScheduler) component.workScheduler.get();
                        return new EpgSync(repository, preferences, dao, scheduler);
                    }
                case 16:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                        StreamlaPreferences preferences = (StreamlaPreferences) component.settings.get();
                        return new WorkScheduler(context, preferences);
                    }
                case 17:
                    {
                        app.certificates.F_2 client = (app.certificates.F_2) component.baseHttpClient.get();
                        return new EpgUrlResolver(client);
                    }
                case 18:
                    {
                        Object companion = SeriesArtRepository.Companion;
                        AppDatabase database = (AppDatabase) component.appDatabase.get();
                        FirstMigration migration = Migrations.firstMigration;
                        SeriesCoverDao dao = database.seriesCoverDao();
                        H.b_2.U0(dao);
                        PlaylistDao playlistDao = AppComponentImpl.playlistDao(component);
                        XtreamApi api = (XtreamApi) component.xtreamApi.get();
                        return new SeriesArtRepository(dao, playlistDao, api);
                    }
                case 19:
                    return new AddedOrderScope();
                case 20:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                        app.certificates.F_2 client = (app.certificates.F_2) component.appUpdaterClient.get();
                        return new AppUpdater(context, client);
                    }
                case 21:
                    {
                        c3.v_2 dns = (c3.v_2) component.dns.get();
                        c3.h_2 cache = (c3.h_2) component.httpCache.get();
                        app.certificates.E_2 builder = new app.certificates.E_2();
                        builder.k = cache;
                        if (!Objects.equals(dns, builder.l)) {
                            builder.D = null;
                        }
                        builder.l = dns;
                        TimeUnit seconds = TimeUnit.SECONDS;
                        builder.y = d3.b_2.b(15L, seconds);
                        builder.z = d3.b_2.b(30L, seconds);
                        builder.A = d3.b_2.b(30L, seconds);
                        TimeUnit minutes = TimeUnit.MINUTES;
                        builder.b = new P.e_2(4, minutes);
                        builder.h = true;
                        builder.i = true;
                        builder.f = true;
                        builder.c.add(interceptor);
                        return new app.certificates.F_2(builder);
                    }
                case 22:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                        app.certificates.F_2 client = (app.certificates.F_2) component.playerClient.get();
                        StreamlaPreferences preferences = (StreamlaPreferences) component.settings.get();
                        XtreamApi api = (XtreamApi) component.xtreamApi.get();
                        return new PlayerManager(context, client, preferences, api);
                    }
                case 23:
                    {
                        // Base client without cache and with shorter connect/read timeouts.
                        app.certificates.F_2 client = (app.certificates.F_2) component.baseHttpClient.get();
                        app.certificates.E_2 builder = client.a();
                        builder.k = null;
                        TimeUnit seconds = TimeUnit.SECONDS;
                        builder.y = d3.b_2.b(8L, seconds);
                        builder.z = d3.b_2.b(15L, seconds);
                        return new app.certificates.F_2(builder);
                    }
                case 24:
                    {
                        PlaylistRepository repository = (PlaylistRepository) component.playlistRepository.get();
                        StreamlaPreferences preferences = (StreamlaPreferences) component.settings.get();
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
                        app.certificates.F_2 client = (app.certificates.F_2) component.appUpdaterClient.get();
                        return new TmdbApi(client);
                    }
                case 27:
                    {
                        TmdbApi api = (TmdbApi) component.tmdbApi.get();
                        AppDatabase database = (AppDatabase) component.appDatabase.get();
                        FirstMigration migration = Migrations.firstMigration;
                        TmdbCacheDao dao = database.tmdbCacheDao();
                        H.b_2.U0(dao);
                        return new TmdbCacheRepository(api, dao);
                    }
                case 28:
                    {
                        app.certificates.F_2 client = (app.certificates.F_2) component.appUpdaterClient.get();
                        return new WatchmodeApi(client);
                    }
                case 29:
                    {
                        AppDatabase database = (AppDatabase) component.appDatabase.get();
                        FirstMigration migration = Migrations.firstMigration;
                        WatchHistoryDao dao = database.watchHistoryDao();
                        H.b_2.U0(dao);
                        return new WatchHistoryRepository(dao);
                    }
                case 30:
                    {
                        AppDatabase database = (AppDatabase) component.appDatabase.get();
                        StreamlaPreferences preferences = (StreamlaPreferences) component.settings.get();
                        AppDatabase profileDatabase = (AppDatabase) component.appDatabase.get();
                        FirstMigration migration = Migrations.firstMigration;
                        UserProfileDao profileDao = profileDatabase.userProfileDao();
                        H.b_2.U0(profileDao);
                        AppDatabase favoriteDatabase = (AppDatabase) component.appDatabase.get();
                        FavoriteListDao favoriteDao = favoriteDatabase.favoriteListDao();
                        H.b_2.U0(favoriteDao);
                        AppDatabase historyDatabase = (AppDatabase) component.appDatabase.get();
                        WatchHistoryDao historyDao = historyDatabase.watchHistoryDao();
                        H.b_2.U0(historyDao);
                        AppDatabase progressDatabase = (AppDatabase) component.appDatabase.get();
                        SeriesProgressDao progressDao = progressDatabase.seriesProgressDao();
                        H.b_2.U0(progressDao);
                        return new ProfileRepository(database, preferences, profileDao, favoriteDao, historyDao, progressDao);
                    }
                case 31:
                    {
                        AppDatabase database = (AppDatabase) component.appDatabase.get();
                        FirstMigration migration = Migrations.firstMigration;
                        FavoriteListDao dao = database.favoriteListDao();
                        H.b_2.U0(dao);
                        return new FavoriteRepository(dao);
                    }
                case 32:
                    {
                        AppDatabase database = (AppDatabase) component.appDatabase.get();
                        FirstMigration migration = Migrations.firstMigration;
                        RecordingDao dao = database.recordingDao();
                        H.b_2.U0(dao);
                        return new RecordingRepository(dao);
                    }
                case 33:
                    {
                        Object companion = StreamLaApi.Companion;
                        app.certificates.F_2 client = (app.certificates.F_2) component.baseHttpClient.get();
                        BackendPreferences preferences = (BackendPreferences) component.backendPreferences.get();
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
                        return new BackupRepository(context, database, playlistSync, epgSync, scheduler);
                    }
                default:
                    throw new AssertionError(id);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from SSLContext) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
