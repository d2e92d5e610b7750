package app.di;

import I1.F0_2;
import I1.l0_2;

import com.brivetor.streamla.data.db.AppDatabase;
import com.brivetor.streamla.data.db.dao.ChannelDao;
import com.brivetor.streamla.data.db.dao.PlaylistDao;

import common.ComponentProviders;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import modules.FirstMigration;
import modules.Migrations;

import java.util.Set;

public final class AppComponentImpl extends BaseSingletonComponent {
    public final AppComponentImpl self = this;
    public final ApplicationContextModule contextModule;
    public final x2.b_2 addedOrderScope;
    public final x2.b_2 appDatabase;
    public final x2.b_2 appUpdater;
    public final x2.b_2 appUpdaterClient;
    public final x2.b_2 backendPreferences;
    public final x2.b_2 backupRepository;
    public final x2.b_2 baseHttpClient;
    public final x2.b_2 channelRepository;
    public final x2.b_2 dns;
    public final x2.b_2 downloadStorage;
    public final x2.b_2 epgRepository;
    public final x2.b_2 epgSync;
    public final x2.b_2 epgUrlResolver;
    public final x2.b_2 favoriteRepository;
    public final x2.b_2 firstAssistedFactory;
    public final x2.b_2 guideVersion;
    public final x2.b_2 httpCache;
    public final x2.b_2 httpClient;
    public final x2.b_2 offlineDownloadManager;
    public final x2.b_2 playerClient;
    public final x2.b_2 playerManager;
    public final x2.b_2 playlistRepository;
    public final x2.b_2 playlistSync;
    public final x2.b_2 profileRepository;
    public final x2.b_2 recordingRepository;
    public final x2.b_2 remoteCatalogSync;
    public final x2.b_2 secondAssistedFactory;
    public final x2.b_2 seriesArtRepository;
    public final x2.b_2 settings;
    public final x2.b_2 streamLaApi;
    public final x2.b_2 thirdAssistedFactory;
    public final x2.b_2 tmdbApi;
    public final x2.b_2 tmdbCacheRepository;
    public final x2.b_2 watchHistoryRepository;
    public final x2.b_2 watchmodeApi;
    public final x2.b_2 workScheduler;
    public final x2.b_2 xtreamApi;

    public AppComponentImpl(ApplicationContextModule contextModule) {
        this.contextModule = contextModule;
        // Provider ids are resolved in SwitchingProvider.get().
        appDatabase = ComponentProviders.create(this, 1);
        settings = ComponentProviders.create(this, 3);
        downloadStorage = ComponentProviders.create(this, 4);
        offlineDownloadManager = ComponentProviders.create(this, 2);
        dns = ComponentProviders.create(this, 7);
        httpCache = ComponentProviders.create(this, 8);
        baseHttpClient = ComponentProviders.create(this, 6);
        httpClient = ComponentProviders.create(this, 5);
        firstAssistedFactory = x2.c_2.a(new SwitchingProvider(this, 0));
        guideVersion = ComponentProviders.create(this, 11);
        epgRepository = ComponentProviders.create(this, 10);
        secondAssistedFactory = x2.c_2.a(new SwitchingProvider(this, 9));
        xtreamApi = ComponentProviders.create(this, 14);
        workScheduler = ComponentProviders.create(this, 16);
        epgSync = ComponentProviders.create(this, 15);
        epgUrlResolver = ComponentProviders.create(this, 17);
        seriesArtRepository = ComponentProviders.create(this, 18);
        addedOrderScope = ComponentProviders.create(this, 19);
        playlistRepository = ComponentProviders.create(this, 13);
        thirdAssistedFactory = x2.c_2.a(new SwitchingProvider(this, 12));
        appUpdaterClient = ComponentProviders.create(this, 21);
        appUpdater = ComponentProviders.create(this, 20);
        playerClient = ComponentProviders.create(this, 23);
        playerManager = ComponentProviders.create(this, 22);
        playlistSync = ComponentProviders.create(this, 24);
        channelRepository = ComponentProviders.create(this, 25);
        tmdbApi = ComponentProviders.create(this, 26);
        tmdbCacheRepository = ComponentProviders.create(this, 27);
        watchmodeApi = ComponentProviders.create(this, 28);
        watchHistoryRepository = ComponentProviders.create(this, 29);
        profileRepository = ComponentProviders.create(this, 30);
        favoriteRepository = ComponentProviders.create(this, 31);
        recordingRepository = ComponentProviders.create(this, 32);
        backendPreferences = ComponentProviders.create(this, 34);
        streamLaApi = ComponentProviders.create(this, 33);
        remoteCatalogSync = ComponentProviders.create(this, 35);
        backupRepository = ComponentProviders.create(this, 36);
    }

    public static ChannelDao channelDao(AppComponentImpl component) {
        AppDatabase database = (AppDatabase) component.appDatabase.get();
        FirstMigration migration = Migrations.firstMigration;
        ChannelDao dao = database.channelDao();
        H.b_2.U0(dao);
        return dao;
    }

    public static PlaylistDao playlistDao(AppComponentImpl component) {
        AppDatabase database = (AppDatabase) component.appDatabase.get();
        FirstMigration migration = Migrations.firstMigration;
        PlaylistDao dao = database.playlistDao();
        H.b_2.U0(dao);
        return dao;
    }

    @Override
    public final Set getDisableFragmentGetContextFix() {
        int ignored = l0_2.m;
        return F0_2.t;
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new android.support.v4.media.t_2(self);
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        return new android.support.v4.media.t_2(self, null);
    }
}
