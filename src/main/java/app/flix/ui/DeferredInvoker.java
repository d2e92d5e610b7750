package app.flix.ui;

/**
 * Runs the wrapped action inside a coroutine and returns its result.
 */
public final class DeferredInvoker extends E2.i_2 implements K2.e_2 {
    public final K2.a_2 loader;

    public DeferredInvoker(K2.a_2 action, C2.e_2 continuation) {
        super(2, continuation);
        this.loader = action;
    }

    @Override
    public final C2.e_2 create(Object obj, C2.e_2 continuation) {
        return new DeferredInvoker(this.loader, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeferredInvoker) create((T2.B_2) obj, (C2.e_2) obj2)).invokeSuspend(y2.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        D2.a_2 coroutineSingletons = D2.a_2.COROUTINE_SUSPENDED;
        app.graphics.M_2.w1(obj);
        // The action's return value becomes the coroutine result.
        return this.loader.invoke();
    }
}
