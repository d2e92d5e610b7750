/*
 * Recomposes SettingsItemRow or OptionChips from three untyped captured arguments and the caller's
 * flags; kind picks the target.
 */
package z;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * R8-merged restart lambda (the app's own code): kind 14 redraws SettingsScreenKt.SettingsItemRow, kind 15 SettingsScreenKt.OptionChips, with the same arguments.
 */
public final class v_2 implements Function2 {
    /**
     * For kind 14 these hold a title String, a subtitle String and a composable Function2. For
     * other kinds they hold a SettingsSection, a Function1 and a Modifier.
     */
    private final Object first;
    private final Object second;
    private final Object third;
    private final int changed;
    /**
     * Default-parameter mask, passed to either target unchanged.
     */
    private final int defaults;
    private final int kind;

    public v_2(Object first, Object second, Object third, int changed, int defaults, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.defaults = defaults;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // Any kind other than 14 goes to OptionChips; a value of the wrong type makes its cast
        // throw.
        if (kind == 14) {
            app.settings.ui.SettingsScreenKt.SettingsItemRow((String) first, (String) second, (Function2) third, (Composer) composer, L.t_2.o(changed | 1),
                    defaults);
        } else {
            app.settings.ui.SettingsScreenKt.OptionChips((app.settings.ui.SettingsSection) first, (kotlin.jvm.functions.Function1) second,
                    (androidx.compose.ui.Modifier) third, (Composer) composer, L.t_2.o(changed | 1), defaults);
        }
        return Unit.INSTANCE;
    }
}
