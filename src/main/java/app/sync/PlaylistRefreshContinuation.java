/*
 * Keeps the paused state of PlaylistSync.refreshPlaylist. When resumed it re-enters that method
 * and wraps a completed outcome in a ResultBox.
 */
package app.sync;

import app.result.ResultBox;
import com.brivetor.streamla.data.repository.PlaylistSync;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaylistRefreshContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PlaylistSync sync;

    public PlaylistRefreshContinuation(PlaylistSync playlistSync, Continuation continuation) {
        super(continuation);
        this.sync = playlistSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit flags a resumption, so the method can tell saved state from a first call.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.sync.refreshPlaylist(null, null, this);
        // The marker is returned unwrapped so the pause reaches the caller. Any other value is
        // boxed first.
        if (outcome != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return new ResultBox(outcome);
        }
        return outcome;
    }
}
