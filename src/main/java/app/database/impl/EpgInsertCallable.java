/*
 * Writes a whole batch of programmes through one of the DAO's two adapters inside a single
 * database transaction, so the batch is stored completely or not at all.
 */
package app.database.impl;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Inserts a list of programmes in one transaction; kind 0 writes the guide, any other kind the
 * staging table.
 */
public final class EpgInsertCallable implements Callable {
    public final EpgDaoImpl dao;
    public final List programs;
    public final int kind;

    public EpgInsertCallable(EpgDaoImpl dao, List programs, int kind) {
        this.dao = dao;
        this.programs = programs;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        dao.__db.beginTransaction();
        try {
            (kind == 0 ? dao.__insertAdapterOfEpgProgramEntity : dao.__insertAdapterOfEpgProgramEntity_1).insert(programs);
            dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran before it. An exception
            // from insert rolls back the entire list.
            dao.__db.endTransaction();
        }
    }
}
