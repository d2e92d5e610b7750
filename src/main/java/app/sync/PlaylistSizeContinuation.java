/*
 * Suspended state for PlaylistRepository.runOnDispatcher, called with the repository and 0L. On
 * resume, invokeSuspend records the result, sets bit 31 of label and calls the helper again.
 */
package app.sync;

import continuations.ContinuationCallback;
import core.ResultBox;
import coroutines.BaseContinuation;
import suspension.SuspendState;

import com.brivetor.streamla.data.repository.PlaylistRepository;

public final class PlaylistSizeContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final PlaylistRepository repository;

    public PlaylistSizeContinuation(PlaylistRepository playlistRepository, ContinuationCallback continuation) {
        super(continuation);
        this.repository = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        Object outcome = PlaylistRepository.runOnDispatcher(this.repository, 0L, this);
        // The suspended marker is returned as is; any other outcome is wrapped in a ResultBox, so
        // callers must unwrap it.
        return outcome == SuspendState.COROUTINE_SUSPENDED ? outcome : new ResultBox(outcome);
    }
}
