/*
 * Runs one shared delete statement inside a transaction for either TmdbCacheDaoImpl or
 * UserProfileDao_Impl, chosen by taskKind, and returns Unit. payload must be the DAO type matching
 * the kind, or the casts throw ClassCastException.
 */
package app.database.impl;

import androidx.room.SharedSQLiteStatement;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class TransactionTask implements Callable<Object> {
  // TmdbCacheDaoImpl for kind 0, UserProfileDao_Impl otherwise
  public final Object payload;

  public final int taskKind;

  public TransactionTask(final int taskKind, final Object payload) {
    this.taskKind = taskKind;
    this.payload = payload;
  }

  public Unit runStatement() {
    switch (taskKind) {
      case 0: {
        // Binds no arguments to the DAO's deleteStatement, so its SQL must take none.
        final SharedSQLiteStatement _sqlQuery = ((TmdbCacheDaoImpl) payload).deleteStatement;
        final SupportSQLiteStatement _stmt = _sqlQuery.acquire();
        // The outer finally releases through the payload's own deleteStatement, the same statement
        // acquired above, even if the transaction throws.
        try {
          ((TmdbCacheDaoImpl) payload).database.beginTransaction();
          try {
            // Success is marked only after the delete returns; endTransaction then commits, or
            // rolls back if the delete threw.
            _stmt.executeUpdateDelete();
            ((TmdbCacheDaoImpl) payload).database.setTransactionSuccessful();
          } finally {
            ((TmdbCacheDaoImpl) payload).database.endTransaction();
          }
        } finally {
          ((TmdbCacheDaoImpl) payload).deleteStatement.release(_stmt);
        }
         return Unit.INSTANCE;
      }
      default: {
        // Runs the same sequence for the user profile DAO, whose database field is named __db.
        final SharedSQLiteStatement _sqlQuery = ((UserProfileDao_Impl) payload).deleteStatement;
        final SupportSQLiteStatement _stmt = _sqlQuery.acquire();
        try {
          ((UserProfileDao_Impl) payload).__db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            ((UserProfileDao_Impl) payload).__db.setTransactionSuccessful();
          } finally {
            ((UserProfileDao_Impl) payload).__db.endTransaction();
          }
        } finally {
          ((UserProfileDao_Impl) payload).deleteStatement.release(_stmt);
        }
         return Unit.INSTANCE;
      }
    }
  }

  @Override
  public Object call() {
    switch (taskKind) {
      case 0: {
        runStatement();
        return Unit.INSTANCE;
      }
      default: {
        runStatement();
        return Unit.INSTANCE;
      }
    }
  }
}
