/*
 * A continuation for SettingsViewModel.restartApp. When resumed, it stores the incoming value and
 * marks label by setting its sign bit, then re-enters restartApp with itself so the function can
 * go on from where it suspended.
 */
package app.settings.ui;

import com.brivetor.streamla.ui.screen.settings.SettingsViewModel;

import app.coroutine.ContinuationImpl;
import coroutines.Continuation;

/* loaded from: classes.dex */
public final class SettingsViewModelContinuation extends ContinuationImpl {
    public SettingsViewModel viewModelRef;
    public Object result;
    public int label;
    /**
     * The view model passed back to restartApp on each resumption.
     */
    public final SettingsViewModel viewModel;

    public SettingsViewModelContinuation(SettingsViewModel settingsViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = settingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Hands itself back to restartApp as the continuation, rather than a new one.
        return SettingsViewModel.restartApp(this.viewModel, this);
    }
}
