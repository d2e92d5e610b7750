/*
 * Executes one DAO shared statement that takes a single long parameter, each in its own
 * transaction, and returns Unit. call() passes every kind to runUpdate(), which chooses the DAO
 * and the statement. Kind 0 uses the channel DAO, 1 the playlist DAO, 2 the series-cover DAO, and
 * any other kind the TMDB cache DAO. Every branch follows the same order: acquire, bind rowId at
 * index 1, begin, execute, mark successful, end, release.
 */
package app.database.impl;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

// Runs a DAO statement bound to a single id inside a transaction
public final class IdUpdateTask implements Callable {

    /**
     * Any value other than 0, 1 or 2, including negatives, reaches the TmdbCacheDaoImpl branch;
     * for example, kind 5 casts dao to TmdbCacheDaoImpl.
     */
    public final int kind;

    public final Object dao;

    /**
     * Bound as the only parameter, at index 1. What it identifies depends on the SQL of the
     * statement chosen by kind.
     */
    public final long rowId;

    public IdUpdateTask(Object dao, long rowId, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.rowId = rowId;
    }

    public final Unit runUpdate() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        long rowId = this.rowId;
        Object dao = this.dao;
        switch (kind) {
            case 0:
                {
                    ChannelDao_Impl channelDao = (ChannelDao_Impl) dao;
                    SharedSQLiteStatement statement = channelDao.__deletionAdapter;
                    SharedSQLiteStatement releasedStatement = channelDao.__deletionAdapter;
                    // acquire hands out the DAO's shared compiled statement. It is paired with
                    // release in the outer finally, so the statement goes back whether or not the
                    // update succeeds.
                    SupportSQLiteStatement boundStatement = statement.acquire();
                    boundStatement.bindLong(1, rowId);
                    try {
                        ((ChannelDao_Impl) dao).__db.beginTransaction();
                        try {
                            // The affected-row count is discarded, so a rowId that matches no row
                            // still commits without error.
                            boundStatement.executeUpdateDelete();
                            ((ChannelDao_Impl) dao).__db.setTransactionSuccessful();
                        } finally {
                            ((ChannelDao_Impl) dao).__db.endTransaction();
                        }
                    } finally {
                        releasedStatement.release(boundStatement);
                    }
                    return unit;
                }
            case 1:
                {
                    PlaylistDaoImpl playlistDao = (PlaylistDaoImpl) dao;
                    SharedSQLiteStatement statement = playlistDao.deleteStatement;
                    SharedSQLiteStatement releasedStatement = playlistDao.deleteStatement;
                    SupportSQLiteStatement boundStatement = statement.acquire();
                    boundStatement.bindLong(1, rowId);
                    try {
                        ((PlaylistDaoImpl) dao).database.beginTransaction();
                        try {
                            boundStatement.executeUpdateDelete();
                            ((PlaylistDaoImpl) dao).database.setTransactionSuccessful();
                        } finally {
                            ((PlaylistDaoImpl) dao).database.endTransaction();
                        }
                    } finally {
                        releasedStatement.release(boundStatement);
                    }
                    return unit;
                }
            case 2:
                {
                    SeriesCoverDaoImpl seriesCoverDao = (SeriesCoverDaoImpl) dao;
                    // This branch runs the series-cover DAO's __upsertAdapterOfSeriesCoverEntity
                    // field as a shared statement with one long parameter.
                    SharedSQLiteStatement statement = seriesCoverDao.__upsertAdapterOfSeriesCoverEntity;
                    SharedSQLiteStatement releasedStatement = seriesCoverDao.__upsertAdapterOfSeriesCoverEntity;
                    SupportSQLiteStatement boundStatement = statement.acquire();
                    boundStatement.bindLong(1, rowId);
                    try {
                        ((SeriesCoverDaoImpl) dao).database.beginTransaction();
                        try {
                            boundStatement.executeUpdateDelete();
                            ((SeriesCoverDaoImpl) dao).database.setTransactionSuccessful();
                        } finally {
                            ((SeriesCoverDaoImpl) dao).database.endTransaction();
                        }
                    } finally {
                        releasedStatement.release(boundStatement);
                    }
                    return unit;
                }
            default:
                {
                    TmdbCacheDaoImpl tmdbCacheDao = (TmdbCacheDaoImpl) dao;
                    SharedSQLiteStatement statement = tmdbCacheDao.updateStatement;
                    SharedSQLiteStatement releasedStatement = tmdbCacheDao.updateStatement;
                    SupportSQLiteStatement boundStatement = statement.acquire();
                    // The same binding and transaction order as the other branches, applied to the
                    // TMDB cache DAO's updateStatement.
                    boundStatement.bindLong(1, rowId);
                    try {
                        ((TmdbCacheDaoImpl) dao).database.beginTransaction();
                        try {
                            boundStatement.executeUpdateDelete();
                            ((TmdbCacheDaoImpl) dao).database.setTransactionSuccessful();
                        } finally {
                            ((TmdbCacheDaoImpl) dao).database.endTransaction();
                        }
                    } finally {
                        releasedStatement.release(boundStatement);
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
                    runUpdate();
                    return unit;
                }
            case 1:
                {
                    runUpdate();
                    return unit;
                }
            case 2:
                {
                    runUpdate();
                    return unit;
                }
            default:
                {
                    runUpdate();
                    return unit;
                }
        }
    }
}
