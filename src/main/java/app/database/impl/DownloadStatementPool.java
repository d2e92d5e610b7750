/*
 * Supplies the SQL for the downloads table's shared Room statements, so each statement field in
 * DownloadDaoImpl compiles once and is reused across calls.
 */
package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Reusable statements of the downloads table; {@code queryType} selects the SQL.
 */
public final class DownloadStatementPool extends SharedSQLiteStatement {
    public final int queryType;

    public DownloadStatementPool(RoomDatabase database, int queryType) {
        super(database);
        this.queryType = queryType;
    }

    @Override
    public final String createQuery() {
        // Room calls this when it compiles the statement. Values of 4 and above, and negative
        // values, all reach the DELETE.
        switch (queryType) {
            case 0:
                return "UPDATE downloads SET status = ?, updatedAt = ? WHERE mediaId = ?";
            case 1:
                return "UPDATE downloads SET status = ?, progressPercent = ?, downloadedBytes = ?, updatedAt = ? WHERE mediaId = ?";
            case 2:
                return "UPDATE downloads SET status = ?, failureReason = ?, updatedAt = ? WHERE mediaId = ?";
            case 3:
                // progressPercent is the literal 1.0, so this statement has six placeholders, with
                // mediaId sixth.
                return "UPDATE downloads SET status = ?, progressPercent = 1.0, localFilePath = ?, totalBytes = ?, downloadedBytes = ?, updatedAt = ? WHERE mediaId = ?";
            default:
                return "DELETE FROM downloads WHERE mediaId = ?";
        }
    }
}
