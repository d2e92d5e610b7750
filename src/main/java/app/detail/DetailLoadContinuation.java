/*
 * Keeps the suspended state of DetailViewModel.loadDetails between resumptions: invokeSuspend
 * records the resumed value in result, sets the sign bit of label and calls the static loadDetails
 * again with this object as its continuation and null for its two other arguments. Apart from
 * viewModel, result and label, none of its public fields is written in this class, including the
 * DetailUiState, the WatchmodeDetails and the stored f0_2.
 */
package app.detail;

import app.media.remote.WatchmodeDetails;

import W2.f0_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.brivetor.streamla.ui.screen.detail.DetailViewModel;

import java.util.List;

public final class DetailLoadContinuation
        extends ContinuationImpl {
    public String firstText;
    public Object pendingValue;
    public String secondText;
    public Float firstScore;
    public String thirdText;
    public Integer number;
    public int label;
    public String fourthText;
    public f0_2 stateFlow;
    public final DetailViewModel viewModel;
    public Object result;
    public DetailViewModel model;
    public DetailUiState state;
    public int count;
    public String fifthText;
    public String sixthText;
    public String seventhText;
    public String eighthText;
    public WatchmodeDetails details;
    public String ninthText;
    public List list;
    public Float secondScore;

    public DetailLoadContinuation(DetailViewModel viewModel, Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is added here, so a label of 1 becomes -2147483647 with its low bits
        // intact.
        this.label |= Integer.MIN_VALUE;
        return DetailViewModel.loadDetails(this.viewModel, null, null, this);
    }
}
