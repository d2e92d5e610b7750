/*
 * Binds an int status, a long timestamp and a string id, in that order, to DownloadDaoImpl's
 * updateStatusStatement and runs it as one write whose row count is discarded.
 */
package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Runs DownloadDaoImpl.updateStatusStatement once in its own transaction and returns the Unit
 * singleton.
 */
public final class WatchHistoryRemoveTask implements Callable {
    public final DownloadDaoImpl dao;
    public final int status;
    public final long timestamp;
    public final String id;

    public WatchHistoryRemoveTask(DownloadDaoImpl dao, int status, long timestamp, String id) {
        this.dao = dao;
        this.status = status;
        this.timestamp = timestamp;
        this.id = id;
    }

    @Override
    public final Object call() {
        DownloadDaoImpl downloadDaoImpl = this.dao;
        SharedSQLiteStatement sharedSQLiteStatement = downloadDaoImpl.updateStatusStatement;
        RoomDatabase roomDatabase = downloadDaoImpl.database;
        // Acquired outside the try, so the release in the outer finally always pairs with a
        // successful acquire, even when the update throws.
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        acquire.bindLong(1, this.status);
        acquire.bindLong(2, timestamp);
        // Unlike channelId in DeleteChannelHistoryTask, id has no null branch, so a null id is not
        // turned into SQL NULL here.
        acquire.bindString(3, id);
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedSQLiteStatement.release(acquire);
        }
        return Unit.INSTANCE;
    }
}
