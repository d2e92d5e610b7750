/*
 * Resumes a buildSuggestions call on a FlixViewModel: invokeSuspend stores the incoming result,
 * sets the sign bit of flags so the value turns negative, and passes itself with a null argument
 * back into buildSuggestions, returning whatever that call returns.
 */
package app.flix.ui;

import com.brivetor.streamla.ui.screen.flix.FlixViewModel;

import java.util.List;
import java.util.Set;

/**
 * Continuation of the suspending {@code FlixViewModel.buildSuggestions} call.
 */
public final class LoadThirdContinuation extends E2.c_2 {

    public int flags;
    public FlixViewModel model;
    public Object result;
    public List items;
    public List titles;

    public Set seen;

    public final FlixViewModel viewModel;

    public LoadThirdContinuation(FlixViewModel viewModel, C2.e_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.flags |= Integer.MIN_VALUE;
        return FlixViewModel.buildSuggestions(viewModel, null, this);
    }



} // end class LoadThirdContinuation
