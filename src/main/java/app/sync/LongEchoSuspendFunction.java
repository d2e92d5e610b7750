/*
 * Three-argument suspend lambda that ignores its first argument, reads the second as a Number and
 * returns its long value boxed as a Long. invoke builds a fresh instance per call with the same
 * variant, stores the value and runs invokeSuspend at once. Both variants behave the same way.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import app.graphics.KotlinSupport;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LongEchoSuspendFunction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public long value;
    public final int variant;

    public LongEchoSuspendFunction(int variant, Continuation continuation) {
        // Arity 3 matches Function3; the continuation passed in is the caller's.
        super(3, continuation);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        Unit unitValue = Unit.INSTANCE;
        int variant = this.variant;
        // The second argument must be a Number or the cast throws ClassCastException; for example,
        // an Integer 7 becomes 7L.
        long longValue = ((Number) second).longValue();
        Continuation continuation = (Continuation) third;
        switch (variant) {
            case 0:
                // Each call writes value into its own new instance, so concurrent invocations
                // never overwrite one another's value.
                LongEchoSuspendFunction echo = new LongEchoSuspendFunction(0, continuation);
                echo.value = longValue;
                return echo.invokeSuspend(unitValue);
            default:
                LongEchoSuspendFunction otherEcho = new LongEchoSuspendFunction(1, continuation);
                otherEcho.value = longValue;
                return otherEcho.invokeSuspend(unitValue);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.variant) {
            case 0:
                CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The value is returned directly, so this path never yields the suspended marker.
                KotlinSupport.throwOnFailure(result);
                return new Long(this.value);
            default:
                CoroutineSingletons otherSuspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
                KotlinSupport.throwOnFailure(result);
                return new Long(this.value);
        }
    }
}
