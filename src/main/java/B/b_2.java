/*
 * Click callback that flips a switch: each call hands the negation of the captured checked value
 * to onCheckedChange and returns Unit.
 */
package B;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * R8-merged click lambda (the app's own code): kind 2 toggles a switch row, onCheckedChange(!checked)
 * (SettingsScreenKt.SettingsSwitchRow).
 */
public final class b_2 implements Function0 {
    private final Function1 onCheckedChange;
    private final boolean checked;
    private final int kind;

    public b_2(Function1 onCheckedChange, boolean checked, int kind) {
        this.onCheckedChange = onCheckedChange;
        this.checked = checked;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // checked is fixed at construction, so calling this object twice sends the same value both
        // times.
        onCheckedChange.invoke(!checked);
        return Unit.INSTANCE;
    }
}
