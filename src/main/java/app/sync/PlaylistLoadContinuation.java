/*
 * Keeps the paused state of PlaylistSync.loadPlaylist. On resumption it calls that method again
 * and wraps a completed outcome in a ResultBox.
 */
package app.sync;

import app.result.ResultBox;
import com.brivetor.streamla.data.repository.PlaylistSync;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaylistLoadContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PlaylistSync sync;

    public PlaylistLoadContinuation(PlaylistSync playlistSync, Continuation continuation) {
        super(continuation);
        this.sync = playlistSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption instead of a new call.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.sync.loadPlaylist(null, null, this);
        // A suspension marker goes back up as is so the caller stays paused. A finished outcome is
        // boxed before it is returned.
        if (outcome != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return new ResultBox(outcome);
        }
        return outcome;
    }
}
