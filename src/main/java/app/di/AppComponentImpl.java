/*
 * Builds the application-wide dependency graph: the constructor wires one provider per singleton
 * binding, each tagged with an integer id that SwitchingProvider maps to the code that creates
 * that object. Other code reaches these objects through the providers' get() calls. The static
 * channelDao and playlistDao helpers draw their DAOs from the shared database provider. The
 * builder methods hand out child-component builders, and only the activity-retained one receives
 * this component.
 */
package app.di;

import com.google.common.collect.ImmutableSet;

import com.brivetor.streamla.data.db.AppDatabase;
import com.brivetor.streamla.data.db.dao.ChannelDao;
import com.brivetor.streamla.data.db.dao.PlaylistDao;

import common.ComponentProviders;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import network.Migrations;
import network.SchemaMigration;

import java.util.Set;

/**
 * Every provider field is final, so the language forces each to be assigned exactly once in the
 * constructor, before any helper or builder below can read it.
 */
public final class AppComponentImpl extends BaseSingletonComponent {
    /**
     * Alias of this that retainedComponentBuilder passes on to the child builder.
     */
    public final AppComponentImpl self = this;
    public final ApplicationContextModule contextModule;
    public final Provider addedOrderScope;
    public final Provider appDatabase;
    public final Provider appUpdater;
    public final Provider appUpdaterClient;
    public final Provider backendPreferences;
    public final Provider backupRepository;
    public final Provider baseHttpClient;
    public final Provider channelRepository;
    public final Provider dns;
    public final Provider downloadStorage;
    public final Provider epgRepository;
    public final Provider epgSync;
    public final Provider epgUrlResolver;
    public final Provider favoriteRepository;
    public final Provider firstAssistedFactory;
    public final Provider guideVersion;
    public final Provider httpCache;
    public final Provider httpClient;
    public final Provider offlineDownloadManager;
    public final Provider playerClient;
    public final Provider playerManager;
    public final Provider playlistRepository;
    public final Provider playlistSync;
    public final Provider profileRepository;
    public final Provider recordingRepository;
    public final Provider remoteCatalogSync;
    public final Provider secondAssistedFactory;
    public final Provider seriesArtRepository;
    public final Provider settings;
    public final Provider streamLaApi;
    public final Provider thirdAssistedFactory;
    public final Provider tmdbApi;
    public final Provider tmdbCacheRepository;
    public final Provider watchHistoryRepository;
    public final Provider watchmodeApi;
    public final Provider workScheduler;
    public final Provider xtreamApi;

    /**
     * The ids are not assigned in field or numeric order (for example 2 comes after 3 and 4), so a
     * new binding needs a fresh id that matches a case in SwitchingProvider.get() rather than the
     * next line's position.
     */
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
        // The three assisted factories use Dagger's SingleCheck wrapper, which keeps the first
        // instance that get() returns and hands it out on later calls instead of asking
        // SwitchingProvider again.
        firstAssistedFactory = SingleCheck.provider(new SwitchingProvider(this, 0));
        guideVersion = ComponentProviders.create(this, 11);
        epgRepository = ComponentProviders.create(this, 10);
        secondAssistedFactory = SingleCheck.provider(new SwitchingProvider(this, 9));
        xtreamApi = ComponentProviders.create(this, 14);
        workScheduler = ComponentProviders.create(this, 16);
        epgSync = ComponentProviders.create(this, 15);
        epgUrlResolver = ComponentProviders.create(this, 17);
        seriesArtRepository = ComponentProviders.create(this, 18);
        addedOrderScope = ComponentProviders.create(this, 19);
        playlistRepository = ComponentProviders.create(this, 13);
        thirdAssistedFactory = SingleCheck.provider(new SwitchingProvider(this, 12));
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

    /**
     * Reads the database from the appDatabase provider, so every caller gets its DAO from the same
     * AppDatabase that provider hands out.
     */
    public static ChannelDao channelDao(AppComponentImpl component) {
        AppDatabase database = (AppDatabase) component.appDatabase.get();
        SchemaMigration migration = Migrations.MIGRATION_8_9;
        ChannelDao dao = database.channelDao();
        // Throws NullPointerException if the database returns no DAO, so a null never reaches code
        // that injects ChannelDao.
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    /**
     * Same path as channelDao: the database comes from the shared provider, and a null PlaylistDao
     * fails here with NullPointerException.
     */
    public static PlaylistDao playlistDao(AppComponentImpl component) {
        AppDatabase database = (AppDatabase) component.appDatabase.get();
        SchemaMigration migration = Migrations.MIGRATION_8_9;
        PlaylistDao dao = database.playlistDao();
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    /**
     * Returns an empty immutable set, so this component contributes no entries to this setting.
     */
    @Override
    public final Set getDisableFragmentGetContextFix() {
        return ImmutableSet.of();
    }

    /**
     * Each call creates a new builder and hands it this component through self.
     */
    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new android.support.v4.media.t_2(self);
    }

    /**
     * Each call creates a new builder that is given no reference to this component.
     */
    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilderImpl();
    }
}
