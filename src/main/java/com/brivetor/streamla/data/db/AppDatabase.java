/*
 * Declares the Room database as an abstract class with one abstract accessor for each of its
 * eleven DAOs: channels, downloads, EPG, favourite lists, playlists, recordings, series covers,
 * series progress, a TMDB cache, user profiles and watch history. AppDatabase_Impl supplies the
 * accessors and returns one cached instance from each.
 */
package com.brivetor.streamla.data.db;

import androidx.room.RoomDatabase;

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

public abstract class AppDatabase extends RoomDatabase {

    public static final int $stable = 0;

    public abstract ChannelDao channelDao();

    public abstract DownloadDao downloadDao();

    public abstract EpgDao epgDao();

    public abstract FavoriteListDao favoriteListDao();

    public abstract PlaylistDao playlistDao();

    public abstract RecordingDao recordingDao();

    public abstract SeriesCoverDao seriesCoverDao();

    public abstract SeriesProgressDao seriesProgressDao();

    public abstract TmdbCacheDao tmdbCacheDao();

    public abstract UserProfileDao userProfileDao();

    public abstract WatchHistoryDao watchHistoryDao();
}
