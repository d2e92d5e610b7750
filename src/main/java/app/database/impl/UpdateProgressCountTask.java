/*
 * Writes a progress snapshot (progress, watched duration, position and watch time) for one profile
 * and channel through WatchHistoryDaoImpl's clearProfileStatement in its own transaction, and
 * returns the changed row count as an Integer.
 */
package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateProgressCountTask implements Callable {
    /**
     * Holds the DAO, not the RoomDatabase; the database comes from the DAO's database field.
     */
    public final WatchHistoryDaoImpl database;
    public final float progress;
    public final long durationWatched;
    public final long positionMs;
    public final long watchedAt;
    public final long profileId;
    public final String channelId;

    public UpdateProgressCountTask(WatchHistoryDaoImpl watchHistoryDaoImpl, float progress, long durationWatched, long positionMs, long watchedAt, long profileId, String channelId) {
        this.database = watchHistoryDaoImpl;
        this.progress = progress;
        this.durationWatched = durationWatched;
        this.positionMs = positionMs;
        this.watchedAt = watchedAt;
        this.profileId = profileId;
        this.channelId = channelId;
    }

    @Override
    public final Object call() {
        WatchHistoryDaoImpl watchHistoryDaoImpl = this.database;
        SharedSQLiteStatement sharedSQLiteStatement = watchHistoryDaoImpl.clearProfileStatement;
        RoomDatabase db = watchHistoryDaoImpl.database;
        SupportSQLiteStatement sqlStatement = sharedSQLiteStatement.acquire();
        // Bind positions must match the statement's placeholders: progress widened to double,
        // duration, position and watch time, then profile id and channel id.
        sqlStatement.bindDouble(1, this.progress);
        sqlStatement.bindLong(2, this.durationWatched);
        sqlStatement.bindLong(3, this.positionMs);
        sqlStatement.bindLong(4, this.watchedAt);
        sqlStatement.bindLong(5, this.profileId);
        sqlStatement.bindString(6, this.channelId);
        Integer result;
        try {
            db.beginTransaction();
            try {
                // The count is boxed to Integer and is 0 when no row matches; if the update
                // throws, the exception propagates after rollback and release, so result is never
                // returned unset.
                result = sqlStatement.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            sharedSQLiteStatement.release(sqlStatement);
        }
        return result;
    }
}
