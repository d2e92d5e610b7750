/*
 * Carries a profile id, progress, watched duration, position and channel id into one write on
 * DownloadDaoImpl's updateProgressStatement; nothing here checks whether any row matched.
 */
package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Runs updateProgressStatement in a single transaction. The update result is dropped and the task
 * returns the Unit singleton.
 */
public final class UpdateProgressTask implements Callable {
    public final DownloadDaoImpl dao;
    public final int profileId;
    public final float progress;
    public final long durationWatched;
    public final long positionMs;
    public final String channelId;

    /**
     * All fields are final and are bound as given, so every call repeats the same write with the
     * same values.
     */
    public UpdateProgressTask(DownloadDaoImpl downloadDaoImpl, int profileId, float progress, long durationWatched, long positionMs, String channelId) {
        this.dao = downloadDaoImpl;
        this.profileId = profileId;
        this.progress = progress;
        this.durationWatched = durationWatched;
        this.positionMs = positionMs;
        this.channelId = channelId;
    }

    @Override
    public final Object call() {
        DownloadDaoImpl downloadDaoImpl = this.dao;
        SharedSQLiteStatement sharedSQLiteStatement = downloadDaoImpl.updateProgressStatement;
        RoomDatabase db = downloadDaoImpl.database;
        SupportSQLiteStatement sqlStatement = sharedSQLiteStatement.acquire();
        // Positions 1 to 5 follow the order profile id, progress widened to double, duration,
        // position, channel id; if the SQL's placeholders are reordered, these binds must move
        // with them.
        sqlStatement.bindLong(1, this.profileId);
        sqlStatement.bindDouble(2, this.progress);
        sqlStatement.bindLong(3, this.durationWatched);
        sqlStatement.bindLong(4, this.positionMs);
        sqlStatement.bindString(5, this.channelId);
        try {
            db.beginTransaction();
            try {
                sqlStatement.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            // The statement is returned in the outer finally, so later tasks can reuse it even
            // after a failed write.
            sharedSQLiteStatement.release(sqlStatement);
        }
        return Unit.INSTANCE;
    }
}
