package app.database.impl;

import java.util.concurrent.Callable;

/**
 * Runs a statement that takes one long in a transaction; kind 0 resets the play count and any
 * other kind renews.
 */
public final class ExecuteLongCallable implements Callable {
    public final int kind;
    public final long timestamp;
    public final UserProfileDao_Impl dao;

    public ExecuteLongCallable(UserProfileDao_Impl userProfileDao_Impl, long j, int i) {
        this.kind = i;
        this.dao = userProfileDao_Impl;
        this.timestamp = j;
    }

    public final y2.o_2 execute() {
        y2.o_2 unit = y2.o_2.a;
        switch (this.kind) {
            case 0:
                x1.j_2 statement = this.dao.__preparedStmtOfResetPlayCount.acquire();
                statement.J(1, this.timestamp);
                try {
                    this.dao.__db.beginTransaction();
                    try {
                        statement.m();
                        this.dao.__db.setTransactionSuccessful();
                    } finally {
                        this.dao.__db.endTransaction();
                    }
                } finally {
                    // Release happens in the outer finally so a failed write never leaks the
                    // pooled statement.
                    this.dao.__preparedStmtOfResetPlayCount.release(statement);
                }
                return unit;
            default:
                x1.j_2 renewStatement = this.dao.__preparedStmtOfRenew.acquire();
                renewStatement.J(1, this.timestamp);
                try {
                    this.dao.__db.beginTransaction();
                    try {
                        renewStatement.m();
                        this.dao.__db.setTransactionSuccessful();
                    } finally {
                        this.dao.__db.endTransaction();
                    }
                } finally {
                    this.dao.__preparedStmtOfRenew.release(renewStatement);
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
