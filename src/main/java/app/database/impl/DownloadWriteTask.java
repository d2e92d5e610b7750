/*
 * Runs a single DownloadEntity write for DownloadDaoImpl as a Callable that CoroutinesRoom can
 * execute. The operation value chooses between the dao's insert adapter and its update adapter,
 * and the call is wrapped in a database transaction.
 */
package app.database.impl;

import androidx.room.RoomDatabase;

import com.brivetor.streamla.data.db.entity.DownloadEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Writes a download inside a transaction: operation 0 inserts, any other value updates.
 */
public final class DownloadWriteTask implements Callable {
    public final int operation;
    public final DownloadDaoImpl dao;
    public final DownloadEntity entity;

    public DownloadWriteTask(DownloadDaoImpl dao, DownloadEntity entity, int operation) {
        this.operation = operation;
        this.dao = dao;
        this.entity = entity;
    }

    /**
     * Both branches mark the transaction successful only after the adapter returns. An exception
     * skips the mark, so endTransaction rolls back and the exception propagates out through call.
     */
    public final Unit work() {
        Unit result = Unit.INSTANCE;
        int operation = this.operation;
        DownloadEntity entity = this.entity;
        DownloadDaoImpl daoImpl = this.dao;
        switch (operation) {
            case 0:
                {
                    RoomDatabase database = daoImpl.database;
                    database.beginTransaction();
                    try {
                        daoImpl.insertAdapter.insert(entity);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return result;
                }
            default:
                {
                    RoomDatabase database = daoImpl.database;
                    database.beginTransaction();
                    try {
                        // handle's affected-row count is discarded, so the caller cannot tell that
                        // no row matched.
                        daoImpl.upsertAdapter.handle(entity);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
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
