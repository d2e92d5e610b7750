/*
 * Suspended state for PlaylistRepository.clearStaleEpgUrl. On resume, invokeSuspend records the
 * result, sets bit 31 of label and calls that static helper again with the repository and this
 * object. repositoryCopy, firstArg and secondArg are not assigned in this class.
 */
package app.sync;

import continuations.ContinuationCallback;
import coroutines.BaseContinuation;

import com.brivetor.streamla.data.repository.PlaylistRepository;

public final class PlaylistRefreshContinuation extends BaseContinuation {
    public PlaylistRepository repositoryCopy;
    public String firstArg;
    public String secondArg;
    public Object result;
    public int label;
    public final PlaylistRepository repository;

    public PlaylistRefreshContinuation(PlaylistRepository playlistRepository, ContinuationCallback continuation) {
        super(continuation);
        this.repository = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return PlaylistRepository.clearStaleEpgUrl(this.repository, null, this);
    }
}
