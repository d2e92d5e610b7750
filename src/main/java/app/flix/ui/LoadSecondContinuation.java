/*
 * Resumes a fetchTrailerUrl call on a FlixViewModel: invokeSuspend keeps the incoming result, sets
 * the sign bit of state, and hands itself with a null argument back to fetchTrailerUrl, returning
 * whatever that call returns.
 */
package app.flix.ui;

import com.brivetor.streamla.ui.screen.flix.FlixViewModel;

/**
 * Continuation of the suspending {@code FlixViewModel.fetchTrailerUrl} call.
 */
public final class LoadSecondContinuation extends E2.c_2 {

    public int state;
    public FlixViewModel model;
    public Object result;

    public final FlixViewModel viewModel;

    public LoadSecondContinuation(FlixViewModel viewModel, C2.e_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.state |= Integer.MIN_VALUE;
        return FlixViewModel.fetchTrailerUrl(viewModel, null, this);
    }



} // end class LoadSecondContinuation
