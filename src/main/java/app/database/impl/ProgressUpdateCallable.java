/*
 * Binds six values into a statement borrowed from the DAO's shared holder, runs it once inside a
 * transaction, and gives the statement back even if execution throws. The row count from
 * executeUpdateDelete is discarded.
 */
package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Writes one update through the DAO's shared updateCompletedStatement. It returns the unit
 * singleton Unit.INSTANCE.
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

                    final SharedSQLiteStatement updateCompletedStatement = this.dao.updateCompletedStatement;
                    final RoomDatabase db = this.dao.database;
                    // acquire() must be paired with release(), and the outer finally keeps that
                    // pairing whatever the update does.
                    final SupportSQLiteStatement stmt = updateCompletedStatement.acquire();
                    stmt.bindLong(1, this.status);
                    // A null id is bound as SQL NULL, while updatedAt has no null branch.
                    if (this.id == null) {
                        stmt.bindNull(2);
                    } else {
                        stmt.bindString(2, this.id);
                    }
                    // Slots 3 and 4 both receive positionMs, and durationMs fills slot 5.
                    stmt.bindLong(3, this.positionMs);
                    stmt.bindLong(4, this.positionMs);
                    stmt.bindLong(5, this.durationMs);
                    stmt.bindString(6, this.updatedAt);
                    try {
                        // endTransaction commits only if setTransactionSuccessful ran first, so an
                        // exception from the update rolls the change back.
                        db.beginTransaction();
                        try {
                            stmt.executeUpdateDelete();
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    } finally {
                        updateCompletedStatement.release(stmt);
                    }
                    return Unit.INSTANCE;
    }
}
