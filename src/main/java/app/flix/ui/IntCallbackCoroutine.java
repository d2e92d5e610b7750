/*
 * Calls the one-argument function held in callbackHolder with index, but only when show is true;
 * otherwise the body does nothing. invoke builds a fresh copy through create and runs its body
 * straight away, returning Unit.
 */
package app.flix.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine that, when {@code show} is set, passes the index to the callback
 * held in the state.
 */
public final class IntCallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {


	public final MutableState callbackHolder;

	public final int index;

	public final boolean show;

	public IntCallbackCoroutine(boolean show, int index, MutableState callbackHolder, Continuation completion) {
		super(2, completion);
		this.show = show;
		this.index = index;
		this.callbackHolder = callbackHolder;
	}

	/**
	 * The value argument is not used; the copy keeps the same show, index and callbackHolder.
	 */
	@Override
	public final Continuation create(Object value, Continuation completion) {
		int index = this.index;
		MutableState callbackHolder = this.callbackHolder;
		return new IntCallbackCoroutine(show, index, callbackHolder, completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		IntCallbackCoroutine coroutine = (IntCallbackCoroutine) create(scope, (Continuation) completion);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		Object $COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
		app.graphics.M_2.w1($result);
		if (show) {
			// The function is read from the state when the body runs, not at construction, so
			// whatever callback is stored there at that moment receives the index, boxed as an
			// Integer.
			int n = index;
			((Function1) callbackHolder.getValue()).invoke(n);
		}
		return Unit.INSTANCE;
	}

} // end class IntCallbackCoroutine
