/*
 * Continuation for SessionOwner.awaitResult: invokeSuspend records the resumed value, flags label
 * and calls awaitResult again, passing itself.
 */
package app.session;

import app.coroutine.ContinuationImpl;
import coroutines.Continuation;

public final class StateContinuation extends ContinuationImpl {

	public Object result;

	public int label;

	public final SessionOwner owner;

	public SessionOwner savedOwner;

	public StateContinuation(SessionOwner sessionOwner, Continuation continuation) {
		super(continuation);
		this.owner = sessionOwner;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// OR with Integer.MIN_VALUE sets only the sign bit and leaves any lower bits of label
		// unchanged.
		this.label |= Integer.MIN_VALUE;
		return this.owner.awaitResult(this);
	}
}
