/*
 * Runs one of three prepared statements held by an EpgDaoImpl, chosen by operation, as a Callable
 * for CoroutinesRoom. Each branch borrows the shared statement, executes it inside a transaction,
 * and hands it back. The first two branches execute as update/delete and the third as an insert,
 * and all return Unit.
 */
package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs one of the DAO's argument-free shared statements inside a transaction.
 */
public final class StatementExecTask implements Callable {
    /**
     * 0 selects __preparedStmtOfDeleteAll, 1 selects __preparedStmtOfClearStaging, and any other
     * value selects __preparedStmtOfCopyStagingIntoGuide.
     */
    public final int operation;
    public final EpgDaoImpl dao;

    public StatementExecTask(EpgDaoImpl dao, int operation) {
        this.operation = operation;
        this.dao = dao;
    }

    public final Unit work() {
        Unit result = Unit.INSTANCE;
        int operation = this.operation;
        EpgDaoImpl dao = this.dao;
        switch (operation) {
            case 0:
                {
                    SharedSQLiteStatement shared = dao.__preparedStmtOfDeleteAll;
                    RoomDatabase database = dao.__db;
                    // acquire returns the cached compiled statement, or a newly compiled one while
                    // the cached copy is held by another caller. It is taken before the try, so a
                    // failed acquire leaves nothing to release.
                    SupportSQLiteStatement statement = shared.acquire();
                    try {
                        database.beginTransaction();
                        // The inner finally ends the transaction, committing only if
                        // setTransactionSuccessful ran. This happens before the outer finally
                        // returns the statement to the pool.
                        try {
                            // The affected-row count is discarded, so zero rows is not treated as
                            // an error.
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
            case 1:
                {
                    SharedSQLiteStatement shared = dao.__preparedStmtOfClearStaging;
                    RoomDatabase database = dao.__db;
                    SupportSQLiteStatement statement = shared.acquire();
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
                    SharedSQLiteStatement shared = dao.__preparedStmtOfCopyStagingIntoGuide;
                    RoomDatabase database = dao.__db;
                    SupportSQLiteStatement statement = shared.acquire();
                    try {
                        database.beginTransaction();
                        try {
                            // executeInsert returns a row id, which is dropped here; the statement
                            // still runs to completion within the transaction.
                            statement.executeInsert();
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
            case 1:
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
