/*
 * Keeps the paused state of PlaylistSync.syncPlaylist. On resumption it re-enters that method and
 * wraps a completed outcome in a ResultBox.
 */
package app.sync;

import app.result.ResultBox;
import com.brivetor.streamla.data.repository.PlaylistSync;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaylistSyncContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PlaylistSync sync;

    public PlaylistSyncContinuation(PlaylistSync playlistSync, Continuation continuation) {
        super(continuation);
        this.sync = playlistSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the re-entry as a resumption, by the Kotlin coroutine
        // convention.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.sync.syncPlaylist(null, null, this);
        // Wrapping only non-suspended outcomes lets a pause travel up unchanged while finished
        // results come back boxed.
        if (outcome != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return new ResultBox(outcome);
        }
        return outcome;
    }
}
