/*
 * Keeps the paused state of FolderListState.emit. It records the resumed value and calls emit
 * again with itself.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class FolderListEmitContinuation extends ContinuationImpl {
    public int label;
    /**
     * Holds the downstream collector so it is available again after the pause.
     */
    public FlowCollector collector;
    public Object result;
    public final FolderListState owner;

    public FolderListEmitContinuation(FolderListState folderListState, Continuation continuation) {
        super(continuation);
        this.owner = folderListState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the re-entry as a resumption, by the Kotlin coroutine convention.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
