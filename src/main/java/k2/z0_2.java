/*
 * Replays a TimeShiftControls call with the offsetMinutes and onOffsetChange captured from the
 * earlier one, so a redraw shows the controls for the same offset.
 */
package k2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * R8-merged restart lambda (the app's own code): redraws SettingsScreenKt.TimeShiftControls with the same arguments.
 */
public final class z0_2 implements Function2 {
    private final int offsetMinutes;
    private final int changed;
    private final kotlin.jvm.functions.Function1 onOffsetChange;

    public z0_2(int offsetMinutes, int changed, kotlin.jvm.functions.Function1 onOffsetChange) {
        this.offsetMinutes = offsetMinutes;
        this.changed = changed;
        this.onOffsetChange = onOffsetChange;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // The constructor takes the mask before the callback, but this call passes it after the
        // composer, with its lowest bit set.
        app.settings.ui.SettingsScreenKt.TimeShiftControls(offsetMinutes, onOffsetChange, (Composer) composer, L.t_2.o(changed | 1));
        return Unit.INSTANCE;
    }
}
