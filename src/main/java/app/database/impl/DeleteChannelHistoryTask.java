/*
 * Binds a profile id, an optional channel id, a watchedAt time and a content type into a shared
 * DownloadDaoImpl statement and runs it as one write whose row count is dropped.
 */
package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Runs updateFailedStatement once within a transaction and returns the Unit singleton.
 */
public final class DeleteChannelHistoryTask implements Callable {
    public final DownloadDaoImpl dao;
    public final int profileId;
    public final String channelId;
    public final long watchedAt;
    public final String contentType;

    public DeleteChannelHistoryTask(DownloadDaoImpl downloadDaoImpl, int profileId, String channelId, long watchedAt, String contentType) {
        this.dao = downloadDaoImpl;
        this.profileId = profileId;
        this.channelId = channelId;
        this.watchedAt = watchedAt;
        this.contentType = contentType;
    }

    @Override
    public final Object call() {
        DownloadDaoImpl downloadDaoImpl = this.dao;
        SharedSQLiteStatement sharedSQLiteStatement = downloadDaoImpl.updateFailedStatement;
        RoomDatabase db = downloadDaoImpl.database;
        // Acquired before the try, so the release in the outer finally always pairs with a
        // statement that was actually obtained, even when the write throws.
        SupportSQLiteStatement sqlStatement = sharedSQLiteStatement.acquire();
        sqlStatement.bindLong(1, this.profileId);
        String channelId = this.channelId;
        // channelId alone may be null and is then bound as SQL NULL; the other values go to
        // positions 1, 3 and 4 exactly as given.
        if (channelId == null) {
            sqlStatement.bindNull(2);
        } else {
            sqlStatement.bindString(2, channelId);
        }
        sqlStatement.bindLong(3, this.watchedAt);
        sqlStatement.bindString(4, this.contentType);
        try {
            db.beginTransaction();
            try {
                sqlStatement.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                // endTransaction sits in a finally, so a failed write still ends the transaction
                // and is rolled back, because setTransactionSuccessful was never reached.
                db.endTransaction();
            }
        } finally {
            sharedSQLiteStatement.release(sqlStatement);
        }
        return Unit.INSTANCE;
    }
}
