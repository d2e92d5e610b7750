/*
 * State frame for EpgRepository.importInTransaction, keeping a cursor, a database handle, a block
 * to run, a started counter, the step label and the last result. invokeSuspend stores the resumed
 * value, flags label's high bit and re-enters importInTransaction with itself as continuation.
 */
package app.sync;

import com.brivetor.streamla.data.repository.EpgRepository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class EpgRepositoryContinuation2 extends ContinuationImpl {
    public Object cursor;
    public Object database;
    public Function1 block;
    public int started;
    public Object result;
    public int label;
    public final EpgRepository repository;

    public EpgRepositoryContinuation2(EpgRepository epgRepository, Continuation continuation) {
        super(continuation);
        this.repository = epgRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.importInTransaction(null, null, this);
    }
}
