/*
 * Performs one write against a Room DAO inside its own transaction. call() sends kinds 0 to 4 to
 * execute(), which picks the DAO type and the operation. call() handles every other kind itself by
 * inserting a watch-history row and returning its id. Each kind fixes both the DAO class and the
 * value class it is cast to, so a mismatched pair fails with ClassCastException. Every path marks
 * the transaction successful only after the write returns normally.
 */
package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivetor.streamla.data.db.entity.SeriesProgressEntity;
import com.brivetor.streamla.data.db.entity.TmdbCacheEntity;
import com.brivetor.streamla.data.db.entity.WatchHistoryEntity;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

// Runs one DAO write inside a transaction; kind selects the DAO and the operation
public final class DbWriteTask implements Callable {

    /**
     * Pairs a DAO with a value: 0 is ChannelDao_Impl with a List, 1 is DownloadDaoImpl with a
     * String, 2 is SeriesCoverDaoImpl with a List, 3 is SeriesProgressDaoImpl with a
     * SeriesProgressEntity, and 4 is TmdbCacheDaoImpl with a TmdbCacheEntity. Any other value is
     * WatchHistoryDaoImpl with a WatchHistoryEntity.
     */
    public final int kind;

    public final Object dao;

    public final Object value;

    public DbWriteTask(Object dao, int kind, Object value) {
        this.kind = kind;
        this.dao = dao;
        this.value = value;
    }

    /**
     * Handles kinds 0 to 3 directly and sends every other kind to the TmdbCacheDaoImpl branch.
     * call() passes only 0 to 4 here, so that branch serves kind 4.
     */
    public final Unit execute() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Object value = this.value;
        Object dao = this.dao;
        switch (kind) {
            case 0:
                {
                    ChannelDao_Impl channelDao = (ChannelDao_Impl) dao;
                    RoomDatabase database = channelDao.__db;
                    RoomDatabase database2 = channelDao.__db;
                    // The whole list is inserted in one transaction. If the adapter throws,
                    // endTransaction runs without the success mark and none of the rows are kept.
                    database.beginTransaction();
                    try {
                        ((ChannelDao_Impl) dao).__insertionAdapter.insert((List) value);
                        ((ChannelDao_Impl) dao).__db.setTransactionSuccessful();
                    } finally {
                        database2.endTransaction();
                    }
                    return unit;
                }
            case 1:
                {
                    DownloadDaoImpl downloadDao = (DownloadDaoImpl) dao;
                    SharedSQLiteStatement statement = downloadDao.deleteStatement;
                    SharedSQLiteStatement releasedStatement = downloadDao.deleteStatement;
                    // The shared delete statement is acquired and bound before the transaction
                    // starts. The outer finally hands it back to the DAO even if the delete or the
                    // transaction throws, so the next acquire can reuse it.
                    SupportSQLiteStatement boundStatement = statement.acquire();
                    // The value is bound as a String at index 1, the delete statement's only
                    // parameter.
                    boundStatement.bindString(1, (String) value);
                    try {
                        ((DownloadDaoImpl) dao).database.beginTransaction();
                        try {
                            boundStatement.executeUpdateDelete();
                            ((DownloadDaoImpl) dao).database.setTransactionSuccessful();
                        } finally {
                            ((DownloadDaoImpl) dao).database.endTransaction();
                        }
                    } finally {
                        releasedStatement.release(boundStatement);
                    }
                    return unit;
                }
            case 2:
                {
                    SeriesCoverDaoImpl seriesCoverDao = (SeriesCoverDaoImpl) dao;
                    RoomDatabase database = seriesCoverDao.database;
                    RoomDatabase database2 = seriesCoverDao.database;
                    database.beginTransaction();
                    try {
                        ((SeriesCoverDaoImpl) dao).__insertAdapterOfSeriesCoverEntity.insert((List) value);
                        ((SeriesCoverDaoImpl) dao).database.setTransactionSuccessful();
                    } finally {
                        database2.endTransaction();
                    }
                    return unit;
                }
            case 3:
                {
                    SeriesProgressDaoImpl seriesProgressDao = (SeriesProgressDaoImpl) dao;
                    RoomDatabase database = seriesProgressDao.database;
                    RoomDatabase database2 = seriesProgressDao.database;
                    database.beginTransaction();
                    try {
                        ((SeriesProgressDaoImpl) dao).__insertAdapterOfSeriesProgressEntity.insert((SeriesProgressEntity) value);
                        ((SeriesProgressDaoImpl) dao).database.setTransactionSuccessful();
                    } finally {
                        database2.endTransaction();
                    }
                    return unit;
                }
            default:
                {
                    TmdbCacheDaoImpl tmdbCacheDao = (TmdbCacheDaoImpl) dao;
                    RoomDatabase database = tmdbCacheDao.database;
                    RoomDatabase database2 = tmdbCacheDao.database;
                    // Reached for kind 4 through call(); a single TmdbCacheEntity is inserted.
                    database.beginTransaction();
                    try {
                        ((TmdbCacheDaoImpl) dao).insertAdapter.insert((TmdbCacheEntity) value);
                        ((TmdbCacheDaoImpl) dao).database.setTransactionSuccessful();
                    } finally {
                        database2.endTransaction();
                    }
                    return unit;
                }
        }
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                {
                    execute();
                    return unit;
                }
            case 1:
                {
                    execute();
                    return unit;
                }
            case 2:
                {
                    execute();
                    return unit;
                }
            case 3:
                {
                    execute();
                    return unit;
                }
            case 4:
                {
                    execute();
                    return unit;
                }
            default:
                {
                    // Every kind outside 0 to 4, including negative ones, inserts a watch-history
                    // entity and returns the new row id instead of Unit.
                    Object dao = this.dao;
                    Object value = this.value;
                    RoomDatabase database = ((WatchHistoryDaoImpl) dao).database;
                    database.beginTransaction();
                    try {
                        Long id = ((WatchHistoryDaoImpl) dao).insertionAdapter.insertAndReturnId((WatchHistoryEntity) value);
                        ((WatchHistoryDaoImpl) dao).database.setTransactionSuccessful();
                        // Returning from inside the try still runs the finally, so the transaction
                        // is ended, and committed, before the caller receives the id.
                        return id;
                    } finally {
                        database.endTransaction();
                    }
                }
        }
    }
}
