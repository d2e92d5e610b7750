/*
 * Concrete Room database that builds each DAO lazily, wires the open helper and invalidation
 * tracker, and can wipe every table. Each DAO accessor creates its implementation once, under the
 * database's own lock, and returns that same instance afterwards. createOpenHelper hands an
 * AppDatabaseOpenDelegate to Room's open helper, and that delegate reaches back into this class
 * through callbacks and initOpenedDatabase. The invalidation tracker watches twelve tables, the
 * same twelve that clearAllTables empties.
 */
package com.brivetor.streamla.data.db;

import app.db.schema.AppDatabaseOpenDelegate;

import app.database.impl.ChannelDao_Impl;
import app.database.impl.DownloadDaoImpl;
import app.database.impl.EpgDaoImpl;
import app.database.impl.FavoriteListDaoImpl;
import app.database.impl.PlaylistDaoImpl;
import app.database.impl.RecordingDaoImpl;
import app.database.impl.SeriesCoverDaoImpl;
import app.database.impl.SeriesProgressDaoImpl;
import app.database.impl.TmdbCacheDaoImpl;
import app.database.impl.UserProfileDao_Impl;
import app.database.impl.WatchHistoryDaoImpl;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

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

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.Migration;
import androidx.room.migration.AutoMigrationSpec;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;


