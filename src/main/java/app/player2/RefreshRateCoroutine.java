/*
 * Runs once per launch, with no suspension, to match the display refresh rate to the content frame
 * rate or to undo that match. When matching is off it restores the mode id saved in the activity
 * holder and clears it. When on, with a positive frame rate, it picks the lowest-rate supported
 * mode of the current physical resolution whose rate is a whole multiple of the frame rate, saving
 * the window's original preferred mode first. The saved id in the holder is what links an enabling
 * run to a later disabling one.
 */
package app.player2;

import android.os.Build;
import android.view.Display;
import android.view.Display.Mode;
import android.view.WindowManager;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.graphics.Intrinsics;
import app.player.state.ActivityHolder;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.runtime.State;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Iterator;

public final class RefreshRateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * requestCode keeps the window's preferred mode id from before the first change, and null
     * means nothing is saved, so it must outlive a single run.
     */
    public final ActivityHolder $activityState;
    /**
     * A Float frame rate; null or a value of zero or below leaves the display untouched.
     */
    public final State $refreshRateFlow;
    public final boolean $matchRefreshRate;

    public RefreshRateCoroutine(boolean matchRefreshRate, ActivityHolder activityState, State refreshRateFlow, Continuation continuation) {
        super(2, continuation);
        this.$matchRefreshRate = matchRefreshRate;
        this.$activityState = activityState;
        this.$refreshRateFlow = refreshRateFlow;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a new instance carrying the same three captured values.
        return new RefreshRateCoroutine(this.$matchRefreshRate, this.$activityState, this.$refreshRateFlow, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshRateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final Float fps;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Intrinsics.throwOnFailure(obj);
        // The rate is read once at start, so later changes need a new run.
        fps = (Float) this.$refreshRateFlow.getValue();
        if (!this.$matchRefreshRate) {
            // Restore the display mode that was active before matching started.
            Integer originalModeId = this.$activityState.requestCode;
            // With nothing saved there is nothing to restore, so turning matching off twice
            // changes nothing.
            if (originalModeId != null) {
                int modeId = originalModeId;
                // Clearing the saved id lets the next enabling run capture the window's mode
                // afresh.
                this.$activityState.requestCode = null;
                // preferredDisplayModeId and Display.Mode need API level 23.
                if (Build.VERSION.SDK_INT >= 23) {
                    android.view.Window window = this.$activityState.activity.getWindow();
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // The window is only updated when the preferred id actually differs.
                    if (attributes.preferredDisplayModeId != modeId) {
                        attributes.preferredDisplayModeId = modeId;
                        window.setAttributes(attributes);
                    }
                }
            }
        } else if (fps != null) {
            float fps2 = fps.floatValue();
            // Skipping rates of zero or less keeps the division below from using them.
            if (Build.VERSION.SDK_INT >= 23 && !(fps2 <= 0.0f)) {
                android.app.Activity activity = this.$activityState.activity;
                Display display = activity.getWindowManager().getDefaultDisplay();
                if (display != null) {
                    Mode currentMode = display.getMode();
                    Mode bestMode = null;
                    float ratio = ((float) currentMode.getRefreshRate()) / fps2;
                    int intRatio = Intrinsics.roundToInt(ratio);
                    // Only search when the current rate is not already a whole multiple of the content rate.
                    if (intRatio < 1 || Math.abs(ratio - ((float) intRatio)) / ((float) intRatio) >= 5.0E-4f) {
                        Mode[] allModes = display.getSupportedModes();
                        Intrinsics.checkNotNullExpressionValue(allModes, "getSupportedModes(...)");
                        ArrayList sameSizeModes = new ArrayList();
                        for (Mode mode : allModes) {
                            // Only modes with the current physical width and height are kept, so
                            // switching changes the rate and not the resolution.
                            if (mode.getPhysicalWidth() == currentMode.getPhysicalWidth() && mode.getPhysicalHeight() == currentMode.getPhysicalHeight()) {
                                sameSizeModes.add(mode);
                            }
                        }
                        ArrayList matchingModes = new ArrayList();
                        Iterator sameSizeIterator = sameSizeModes.iterator();
                        while (sameSizeIterator.hasNext()) {
                            Object next2 = sameSizeIterator.next();
                            Mode candidate = (Mode) next2;
                            float ratio2 = ((float) candidate.getRefreshRate()) / fps2;
                            int intRatio2 = Intrinsics.roundToInt(ratio2);
                            // The same rule as the current-mode test; for 25 fps, 50 Hz (ratio
                            // 2.0) and 100 Hz (4.0) pass and 60 Hz (2.4) does not.
                            if (intRatio2 >= 1 && Math.abs(ratio2 - ((float) intRatio2)) / ((float) intRatio2) < 5.0E-4f) {
                                matchingModes.add(next2);
                            }
                        }
                        // Pick the matching mode with the lowest refresh rate.
                        Iterator matchIterator = matchingModes.iterator();
                        if (matchIterator.hasNext()) {
                            bestMode = (Mode) matchIterator.next();
                            if (matchIterator.hasNext()) {
                                float minRate = bestMode.getRefreshRate();
                                do {
                                    Mode other = (Mode) matchIterator.next();
                                    float rate = other.getRefreshRate();
                                    // The comparison is strict, so among equal rates the first
                                    // mode found is kept; with 50 Hz and 100 Hz candidates, 50 Hz
                                    // wins.
                                    if (Float.compare(minRate, rate) > 0) {
                                        bestMode = other;
                                        minRate = rate;
                                    }
                                } while (matchIterator.hasNext());
                            }
                        }
                    }
                    // bestMode stays null when the current rate already fits or when no mode fits,
                    // and then neither the window nor the saved id changes.
                    Mode chosenMode = bestMode;
                    if (chosenMode != null) {
                        // The original id is saved only once, so repeated matching runs do not
                        // overwrite it with a mode they set themselves, and a later restore
                        // returns to the mode from before matching.
                        if (this.$activityState.requestCode == null) {
                            this.$activityState.requestCode = activity.getWindow().getAttributes().preferredDisplayModeId;
                        }
                        int preferredDisplayModeId = chosenMode.getModeId();
                        if (Build.VERSION.SDK_INT >= 23) {
                            android.view.Window window2 = activity.getWindow();
                            WindowManager.LayoutParams layoutParams = window2.getAttributes();
                            if (layoutParams.preferredDisplayModeId != preferredDisplayModeId) {
                                layoutParams.preferredDisplayModeId = preferredDisplayModeId;
                                window2.setAttributes(layoutParams);
                            }
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
