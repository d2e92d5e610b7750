/*
 * Runs a one-parameter update through UserProfileDao_Impl inside a transaction and returns Unit.
 * kind chooses the shared statement: 0 uses setPinStatement and any other value uses
 * renameStatement. Both bind the stored long as parameter 1.
 */
package app.database.impl;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Runs a statement that takes one long in a transaction; kind 0 deletes the profile and any
 * other kind activates it.
 */
public final class ExecuteLongCallable implements Callable {
    public final int kind;
    /**
     * Bound as-is to parameter 1 of whichever statement kind selects, with no range check.
     */
    public final long timestamp;
    public final UserProfileDao_Impl dao;

    public ExecuteLongCallable(UserProfileDao_Impl userProfileDao_Impl, long j, int i) {
        this.kind = i;
        this.dao = userProfileDao_Impl;
        this.timestamp = j;
    }

    public final Unit execute() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // The statement is acquired and bound before the transaction begins. The outer
                // finally releases it after endTransaction, so it goes back to the dao even if the
                // update or the commit fails.
                SupportSQLiteStatement statement = this.dao.setPinStatement.acquire();
                statement.bindLong(1, this.timestamp);
                try {
                    this.dao.__db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // Without this mark, endTransaction rolls back, so an exception from
                        // executeUpdateDelete leaves the table unchanged.
                        this.dao.__db.setTransactionSuccessful();
                    } finally {
                        this.dao.__db.endTransaction();
                    }
                } finally {
                    this.dao.setPinStatement.release(statement);
                }
                return unit;
            default:
                // Same sequence as kind 0: acquire, bind, run in a transaction, release. The only
                // difference is that it uses renameStatement.
                SupportSQLiteStatement renewStatement = this.dao.renameStatement.acquire();
                renewStatement.bindLong(1, this.timestamp);
                try {
                    this.dao.__db.beginTransaction();
                    try {
                        renewStatement.executeUpdateDelete();
                        this.dao.__db.setTransactionSuccessful();
                    } finally {
                        this.dao.__db.endTransaction();
                    }
                } finally {
                    this.dao.renameStatement.release(renewStatement);
                }
                return unit;
        }
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        // Both branches only run execute() and return Unit.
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
