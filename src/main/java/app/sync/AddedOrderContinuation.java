/*
 * Holds the suspended state of a withMutex call on an AddedOrderScope. On resume, invokeSuspend
 * stores the incoming result and re-enters withMutex with this object as its continuation.
 */
package app.sync;

import continuations.ContinuationCallback;
import coroutines.BaseContinuation;

import sync.AddedOrderState;

import com.brivetor.streamla.data.repository.AddedOrderScope;

public final class AddedOrderContinuation extends BaseContinuation {
    public Object firstResult;
    public AddedOrderState state;
    public Object result;
    public int label;
    public final AddedOrderScope scope;

    public AddedOrderContinuation(AddedOrderScope addedOrderScope, ContinuationCallback continuation) {
        super(continuation);
        this.scope = addedOrderScope;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting bit 31 marks label before withMutex is re-entered with this object.
        this.label |= 0x80000000;
        return this.scope.withMutex(null, this);
    }
}
