/*
 * Supplies the SQL for a reusable Room statement chosen by kind. Kind 0 deletes all channels of a
 * playlist, kind 1 sets addedOrder for one channel, and any other kind deletes a playlist's series
 * covers. Callers bind the parameters in the order the ? marks appear.
 */
package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteUpdateStatement extends SharedSQLiteStatement {
    public final int kind;
    public final Object owner;

    public DeleteUpdateStatement(Object obj, RoomDatabase database, int i) {
        super(database);
        this.kind = i;
        this.owner = obj;
    }

    @Override // SharedSQLiteStatement
    public String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM channels WHERE playlistId = ?";
            case 1:
                // Parameters bind in this order: the new addedOrder, then playlistId, then tvgId.
                return "UPDATE channels SET addedOrder = ? WHERE playlistId = ? AND tvgId = ?";
            default:
                return "DELETE FROM series_covers WHERE playlistId = ?";
        }
    }
}