public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAOs, volatile so that a thread seeing a non-null value also sees the fully built
     * instance; the unlocked fast path in each accessor depends on this.
     */
    private volatile ChannelDao _channelDao;
    private volatile DownloadDao _downloadDao;
    private volatile EpgDao _epgDao;
    private volatile FavoriteListDao _favoriteListDao;
    private volatile PlaylistDao _playlistDao;
    private volatile RecordingDao _recordingDao;
    private volatile SeriesCoverDao _seriesCoverDao;
    private volatile SeriesProgressDao _seriesProgressDao;
    private volatile TmdbCacheDao _tmdbCacheDao;
    private volatile UserProfileDao _userProfileDao;
    private volatile WatchHistoryDao _watchHistoryDao;

    @Override
    public ChannelDao channelDao() {
        ChannelDao channelDao;
        // Fast path without locking; in this class a field is only assigned while it is still
        // null, so once set it keeps its instance.
        if (this._channelDao != null) {
            return this._channelDao;
        }
        // Re-checked under the lock so that two threads racing past the fast path still build only
        // one instance.
        synchronized (this) {
            if (this._channelDao == null) {
                this._channelDao = new ChannelDao_Impl(this);
            }
            channelDao = this._channelDao;
        }
        return channelDao;
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because the deletes, checkpoint and VACUUM block.
        super.assertNotMainThread();
        SupportSQLiteDatabase connection = ((SupportSQLiteOpenHelper) super.getOpenHelper()).getWritableDatabase();
        try {
            // All twelve deletes commit together or not at all.
            super.beginTransaction();
            connection.execSQL("DELETE FROM `channels`");
            connection.execSQL("DELETE FROM `epg_programs`");
            connection.execSQL("DELETE FROM `playlists`");
            connection.execSQL("DELETE FROM `recordings`");
            connection.execSQL("DELETE FROM `user_profiles`");
            connection.execSQL("DELETE FROM `watch_history`");
            connection.execSQL("DELETE FROM `series_progress`");
            connection.execSQL("DELETE FROM `favorite_lists`");
            connection.execSQL("DELETE FROM `downloads`");
            connection.execSQL("DELETE FROM `tmdb_cache`");
            connection.execSQL("DELETE FROM `series_covers`");
            connection.execSQL("DELETE FROM `epg_programs_staging`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, so it happens even if a delete failed: a full WAL checkpoint moves
            // the log into the main file, then VACUUM shrinks it. SQLite rejects VACUUM inside a
            // transaction, so it is skipped while an outer transaction is still open.
            connection.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!connection.inTransaction()) {
                connection.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views; the twelve names are the tables
        // whose changes notify observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "channels", "epg_programs", "playlists", "recordings", "user_profiles", "watch_history", "series_progress", "favorite_lists", "downloads", "tmdb_cache", "series_covers", "epg_programs_staging");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Room checks the schema hash stored in the database against these two strings when it
        // opens the database.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(config, new AppDatabaseOpenDelegate(this), "cae83c0a947640fca7a78d404fdbae14", "eb4509f5650ffe86797a59118fa698bd");
        Context context = config.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // The two false flags are useNoBackupDirectory and allowDataLossOnRecovery.
        SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, config.name, roomOpenHelper, false, false);
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    /**
     * The builder's callbacks, for the open delegate, which sits in another package than
     * RoomDatabase's protected field.
     */
    public List<? extends RoomDatabase.Callback> callbacks() {
        return mCallbacks;
    }

    /**
     * Keeps the opened db and sets up the invalidation tracker on it, for the open delegate.
     */
    public void initOpenedDatabase(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public DownloadDao downloadDao() {
        // Same double-checked lazy pattern as channelDao, building DownloadDaoImpl once.
        DownloadDao downloadDao;
        if (this._downloadDao != null) {
            return this._downloadDao;
        }
        synchronized (this) {
            if (this._downloadDao == null) {
                this._downloadDao = new DownloadDaoImpl(this);
            }
            downloadDao = this._downloadDao;
        }
        return downloadDao;
    }

    @Override
    public EpgDao epgDao() {
        // Same lazy pattern, building EpgDaoImpl once.
        EpgDao epgDao;
        if (this._epgDao != null) {
            return this._epgDao;
        }
        synchronized (this) {
            if (this._epgDao == null) {
                this._epgDao = new EpgDaoImpl(this);
            }
            epgDao = this._epgDao;
        }
        return epgDao;
    }

    @Override
    public FavoriteListDao favoriteListDao() {
        // Same lazy pattern, building FavoriteListDaoImpl once.
        FavoriteListDao favoriteListDao;
        if (this._favoriteListDao != null) {
            return this._favoriteListDao;
        }
        synchronized (this) {
            if (this._favoriteListDao == null) {
                this._favoriteListDao = new FavoriteListDaoImpl(this);
            }
            favoriteListDao = this._favoriteListDao;
        }
        return favoriteListDao;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Empty: no auto-migrations are declared, and the next method confirms that no
        // AutoMigrationSpec is required.
        return new ArrayList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Has one entry for each of the eleven DAOs, each with an empty list, so none of them
        // needs a type converter.
        HashMap map = new HashMap();
        map.put(ChannelDao.class, Collections.emptyList());
        map.put(EpgDao.class, Collections.emptyList());
        map.put(PlaylistDao.class, Collections.emptyList());
        map.put(RecordingDao.class, Collections.emptyList());
        map.put(UserProfileDao.class, Collections.emptyList());
        map.put(WatchHistoryDao.class, Collections.emptyList());
        map.put(SeriesProgressDao.class, Collections.emptyList());
        map.put(FavoriteListDao.class, Collections.emptyList());
        map.put(DownloadDao.class, Collections.emptyList());
        map.put(TmdbCacheDao.class, Collections.emptyList());
        map.put(SeriesCoverDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public PlaylistDao playlistDao() {
        // Same lazy pattern, building PlaylistDaoImpl once.
        PlaylistDao playlistDao;
        if (this._playlistDao != null) {
            return this._playlistDao;
        }
        synchronized (this) {
            if (this._playlistDao == null) {
                this._playlistDao = new PlaylistDaoImpl(this);
            }
            playlistDao = this._playlistDao;
        }
        return playlistDao;
    }

    @Override
    public RecordingDao recordingDao() {
        // Same lazy pattern, building RecordingDaoImpl once.
        RecordingDao recordingDao;
        if (this._recordingDao != null) {
            return this._recordingDao;
        }
        synchronized (this) {
            if (this._recordingDao == null) {
                this._recordingDao = new RecordingDaoImpl(this);
            }
            recordingDao = this._recordingDao;
        }
        return recordingDao;
    }

    @Override
    public SeriesCoverDao seriesCoverDao() {
        // Same lazy pattern, building SeriesCoverDaoImpl once.
        SeriesCoverDao seriesCoverDao;
        if (this._seriesCoverDao != null) {
            return this._seriesCoverDao;
        }
        synchronized (this) {
            if (this._seriesCoverDao == null) {
                this._seriesCoverDao = new SeriesCoverDaoImpl(this);
            }
            seriesCoverDao = this._seriesCoverDao;
        }
        return seriesCoverDao;
    }

    @Override
    public SeriesProgressDao seriesProgressDao() {
        // Same lazy pattern, building SeriesProgressDaoImpl once.
        SeriesProgressDao seriesProgressDao;
        if (this._seriesProgressDao != null) {
            return this._seriesProgressDao;
        }
        synchronized (this) {
            if (this._seriesProgressDao == null) {
                this._seriesProgressDao = new SeriesProgressDaoImpl(this);
            }
            seriesProgressDao = this._seriesProgressDao;
        }
        return seriesProgressDao;
    }

    @Override
    public TmdbCacheDao tmdbCacheDao() {
        // Same lazy pattern, building TmdbCacheDaoImpl once.
        TmdbCacheDao tmdbCacheDao;
        if (this._tmdbCacheDao != null) {
            return this._tmdbCacheDao;
        }
        synchronized (this) {
            if (this._tmdbCacheDao == null) {
                this._tmdbCacheDao = new TmdbCacheDaoImpl(this);
            }
            tmdbCacheDao = this._tmdbCacheDao;
        }
        return tmdbCacheDao;
    }

    @Override
    public UserProfileDao userProfileDao() {
        // Same lazy pattern, building UserProfileDao_Impl once.
        UserProfileDao userProfileDao;
        if (this._userProfileDao != null) {
            return this._userProfileDao;
        }
        synchronized (this) {
            if (this._userProfileDao == null) {
                this._userProfileDao = new UserProfileDao_Impl(this);
            }
            userProfileDao = this._userProfileDao;
        }
        return userProfileDao;
    }

    @Override
    public WatchHistoryDao watchHistoryDao() {
        // Same lazy pattern, building WatchHistoryDaoImpl once.
        WatchHistoryDao watchHistoryDao;
        if (this._watchHistoryDao != null) {
            return this._watchHistoryDao;
        }
        synchronized (this) {
            if (this._watchHistoryDao == null) {
                this._watchHistoryDao = new WatchHistoryDaoImpl(this);
            }
            watchHistoryDao = this._watchHistoryDao;
        }
        return watchHistoryDao;
    }
}
