/*
 * Supplies the SQL for SeriesProgressDaoImpl's three shared write statements, chosen by
 * statementKind when the statement is compiled.
 */
package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings("unchecked")
public final class SeriesProgressStatement extends SharedSQLiteStatement {
  public final int statementKind;

  public SeriesProgressStatement(final RoomDatabase __db, final int statementKind) {
    super(__db);
    this.statementKind=statementKind;
  }

  @Override
  public String createQuery() {
    switch (statementKind) {
      case 0: {
        // Takes two arguments: the tracking flag as 1 or 0, then the row id, matching
        // SetSeriesTrackingTask's bind order.
        return "UPDATE series_progress SET isTracking = ? WHERE id = ?";
      }
      case 1: {
        return "DELETE FROM series_progress WHERE id = ?";
      }
      default: {
        return "DELETE FROM series_progress WHERE profileId = ?";
      }
    }
  }
}
