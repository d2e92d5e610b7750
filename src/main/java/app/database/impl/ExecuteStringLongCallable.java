package app.database.impl;

import java.util.concurrent.Callable;

/**
 * Runs one of two profile statements in a transaction; kind 0 uses the activate statement and any
 * other kind the deactivate one.
 */
public final class ExecuteStringLongCallable implements Callable {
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

    public final y2.o_2 execute() {
        y2.o_2 unit = y2.o_2.a;
        switch (this.kind) {
            case 0:
                // The acquired statement is always released in the outer finally, even when the
                // write or the transaction fails.
                x1.j_2 statement = this.dao.__preparedStmtOfActivate.acquire();
                statement.i(1, this.key);
                statement.J(2, this.timestamp);
                try {
                    this.dao.__db.beginTransaction();
                    try {
                        statement.m();
                        // Without marking success, endTransaction rolls the write back.
                        this.dao.__db.setTransactionSuccessful();
                    } finally {
                        this.dao.__db.endTransaction();
                    }
                } finally {
                    this.dao.__preparedStmtOfActivate.release(statement);
                }
                return unit;
            default:
                x1.j_2 nullableStatement = this.dao.__preparedStmtOfDeactivate.acquire();
                // Only this branch accepts a null key and binds it as SQL NULL; the activate
                // branch passes the key to i unchecked.
                if (this.key == null) {
                    nullableStatement.r(1);
                } else {
                    nullableStatement.i(1, this.key);
                }
                nullableStatement.J(2, this.timestamp);
                try {
                    this.dao.__db.beginTransaction();
                    try {
                        nullableStatement.m();
                        this.dao.__db.setTransactionSuccessful();
                    } finally {
                        this.dao.__db.endTransaction();
                    }
                } finally {
                    this.dao.__preparedStmtOfDeactivate.release(nullableStatement);
                }
                return unit;
        }
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        int i = this.kind;
        y2.o_2 unit = y2.o_2.a;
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
