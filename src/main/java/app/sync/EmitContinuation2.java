/*
 * Continuation for FolderListState.emit. On resume it saves the value, sets the sign bit of label
 * and calls emit again with a null first argument and itself, leaving the other bits of label as
 * they were.
 */
package app.sync;

import app.coroutine.ContinuationImpl;
import coroutines.Continuation;
import flow.FlowCollector;

public final class EmitContinuation2 extends ContinuationImpl {

	public Object result;

	public int label;

	public final FolderListState owner;

	public FlowCollector collector;

	public EmitContinuation2(FolderListState folderListState, Continuation continuation) {
		super(continuation);
		this.owner = folderListState;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.owner.emit(null, this);
	}
}
