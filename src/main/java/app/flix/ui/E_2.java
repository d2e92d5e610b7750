package app.flix.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * R8-merged click lambda (the app's own code) of SettingsScreenKt.TimeShiftControls: kind 3 moves the guide
 * time offset 30 minutes back, kind 4 30 minutes forward.
 */
public final class E_2 implements Function0 {
    private final int offsetMinutes;
    private final int kind;
    private final Function1 onOffsetChange;

    public E_2(int offsetMinutes, int kind, Function1 onOffsetChange) {
        this.offsetMinutes = offsetMinutes;
        this.kind = kind;
        this.onOffsetChange = onOffsetChange;
    }

    @Override
    public Object invoke() {
        onOffsetChange.invoke(kind == 3 ? offsetMinutes - 30 : offsetMinutes + 30);
        return Unit.INSTANCE;
    }
}
