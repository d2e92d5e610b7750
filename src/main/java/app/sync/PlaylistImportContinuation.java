/*
 * Keeps the paused state of PlaylistSync.importPlaylist. When resumed it re-enters that method,
 * and wraps any finished outcome in a ResultBox before returning it.
 */
package app.sync;

import app.result.ResultBox;
import com.brivetor.streamla.data.repository.PlaylistSync;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaylistImportContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PlaylistSync sync;

    public PlaylistImportContinuation(PlaylistSync playlistSync, Continuation continuation) {
        super(continuation);
        this.sync = playlistSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit marks this re-entry as a resumption, by the Kotlin coroutine convention.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.sync.importPlaylist(null, null, null, this);
        // The suspension marker must reach the caller unwrapped, or the pause would be read as a
        // finished result. Only a completed outcome gets boxed.
        if (outcome != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return new ResultBox(outcome);
        }
        return outcome;
    }
}
