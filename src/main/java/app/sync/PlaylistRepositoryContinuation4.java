/*
 * State frame for PlaylistRepository.refreshSeriesArt, saving a PlaylistEntity, the step label and
 * the last result. invokeSuspend records the resumed value, sets label's high bit and re-enters
 * refreshSeriesArt on the stored repository with itself as continuation.
 */
package app.sync;

import com.brivetor.streamla.data.db.entity.PlaylistEntity;
import com.brivetor.streamla.data.repository.PlaylistRepository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaylistRepositoryContinuation4 extends ContinuationImpl {
    public PlaylistEntity playlist;
    public Object result;
    public final PlaylistRepository repository;
    public int label;

    public PlaylistRepositoryContinuation4(PlaylistRepository playlistRepository, Continuation continuation) {
        super(continuation);
        this.repository = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.refreshSeriesArt(null, this);
    }
}
