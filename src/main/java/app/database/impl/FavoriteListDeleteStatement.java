/*
 * Supplies the SQL text for the shared favorite-list delete statements, chosen by kind.
 */
package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FavoriteListDeleteStatement extends SharedSQLiteStatement {
    // 0: delete by id, otherwise: delete by profile
    public final int kind;

    public FavoriteListDeleteStatement(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
    }

    @Override
    public final String createQuery() {
        // Any kind other than 0 falls to the profile delete.
        switch (this.kind) {
            case 0:
                return "DELETE FROM favorite_lists WHERE id = ?";
            default:
                return "DELETE FROM favorite_lists WHERE profileId = ?";
        }
    }
}
