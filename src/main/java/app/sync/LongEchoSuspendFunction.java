package app.sync;

import continuations.ContinuationCallback;
import core.UnitValue;
import coroutines.SuspendLambdaBase;
import functions.SuspendFlowTransform;
import runtime.KotlinSupport;
import suspension.SuspendState;

public final class LongEchoSuspendFunction extends SuspendLambdaBase implements SuspendFlowTransform {
    public long value;
    public final int variant;

    public LongEchoSuspendFunction(int variant, ContinuationCallback continuation) {
        super(3, continuation);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        UnitValue unitValue = UnitValue.INSTANCE;
        int variant = this.variant;
        long longValue = ((Number) second).longValue();
        ContinuationCallback continuation = (ContinuationCallback) third;
        switch (variant) {
            case 0:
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
                SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
                KotlinSupport.throwOnFailure(result);
                return new Long(this.value);
            default:
                SuspendState otherSuspendState = SuspendState.COROUTINE_SUSPENDED;
                KotlinSupport.throwOnFailure(result);
                return new Long(this.value);
        }
    }
}
