/*
 * Runs one of two deletes on WatchHistoryDaoImpl, chosen by mode: mode 0 uses
 * deleteByChannelStatement and any other value uses deleteOlderThanStatement. Both branches bind
 * rowId at position 1 and channelId at position 2, execute inside their own transaction and then
 * release the shared statement. call delegates to runUpdate and returns the Unit singleton.
 */
package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class WatchHistoryDeleteTask implements Callable {
    /**
     * Only 0 is special; values such as 1, 7 or -1 all take the deleteOlderThanStatement branch.
     */
    public final int mode;
    public final WatchHistoryDaoImpl database;
    public final long rowId;
    public final String channelId;

    public WatchHistoryDeleteTask(WatchHistoryDaoImpl watchHistoryDaoImpl, long rowId, String channelId, int mode) {
        this.mode = mode;
        this.database = watchHistoryDaoImpl;
        this.rowId = rowId;
        this.channelId = channelId;
    }

    /**
     * Returns Unit whichever branch runs; an exception from the delete propagates after rollback
     * and statement release.
     */
    public final Unit runUpdate() {
        Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        String channelId = this.channelId;
        long rowId = this.rowId;
        WatchHistoryDaoImpl watchHistoryDaoImpl = this.database;
        switch (mode) {
            case 0:
                SharedSQLiteStatement sharedSQLiteStatement = watchHistoryDaoImpl.deleteByChannelStatement;
                RoomDatabase db = watchHistoryDaoImpl.database;
                SupportSQLiteStatement sqlStatement = sharedSQLiteStatement.acquire();
                sqlStatement.bindLong(1, rowId);
                sqlStatement.bindString(2, channelId);
                // Both branches acquire, bind, open the transaction and release in the same order;
                // release sits in the outer finally, so the shared statement goes back even when
                // the delete fails.
                try {
                    db.beginTransaction();
                    try {
                        sqlStatement.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement.release(sqlStatement);
                }
                return unit;
            default:
                SharedSQLiteStatement sharedSQLiteStatement2 = watchHistoryDaoImpl.deleteOlderThanStatement;
                RoomDatabase db2 = watchHistoryDaoImpl.database;
                SupportSQLiteStatement sqlStatement2 = sharedSQLiteStatement2.acquire();
                sqlStatement2.bindLong(1, rowId);
                sqlStatement2.bindString(2, channelId);
                try {
                    db2.beginTransaction();
                    try {
                        sqlStatement2.executeUpdateDelete();
                        db2.setTransactionSuccessful();
                    } finally {
                        db2.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement2.release(sqlStatement2);
                }
                return unit;
        }
    }

    @Override
    public final Object call() {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        // Both cases call runUpdate, and the branch that matters is picked inside it, so a new
        // mode only needs handling there.
        switch (mode) {
            case 0:
                runUpdate();
                return unit;
            default:
                runUpdate();
                return unit;
        }
    }
}
