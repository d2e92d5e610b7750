package app.flix.ui;

/**
 * Coroutine that, when {@code show} is set, passes the index to the callback
 * held in the state.
 */
public final class IntCallbackCoroutine extends E2.i_2 implements K2.e_2 {


	public final L.p1_2 callbackHolder;

	public final int index;

	public final boolean show;

	public IntCallbackCoroutine(boolean show, int index, L.p1_2 callbackHolder, C2.e_2 completion) {
		super(2, completion);
		this.show = show;
		this.index = index;
		this.callbackHolder = callbackHolder;
	}

	@Override
	public final C2.e_2 create(Object value, C2.e_2 completion) {
		int index = this.index;
		L.p1_2 callbackHolder = this.callbackHolder;
		return new IntCallbackCoroutine(show, index, callbackHolder, completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		IntCallbackCoroutine coroutine = (IntCallbackCoroutine) create((T2.B_2) scope, (C2.e_2) completion);
		y2.o_2 unit = y2.o_2.a;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		Object $COROUTINE_SUSPENDED = D2.a_2.COROUTINE_SUSPENDED;
		app.graphics.M_2.w1($result);
		// When show is false the callback is not read or called at all.
		if (show) {
			int n = index;
			((K2.c_2) callbackHolder.getValue()).invoke(n);
		}
		return y2.o_2.a;
	}

} // end class IntCallbackCoroutine
