/*
 * Wraps a no-argument function as a two-argument suspend lambda. Calling invoke with a
 * CoroutineScope and a continuation builds a fresh copy through create and runs invokeSuspend,
 * which returns whatever the wrapped function returns.
 */
package app.flix.ui;

/**
 * invoke casts its first argument to CoroutineScope, so passing anything else throws
 * ClassCastException before the loader runs.
 */
public final class DeferredInvoker extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function0<?> loader;

    public DeferredInvoker(kotlin.jvm.functions.Function0<?> action, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.loader = action;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new DeferredInvoker(this.loader, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeferredInvoker) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        app.graphics.M_2.w1(obj);
        // The loader runs on the calling coroutine, and its return value becomes the lambda's
        // result unchanged.
        return this.loader.invoke();
    }
}
