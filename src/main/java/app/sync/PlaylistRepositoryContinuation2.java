/*
 * Holds the step label, a saved PlaylistRepository and the last result for a suspended
 * PlaylistRepository.updateEpgForSource call. invokeSuspend stores the resumed value, flags
 * label's high bit and calls updateEpgForSource on the stored repository with itself as
 * continuation.
 */
package app.sync;

import com.brivetor.streamla.data.repository.PlaylistRepository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaylistRepositoryContinuation2 extends ContinuationImpl {
    public int label;
    public PlaylistRepository playlist;
    public Object result;
    public final PlaylistRepository repository;

    public PlaylistRepositoryContinuation2(PlaylistRepository playlistRepository, Continuation continuation) {
        super(continuation);
        this.repository = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PlaylistRepository.updateEpgForSource(this.repository, null, this);
    }
}
