/*
 * Runs a two-parameter update through UserProfileDao_Impl inside a transaction, binding a string
 * to parameter 1 and a long to parameter 2. Kind 0 uses the dao's activateStatement and any other
 * kind uses its deactivateStatement. Each branch acquires the shared statement, binds it, executes
 * between beginTransaction and endTransaction, and then releases it in a finally block. call()
 * only runs execute() and returns Unit.
 */
package app.database.impl;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ExecuteStringLongCallable implements Callable {
    /**
     * Only 0 selects activateStatement. Every other value goes to the deactivate branch.
     */
    public final int kind;
    public final UserProfileDao_Impl dao;
    public final long timestamp;
    public final String key;

    public ExecuteStringLongCallable(UserProfileDao_Impl userProfileDao_Impl, String str, long j, int i) {
        this.kind = i;
        this.dao = userProfileDao_Impl;
        this.key = str;
        this.timestamp = j;
    }

    public final Unit execute() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                SupportSQLiteStatement statement = this.dao.activateStatement.acquire();
                statement.bindString(1, this.key);
                // The timestamp always follows the key as parameter 2.
                statement.bindLong(2, this.timestamp);
                try {
                    this.dao.__db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // Marking success before endTransaction makes the update commit. If
                        // executeUpdateDelete throws, this line is skipped and the transaction
                        // rolls back.
                        this.dao.__db.setTransactionSuccessful();
                    } finally {
                        this.dao.__db.endTransaction();
                    }
                } finally {
                    // Released even when the update fails, so later calls can acquire the shared
                    // statement again.
                    this.dao.activateStatement.release(statement);
                }
                return unit;
            default:
                SupportSQLiteStatement nullableStatement = this.dao.deactivateStatement.acquire();
                // Only this branch accepts a null key and binds it as SQL NULL; the activate
                // branch passes the key to bindString unchecked.
                if (this.key == null) {
                    nullableStatement.bindNull(1);
                } else {
                    nullableStatement.bindString(1, this.key);
                }
                // Parameter 2 gets the timestamp whether or not the key was null.
                nullableStatement.bindLong(2, this.timestamp);
                try {
                    this.dao.__db.beginTransaction();
                    try {
                        nullableStatement.executeUpdateDelete();
                        this.dao.__db.setTransactionSuccessful();
                    } finally {
                        this.dao.__db.endTransaction();
                    }
                } finally {
                    // Returned to deactivateStatement in all cases, mirroring the activate branch.
                    this.dao.deactivateStatement.release(nullableStatement);
                }
                return unit;
        }
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        // Both branches behave the same way: they run execute() and return Unit.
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
