/*
 * Performs one playlist write inside an explicit database transaction when Room invokes call. Kind
 * 0 goes through the DAO's insertAdapter and yields its Long. Other kinds pass the entity to the
 * DAO's deleteAdapter.handle and yield Unit.
 */
package app.database.impl;

import androidx.room.RoomDatabase;

import com.brivetor.streamla.data.db.entity.PlaylistEntity;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class PlaylistUpsertCallable implements Callable<Object> {
    // 0 inserts the entity, any other value updates it.
    public final int kind;
    public final PlaylistDaoImpl dao;
    public final PlaylistEntity entity;

    public PlaylistUpsertCallable(PlaylistDaoImpl dao, PlaylistEntity entity, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0: {
                RoomDatabase database = dao.database;
                // beginTransaction sits before the try, so endTransaction runs only for a
                // transaction that was actually opened. If the adapter throws,
                // setTransactionSuccessful is skipped and endTransaction rolls the write back.
                database.beginTransaction();
                try {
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
