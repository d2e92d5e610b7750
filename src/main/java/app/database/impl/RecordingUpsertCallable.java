/*
 * Performs one recording write inside an explicit transaction when Room invokes call. Kind 0
 * inserts through the DAO's insertAdapter and returns its Long. Any other kind hands the entity to
 * the DAO's deleteAdapter.handle and returns Unit.
 */
package app.database.impl;

import androidx.room.RoomDatabase;

import com.brivetor.streamla.data.db.entity.RecordingEntity;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class RecordingUpsertCallable implements Callable<Object> {
    // 0 inserts the entity, any other value updates it.
    public final int kind;
    public final RecordingDaoImpl dao;
    public final RecordingEntity entity;

    public RecordingUpsertCallable(RecordingDaoImpl dao, RecordingEntity entity, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0: {
                RoomDatabase database = dao.database;
                database.beginTransaction();
                try {
                    // If insertAndReturnId throws, setTransactionSuccessful is never reached and
                    // the finally's endTransaction rolls the insert back. On success, the Long is
                    // returned only after the commit marker is set.
                    Long rowId = dao.insertAdapter.insertAndReturnId(entity);
                    database.setTransactionSuccessful();
                    return rowId;
                } finally {
                    database.endTransaction();
                }
            }
            // Any kind other than 0 takes this branch and returns Unit instead of a row id.
            default: {
                RoomDatabase database = dao.database;
                database.beginTransaction();
                try {
                    dao.deleteAdapter.handle(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }
    }
}
