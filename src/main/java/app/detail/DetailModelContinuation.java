/*
 * Keeps the suspended state of the view model's buildEpisodes: invokeSuspend stores the resumed
 * value, sets the sign bit of label and calls buildEpisodes on the same view model again with a
 * null first argument and itself as the continuation.
 */
package app.detail;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.brivetor.streamla.ui.screen.detail.DetailViewModel;

import java.util.List;

public final class DetailModelContinuation
        extends ContinuationImpl {
    public Object result;
    public int label;
    public String text;
    public final DetailViewModel viewModel;
    public List list;
    public DetailViewModel model;

    public DetailModelContinuation(DetailViewModel viewModel, Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.buildEpisodes(null, this);
    }
}
