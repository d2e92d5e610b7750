/*
 * Operation 0 runs __preparedStmtOfDeleteOlderThan with the timestamp at index 1, and any other
 * value runs __preparedStmtOfShiftAll with the same timestamp at indexes 1 and 2. Each branch
 * borrows the shared statement, binds it, executes it inside a transaction, and returns it to the
 * pool.
 */
package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs one of the DAO's shared statements with a timestamp argument inside a transaction.
 */
public final class TimestampUpdateTask implements Callable {
    public final int operation;
    public final EpgDaoImpl dao;
    public final long timestamp;

    public TimestampUpdateTask(EpgDaoImpl dao, long timestamp, int operation) {
        this.operation = operation;
        this.dao = dao;
        this.timestamp = timestamp;
    }

    public final Unit work() {
        Unit result = Unit.INSTANCE;
        int operation = this.operation;
        long timestamp = this.timestamp;
        EpgDaoImpl dao = this.dao;
        switch (operation) {
            case 0:
                {
                    SharedSQLiteStatement shared = dao.__preparedStmtOfDeleteOlderThan;
                    RoomDatabase database = dao.__db;
                    SupportSQLiteStatement statement = shared.acquire();
                    // The value is bound on every call because the pooled statement is reused and
                    // keeps whatever was bound last.
                    statement.bindLong(1, timestamp);
                    // The binding happens before the transaction opens, so only the execute call
                    // runs inside it. endTransaction then runs before release in the finally
                    // chain.
                    try {
                        database.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            database.setTransactionSuccessful();
                        } finally {
                            database.endTransaction();
                        }
                    } finally {
                        shared.release(statement);
                    }
                    return result;
                }
            default:
                {
                    SharedSQLiteStatement shared = dao.__preparedStmtOfShiftAll;
                    RoomDatabase database = dao.__db;
                    SupportSQLiteStatement statement = shared.acquire();
                    statement.bindLong(1, timestamp);
                    // Both placeholders receive the same value, so they can never differ within a
                    // call.
                    statement.bindLong(2, timestamp);
                    try {
                        database.beginTransaction();
                        try {
                            // The count of changed rows is dropped; when no rows match, the call
                            // still completes normally with Unit.
                            statement.executeUpdateDelete();
                            database.setTransactionSuccessful();
                        } finally {
                            database.endTransaction();
                        }
                    } finally {
                        shared.release(statement);
                    }
                    return result;
                }
        }
    }

    @Override
    public final Object call() {
        int operation = this.operation;
        Unit result = Unit.INSTANCE;
        switch (operation) {
            case 0:
                {
                    work();
                    return result;
                }
            default:
                {
                    work();
                    return result;
                }
        }
    }
}
