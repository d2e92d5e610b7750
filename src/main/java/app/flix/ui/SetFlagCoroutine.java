/*
 * Calls the stored one-argument callback with flag, boxed as a Boolean, each time the body runs.
 * invoke builds a fresh copy through create and runs the body at once, returning Unit without
 * waiting.
 */
package app.flix.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine that passes the stored flag to the callback.
 */
public final class SetFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {


	public final Function1 callback;

	public final boolean flag;

	public SetFlagCoroutine(Function1 callback, boolean flag, Continuation completion) {
		super(2, completion);
		this.callback = callback;
		this.flag = flag;
	}

	/**
	 * The value argument is ignored; the copy shares the same callback and flag, so every run
	 * passes the same value.
	 */
	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new SetFlagCoroutine(callback, flag, completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		SetFlagCoroutine coroutine = (SetFlagCoroutine) create(scope, (Continuation) completion);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		Object $COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
		app.graphics.M_2.w1($result);
		// Autoboxing goes through Boolean.valueOf, so the callback receives one of the two shared
		// Boolean instances.
		Boolean state = flag;
		callback.invoke(state);
		return Unit.INSTANCE;
	}

} // end class SetFlagCoroutine
