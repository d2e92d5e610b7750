/*
 * Composes LabeledValue again from the stored label and value whatever the kind, casting the first
 * argument to Composer and passing the stored changed flags through L.t_2.o with their lowest bit
 * set; the result is always Unit.
 */
package t;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * R8-merged restart lambda (the app's own code): kind 12 redraws SettingsScreenKt.LabeledValue with the same arguments.
 */
public final class y_2 implements Function2 {
    private final String label;
    private final String value;
    private final int changed;
    private final int kind;

    public y_2(String label, String value, int changed, int kind) {
        this.label = label;
        this.value = value;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        app.settings.ui.SettingsScreenKt.LabeledValue(label, value, (Composer) composer, L.t_2.o(changed | 1));
        return Unit.INSTANCE;
    }
}
