package app.database.impl;

import java.util.concurrent.Callable;

/**
 * Writes one update through the DAO's shared updateCompletedStatement. It returns the unit
 * singleton y2.o_2.a.
 */
public final class ProgressUpdateCallable implements Callable {
    public final long durationMs;
    public final long positionMs;
    public final int status;
    public final String id;
    public final String updatedAt;
    public final DownloadDaoImpl dao;

    public ProgressUpdateCallable(DownloadDaoImpl downloadDaoImpl, int status, String id, long positionMs, long durationMs, String updatedAt) {
        this.dao = downloadDaoImpl;
        this.status = status;
        this.id = id;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.updatedAt = updatedAt;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {

                    // The statement is acquired from a pool shared by the DAO. It must be released
                    // in the outer finally, or later callers cannot reuse it.
                    final androidx.room.N_2 updateCompletedStatement = this.dao.updateCompletedStatement;
                    final androidx.room.D_2 db = this.dao.database;
                    final x1.j_2 stmt = updateCompletedStatement.acquire();
                    stmt.J(1, this.status);
                    // A null id is bound as SQL NULL rather than passed to the string binder.
                    if (this.id == null) {
                        stmt.r(2);
                    } else {
                        stmt.i(2, this.id);
                    }
                    // positionMs is bound to two placeholders, 3 and 4, so the SQL uses the same
                    // position in two places.
                    stmt.J(3, this.positionMs);
                    stmt.J(4, this.positionMs);
                    stmt.J(5, this.durationMs);
                    stmt.i(6, this.updatedAt);
                    try {
                        // The transaction covers only the execute. If it throws, endTransaction
                        // rolls back because setTransactionSuccessful was never reached.
                        db.beginTransaction();
                        try {
                            stmt.m();
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    } finally {
                        updateCompletedStatement.release(stmt);
                    }
                    return y2.o_2.a;
    }
}
