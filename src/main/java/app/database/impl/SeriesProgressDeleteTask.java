/*
 * Deletes series progress rows for SeriesProgressDaoImpl, either one row by id or all rows of a
 * profile, using the DAO's shared delete statements. Each run binds the key and executes inside
 * its own transaction. It then returns the statement to the shared pool.
 */
package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SeriesProgressDeleteTask implements Callable<Object> {
  /**
   * Holds the row id for kind 0 and the profile id otherwise; it is bound as the only argument.
   */
  public final long key;

  public final SeriesProgressDaoImpl owner;

  // 0 = delete by row id, anything else = delete by profile id
  public final int deleteKind;

  public SeriesProgressDeleteTask(final SeriesProgressDaoImpl owner, final long key,
      final int deleteKind) {
    this.deleteKind = deleteKind;
    this.owner = owner;
    this.key = key;
  }

  public Unit runDelete() {
    switch (deleteKind) {
      case 0: {
        final SharedSQLiteStatement _sqlQuery = owner.deleteByIdStatement;
        final RoomDatabase _db = owner.database;
        // Acquires the shared compiled statement. The outer finally releases it even when the
        // update throws, so a failed delete does not hold on to it.
        final SupportSQLiteStatement _stmt = _sqlQuery.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, key);
        try {
          _db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            // Marked successful only after the update returns; if the update throws,
            // endTransaction rolls back.
            _db.setTransactionSuccessful();
          } finally {
            _db.endTransaction();
          }
        } finally {
          _sqlQuery.release(_stmt);
        }
         return Unit.INSTANCE;
      }
      default: {
        final SharedSQLiteStatement _sqlQuery = owner.deleteByProfileStatement;
        final RoomDatabase _db = owner.database;
        final SupportSQLiteStatement _stmt = _sqlQuery.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, key);
        try {
          _db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            _db.setTransactionSuccessful();
          } finally {
            _db.endTransaction();
          }
        } finally {
          _sqlQuery.release(_stmt);
        }
         return Unit.INSTANCE;
      }
    }
  }

  @Override
  public Object call() {
    switch (deleteKind) {
      case 0: {
        runDelete();
        return Unit.INSTANCE;
      }
      default: {
        // Both kinds run the same path; runDelete itself chooses the statement by deleteKind.
        runDelete();
        return Unit.INSTANCE;
      }
    }
  }
}
