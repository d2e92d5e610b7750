/*
 * Runs one single-parameter write from WatchHistoryDaoImpl as a Callable. Kind 0 uses
 * clearProfileByTypeStatement, kind 1 uses deleteByIdStatement, and every other value uses
 * updateProgressStatement. The long value is bound as parameter 1, the statement runs in a
 * transaction on the DAO's database, and Unit is returned. The statement holders belong to the DAO
 * and are shared, so each run acquires a statement and releases it afterwards.
 */
package app.database.impl;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StatementCallable implements Callable {
    /**
     * Only 0 and 1 are tested; any other number, negative values included, takes the default
     * branch.
     */
    public final int kind;
    public final WatchHistoryDaoImpl dao;
    public final long value;

    public StatementCallable(WatchHistoryDaoImpl dao, long value, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.value = value;
    }

    // Runs the single-argument statement selected by kind inside a transaction.
    public final Unit execute() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        long value = this.value;
        WatchHistoryDaoImpl dao = this.dao;
        switch (kind) {
            case 0:
                {
                    androidx.room.SharedSQLiteStatement shared = dao.clearProfileByTypeStatement;
                    androidx.room.RoomDatabase db = dao.database;
                    // The acquire comes before the outer try and the release sits in its finally,
                    // so the statement returns to the shared holder even when the update or the
                    // transaction throws.
                    SupportSQLiteStatement statement = shared.acquire();
                    statement.bindLong(1, value);
                    try {
                        db.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            // Marking success before endTransaction commits the update. If
                            // executeUpdateDelete throws, this line is skipped and endTransaction
                            // rolls the change back. The count of affected rows is discarded.
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    } finally {
                        shared.release(statement);
                    }
                    return unit;
                }
            case 1:
                {
                    androidx.room.SharedSQLiteStatement shared = dao.deleteByIdStatement;
                    androidx.room.RoomDatabase db = dao.database;
                    SupportSQLiteStatement statement = shared.acquire();
                    statement.bindLong(1, value);
                    try {
                        db.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    } finally {
                        shared.release(statement);
                    }
                    return unit;
                }
            default:
                {
                    androidx.room.SharedSQLiteStatement shared = dao.updateProgressStatement;
                    androidx.room.RoomDatabase db = dao.database;
                    SupportSQLiteStatement statement = shared.acquire();
                    statement.bindLong(1, value);
                    try {
                        db.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    } finally {
                        shared.release(statement);
                    }
                    return unit;
                }
        }
    }

    @Override
    public final Object call() {
        // All three branches only call execute and return Unit, so the statement is chosen inside
        // execute.
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                {
                    execute();
                    return unit;
                }
            case 1:
                {
                    execute();
                    return unit;
                }
            default:
                {
                    execute();
                    return unit;
                }
        }
    }
}
