/*
 * Resume frame for EpgRepository.refreshGuideVersion. invokeSuspend records the resumed value,
 * marks label with its high bit and calls refreshGuideVersion again. A suspend marker is passed
 * straight up, while any other outcome is wrapped in a kotlin.Result, so the caller gets either
 * the marker or a Result.
 */
package app.sync;

import com.brivetor.streamla.data.repository.EpgRepository;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EpgRepositoryContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final EpgRepository repository;

    public EpgRepositoryContinuation(EpgRepository epgRepository, Continuation continuation) {
        super(continuation);
        this.repository = epgRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object refreshGuideVersion = this.repository.refreshGuideVersion(this);
        return refreshGuideVersion == CoroutineSingletons.COROUTINE_SUSPENDED ? refreshGuideVersion : new Result(refreshGuideVersion);
    }
}
