/*
 * Resume frame for PlaylistRepository.reorderChannels. invokeSuspend records the resumed value,
 * sets label's high bit and calls reorderChannels again with 0L, null and itself. It returns the
 * suspend marker unchanged and wraps any other result in kotlin.Result.
 */
package app.sync;

import com.brivetor.streamla.data.repository.PlaylistRepository;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaylistRepositoryContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PlaylistRepository repository;

    public PlaylistRepositoryContinuation(PlaylistRepository playlistRepository, Continuation continuation) {
        super(continuation);
        this.repository = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object reorderChannels = this.repository.reorderChannels(0L, null, this);
        return reorderChannels == CoroutineSingletons.COROUTINE_SUSPENDED ? reorderChannels : new Result(reorderChannels);
    }
}
