/*
 * Runs one of two writes in a database transaction and returns Unit. Kind 0 deletes the channels
 * of one playlist whose tvgId is in a list. It builds the IN clause at run time, so the number of
 * placeholders equals the list size. For this kind, owner must be a ChannelDao_Impl and values a
 * List of String. Any other kind reuses the shared updateStatement of a PlaylistDaoImpl owner. It
 * binds the String in values to parameters 1 and 2 and the playlist id to parameter 3. call() only
 * delegates to execute().
 */
package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteChannelsCallable implements Callable {
    /**
     * Chooses the branch in execute(): 0 is the channel delete, and every other value is the
     * playlist update.
     */
    public final int kind;
    public final long playlistId;
    /**
     * Cast to ChannelDao_Impl or PlaylistDaoImpl depending on kind, so the wrong owner type fails
     * with ClassCastException.
     */
    public final Object owner;
    public final Object values;

    public DeleteChannelsCallable(int i, long j, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.values = obj2;
        this.playlistId = j;
    }

    public final Unit execute() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                StringBuilder sbNewBuilderWith = new StringBuilder("DELETE FROM channels WHERE playlistId = ? AND tvgId IN (");
                // Appends one comma-separated ? per list entry, so three tvg ids give "IN
                // (?,?,?)". An empty list leaves "IN ()", which matches no row.
                StringUtil.appendPlaceholders(sbNewBuilderWith, ((List) this.values).size());
                String string = sbNewBuilderWith.append(")").toString();
                ChannelDao_Impl channelDao_Impl = (ChannelDao_Impl) this.owner;
                // index 1 is the playlist id, the tvg ids follow from index 2
                int i2 = 2;
                SupportSQLiteStatement compiledStatement = channelDao_Impl.__db.compileStatement(string);
                compiledStatement.bindLong(1, this.playlistId);
                Iterator it = ((List) this.values).iterator();
                while (it.hasNext()) {
                    // The ids fill slots 2, 3, 4 and so on in list order, matching the
                    // placeholders appended above.
                    compiledStatement.bindString(i2, (String) it.next());
                    i2++;
                }
                RoomDatabase database = channelDao_Impl.__db;
                // The statement is compiled and bound before the transaction opens. If the delete
                // throws, endTransaction in the finally block runs without a success mark, so the
                // transaction rolls back.
                database.beginTransaction();
                try {
                    compiledStatement.executeUpdateDelete();
                    ((ChannelDao_Impl) this.owner).__db.setTransactionSuccessful();
                    return unit;
                } finally {
                    database.endTransaction();
                }
            default:
                PlaylistDaoImpl playlistDaoImpl = (PlaylistDaoImpl) this.owner;
                SharedSQLiteStatement acquiredFrom = playlistDaoImpl.updateStatement;
                SharedSQLiteStatement releasedTo = playlistDaoImpl.updateStatement;
                // acquire hands out the shared compiled statement. The outer finally returns it
                // through release even if the update throws, so later callers can get it again.
                SupportSQLiteStatement acquiredStatement = acquiredFrom.acquire();
                String str = (String) this.values;
                // The same string goes into both parameter 1 and parameter 2.
                acquiredStatement.bindString(1, str);
                acquiredStatement.bindString(2, str);
                acquiredStatement.bindLong(3, this.playlistId);
                try {
                    ((PlaylistDaoImpl) this.owner).database.beginTransaction();
                    try {
                        acquiredStatement.executeUpdateDelete();
                        ((PlaylistDaoImpl) this.owner).database.setTransactionSuccessful();
                        return unit;
                    } finally {
                        ((PlaylistDaoImpl) this.owner).database.endTransaction();
                    }
                } finally {
                    releasedTo.release(acquiredStatement);
                }
        }
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        // Both branches behave the same way: they run execute() and hand back Unit.
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                execute();
                return unit;
            default:
                execute();
                return unit;
        }
    }
}
