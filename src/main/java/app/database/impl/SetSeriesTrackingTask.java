/*
 * Sets or clears the tracking flag of one series progress row by binding the DAO's shared UPDATE
 * statement and running it in its own transaction.
 */
package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SetSeriesTrackingTask implements Callable<Object> {
  public final long rowId;

  public final boolean isTracking;

  public final SeriesProgressDaoImpl owner;

  public SetSeriesTrackingTask(final SeriesProgressDaoImpl owner, final boolean isTracking,
      final long rowId) {
    this.owner = owner;
    this.isTracking = isTracking;
    this.rowId = rowId;
  }

  @Override
  public Object call() {
    final SharedSQLiteStatement _sqlQuery = owner.updateTrackingStatement;
    final RoomDatabase _db = owner.database;
    final SupportSQLiteStatement _stmt = _sqlQuery.acquire();
    int _argIndex = 1;
    // The boolean becomes 1 or 0, which SeriesProgressQuery reads back as true only when it is
    // non-zero.
    final int _tmp = isTracking ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, rowId);
    try {
      _db.beginTransaction();
      try {
        // An unknown id updates zero rows and still commits without error.
        _stmt.executeUpdateDelete();
        _db.setTransactionSuccessful();
      } finally {
        _db.endTransaction();
      }
    } finally {
      // Runs even if the update throws, so the shared statement is returned every time.
      _sqlQuery.release(_stmt);
    }
    return Unit.INSTANCE;
  }
}
