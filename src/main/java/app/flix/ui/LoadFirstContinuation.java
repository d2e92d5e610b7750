/*
 * Carries a fetchShowDetails call on a FlixViewModel across suspension: on resume it stores the
 * incoming result, sets the sign bit of state so it becomes negative, and calls fetchShowDetails
 * again with a null argument and itself.
 */
package app.flix.ui;

import com.brivetor.streamla.ui.screen.flix.FlixViewModel;

/**
 * Continuation of the suspending {@code FlixViewModel.fetchShowDetails} call.
 */
public final class LoadFirstContinuation extends E2.c_2 {

    public int state;
    public FlixViewModel model;
    public Object result;

    public final FlixViewModel viewModel;

    public LoadFirstContinuation(FlixViewModel viewModel, C2.e_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.state |= Integer.MIN_VALUE;
        return FlixViewModel.fetchShowDetails(viewModel, null, this);
    }



} // end class LoadFirstContinuation
