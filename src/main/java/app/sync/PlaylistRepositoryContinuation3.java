/*
 * Carries the working state of a suspended PlaylistRepository.upsertChannels call: the playlist
 * and its entity, an auto-match flag, start and last-report times, totals and counters, and the
 * existing, batched and matched item lists. invokeSuspend stores the resumed value, sets label's
 * high bit and calls upsertChannels again with this object as the continuation.
 */
package app.sync;

import com.brivetor.streamla.data.repository.PlaylistRepository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaylistRepositoryContinuation3 extends ContinuationImpl {
    public boolean autoMatch;
    public PlaylistRepository playlist;
    public Object playlistEntity;
    public long startMillis;
    public int total;
    public Object result;
    public final PlaylistRepository repository;
    public Object items;
    public Object existing;
    public Object batch;
    public Object matched;
    public long lastReportMillis;
    public int index;
    public int inserted;
    public int label;

    public PlaylistRepositoryContinuation3(PlaylistRepository playlistRepository, Continuation continuation) {
        super(continuation);
        this.repository = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PlaylistRepository.upsertChannels(this.repository, 0L, null, false, null, null, this);
    }
}
