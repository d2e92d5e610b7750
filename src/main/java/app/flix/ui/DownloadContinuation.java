/*
 * Carries a resolveChannel call on a FlixDownloadViewModel across suspension: on resume,
 * invokeSuspend stores the incoming result, sets the sign bit of state so it turns negative, and
 * calls resolveChannel again with a null argument and itself.
 */
package app.flix.ui;

import com.brivetor.streamla.domain.model.CatalogItem;
import com.brivetor.streamla.ui.screen.flix.FlixDownloadViewModel;

/**
 * Continuation of the suspending {@code FlixDownloadViewModel.resolveChannel} call.
 */
public final class DownloadContinuation extends E2.c_2 {

    public int state;
    public Object result;

    public CatalogItem item;

    public final FlixDownloadViewModel viewModel;

    public DownloadContinuation(FlixDownloadViewModel viewModel, C2.e_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.state |= Integer.MIN_VALUE;
        return FlixDownloadViewModel.resolveChannel(viewModel, null, this);
    }



} // end class DownloadContinuation
