/*
 * Runs one delete on the recordings table when Room invokes call. The kind picks which of the
 * DAO's shared statements is used. The single long is bound as that statement's only argument,
 * either a row id or an endTime cutoff. Every kind goes through executeDelete and yields Unit, so
 * callers never learn how many rows were removed.
 */
package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class RecordingDeleteCallable implements Callable<Object> {
    // 0 deletes by id, any other value deletes completed recordings that ended before the value.
    public final int kind;
    public final RecordingDaoImpl dao;
    /**
     * Holds a row id for kind 0 and the endTime cutoff for any other kind.
     */
    public final long recordingId;

    public RecordingDeleteCallable(RecordingDaoImpl dao, long recordingId, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.recordingId = recordingId;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0: {
                executeDelete();
                return Unit.INSTANCE;
            }
            default: {
                executeDelete();
                return Unit.INSTANCE;
            }
        }
    }

    public final Unit executeDelete() {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                SharedSQLiteStatement deleteCall = dao.deleteStatement;
                RoomDatabase database = dao.database;
                // The compiled statement is acquired and bound before the transaction opens. It is
                // released in the outer finally, so it goes back to the shared statement even when
                // the delete or the commit throws.
                SupportSQLiteStatement acquired = deleteCall.acquire();
                acquired.bindLong(1, recordingId);
                try {
                    database.beginTransaction();
                    try {
                        // The number of affected rows is ignored, so deleting an absent id still
                        // returns Unit.
                        acquired.executeUpdateDelete();
                        // Skipped if executeUpdateDelete throws, in which case endTransaction
                        // rolls the delete back.
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteCall.release(acquired);
                }
                return unit;
            }
            default: {
                SharedSQLiteStatement deleteCall = dao.deleteOldStatement;
                RoomDatabase database = dao.database;
                SupportSQLiteStatement acquired = deleteCall.acquire();
                acquired.bindLong(1, recordingId);
                try {
                    database.beginTransaction();
                    try {
                        acquired.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteCall.release(acquired);
                }
                return unit;
            }
        }
    }
}
