/*
 * Keeps the suspended state of the view model's matchChannels: invokeSuspend records the resumed
 * value, sets the sign bit of label and re-enters matchChannels on the same view model with 0 and
 * null as its first arguments and itself as the continuation.
 */
package app.detail;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.brivetor.streamla.ui.screen.detail.DetailViewModel;

public final class DetailPageContinuation
        extends ContinuationImpl {
    public final DetailViewModel viewModel;
    public String firstText;
    public String secondText;
    public Object result;
    public DetailViewModel model;
    public Object value;
    public int label;

    public DetailPageContinuation(DetailViewModel viewModel, Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.matchChannels(0, null, this);
    }
}
