/*
 * Inserts or updates one favorite list inside a transaction using the DAO's adapters; the insert
 * resolves to the new row id and the update to Unit.
 */
package app.database.impl;

import com.brivetor.streamla.data.db.entity.FavoriteListEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class FavoriteListWriteCallable implements Callable {
    // 0: insert, otherwise: update
    public final int kind;
    public final FavoriteListDaoImpl dao;
    public final FavoriteListEntity entity;

    public FavoriteListWriteCallable(FavoriteListDaoImpl favoriteListDaoImpl, FavoriteListEntity favoriteListEntity, int i) {
        this.kind = i;
        this.dao = favoriteListDaoImpl;
        this.entity = favoriteListEntity;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                // setTransactionSuccessful runs only if the adapter returns normally, so an
                // exception rolls the write back, while the finally still ends the transaction.
                this.dao.__db.beginTransaction();
                try {
                    Long insertAndReturnId = this.dao.__insertAdapterOfFavoriteListEntity.insertAndReturnId(this.entity);
                    this.dao.__db.setTransactionSuccessful();
                    return insertAndReturnId;
                } finally {
                    this.dao.__db.endTransaction();
                }
            default:
                this.dao.__db.beginTransaction();
                try {
                    // The return value of handle is not used; callers learn of a failure only
                    // through an exception.
                    this.dao.__updateAdapterOfFavoriteListEntity.handle(this.entity);
                    this.dao.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    this.dao.__db.endTransaction();
                }
        }
    }
}
