/*
 * Keeps the suspended state of DetailViewModel.loadWithFlag between resumptions: invokeSuspend
 * stores the value it was resumed with, sets the sign bit of label and calls loadWithFlag again
 * with this object as its continuation.
 */
package app.detail;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.brivetor.streamla.ui.screen.detail.DetailViewModel;

public final class DetailFlagContinuation extends ContinuationImpl {
    public boolean flag;
    public DetailViewModel model;
    public final DetailViewModel viewModel;
    public Object value;
    public Object otherValue;
    public int label;
    public DetailViewModel otherModel;
    public Object result;

    public DetailFlagContinuation(DetailViewModel viewModel, Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE changes only the sign bit and leaves the lower 31 bits of
        // label as they were, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return DetailViewModel.loadWithFlag(this.viewModel, null, null, false, (Continuation) this);
    }
}
