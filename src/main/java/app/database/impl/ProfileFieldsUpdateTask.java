/*
 * Binds the constructor's values to indexes 1 to 3 of the channel DAO's shared __updateAdapter
 * statement, executes it once in a transaction and hands the statement back afterwards.
 */
package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

// Runs the channel DAO's statement bound to two ids and a string inside a transaction
public final class ProfileFieldsUpdateTask implements Callable {

    public final ChannelDao_Impl dao;
    public final long fromId;
    public final long toId;
    public final String label;

    /**
     * The second argument is stored in fromId and bound at index 1, the third in toId at index 2,
     * and newName in label at index 3. Swapping the two longs would still compile.
     */
    public ProfileFieldsUpdateTask(ChannelDao_Impl dao, long playlistId, long fromChannelId, String newName) {
        this.dao = dao;
        this.fromId = playlistId;
        this.toId = fromChannelId;
        this.label = newName;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement statement = this.dao.__updateAdapter;
        RoomDatabase database = this.dao.__db;
        SupportSQLiteStatement stmt = statement.acquire();
        stmt.bindLong(1, fromId);
        stmt.bindLong(2, toId);
        // bindString does not accept null, so label must be non-null when call() runs.
        stmt.bindString(3, label);
        try {
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Runs after the transaction has ended, even on failure, so the shared statement
            // always goes back to the DAO.
            statement.release(stmt);
        }
        return Unit.INSTANCE;
    }
}
