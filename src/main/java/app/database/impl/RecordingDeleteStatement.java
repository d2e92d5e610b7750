/*
 * Supplies SQL for the recordings table's two shared delete statements. Each has one placeholder,
 * which RecordingDeleteCallable binds to an id or to an endTime cutoff. In the cutoff form, only
 * COMPLETED rows with endTime strictly below the cutoff match.
 */
package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RecordingDeleteStatement extends SharedSQLiteStatement {
    // 0 deletes by id, any other value deletes old completed recordings.
    public final int kind;

    public RecordingDeleteStatement(RoomDatabase db, int kind) {
        super(db);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM recordings WHERE id = ?";
            default:
                return "DELETE FROM recordings WHERE status = 'COMPLETED' AND endTime < ?";
        }
    }
}
