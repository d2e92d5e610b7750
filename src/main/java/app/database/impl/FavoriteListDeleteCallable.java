/*
 * Runs one of the favorite-list delete statements inside a transaction, binding the given id as
 * its only parameter. The DAO's shared statement is acquired, used and released on every call. The
 * release sits in an outer finally, so it happens even when the transaction throws.
 */
package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FavoriteListDeleteCallable implements Callable {
    // 0: delete by id, otherwise: delete by profile
    public final int kind;
    public final FavoriteListDaoImpl dao;
    /**
     * Row id for kind 0 and profile id for any other kind.
     */
    public final long id;

    public FavoriteListDeleteCallable(FavoriteListDaoImpl favoriteListDaoImpl, long id, int i) {
        this.kind = i;
        this.dao = favoriteListDaoImpl;
        this.id = id;
    }

    /**
     * Both branches keep the same order: acquire, bind, begin, execute, mark successful, end,
     * release. If executeUpdateDelete throws, setTransactionSuccessful is skipped, and
     * endTransaction then rolls the delete back.
     */
    public final Unit execute() {
        switch (this.kind) {
            case 0:
                SharedSQLiteStatement sharedSQLiteStatement = this.dao.__preparedStmtOfDelete;
                RoomDatabase roomDatabase = this.dao.__db;
                SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
                acquire.bindLong(1, this.id);
                try {
                    roomDatabase.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    // Returns the compiled statement to the shared slot so the next call can reuse
                    // it.
                    sharedSQLiteStatement.release(acquire);
                }
                return Unit.INSTANCE;
            default:
                SharedSQLiteStatement sharedSQLiteStatement2 = this.dao.__preparedStmtOfDeleteForProfile;
                RoomDatabase roomDatabase2 = this.dao.__db;
                SupportSQLiteStatement acquire2 = sharedSQLiteStatement2.acquire();
                acquire2.bindLong(1, this.id);
                try {
                    roomDatabase2.beginTransaction();
                    try {
                        acquire2.executeUpdateDelete();
                        roomDatabase2.setTransactionSuccessful();
                    } finally {
                        roomDatabase2.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement2.release(acquire2);
                }
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                execute();
                return Unit.INSTANCE;
            default:
                execute();
                return Unit.INSTANCE;
        }
    }
}
