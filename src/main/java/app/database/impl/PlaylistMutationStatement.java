/*
 * Supplies the SQL text for Room's shared, reusable statements on the playlists table; the kind
 * fixed at construction decides which text createQuery returns.
 */
package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PlaylistMutationStatement extends SharedSQLiteStatement {
    // 0 selects the source update, any other value the delete by id.
    public final int kind;

    public PlaylistMutationStatement(RoomDatabase db, int kind) {
        super(db);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        switch (kind) {
            case 0:
                // Placeholders bind in order: 1 sourceUrl, 2 filePath, 3 id.
                return "UPDATE playlists SET sourceUrl = ?, filePath = ? WHERE id = ?";
            default:
                return "DELETE FROM playlists WHERE id = ?";
        }
    }
}
