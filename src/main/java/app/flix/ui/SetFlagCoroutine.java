package app.flix.ui;

/**
 * Coroutine that passes the stored flag to the callback.
 */
public final class SetFlagCoroutine extends E2.i_2 implements K2.e_2 {


	public final K2.c_2 callback;

	public final boolean flag;

	public SetFlagCoroutine(K2.c_2 callback, boolean flag, C2.e_2 completion) {
		super(2, completion);
		this.callback = callback;
		this.flag = flag;
	}

	@Override
	public final C2.e_2 create(Object value, C2.e_2 completion) {
		return new SetFlagCoroutine(callback, flag, completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		SetFlagCoroutine coroutine = (SetFlagCoroutine) create((T2.B_2) scope, (C2.e_2) completion);
		y2.o_2 unit = y2.o_2.a;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		Object $COROUTINE_SUSPENDED = D2.a_2.COROUTINE_SUSPENDED;
		app.graphics.M_2.w1($result);
		// The flag is boxed because the callback takes an Object argument.
		Boolean state = flag;
		callback.invoke(state);
		return y2.o_2.a;
	}

} // end class SetFlagCoroutine
