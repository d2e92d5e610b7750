/*
 * Redraws SettingsSwitchRow with the title, subtitle, checked value and callback it was built
 * with, whenever Compose invokes it with a composer.
 */
package w;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * R8-merged restart lambda (the app's own code): kind 3 redraws SettingsScreenKt.SettingsSwitchRow with the same arguments.
 */
public final class w_2 implements Function2 {
    private final String title;
    private final String subtitle;
    private final boolean checked;
    private final kotlin.jvm.functions.Function1 onCheckedChange;
    /**
     * The caller's changed flags; invoke passes them on with bit 0 set.
     */
    private final int changed;
    /**
     * Default-parameter mask, passed on unchanged.
     */
    private final int defaults;
    private final int kind;

    public w_2(String title, String subtitle, boolean checked, kotlin.jvm.functions.Function1 onCheckedChange, int changed, int defaults, int kind) {
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.changed = changed;
        this.defaults = defaults;
        this.kind = kind;
    }

    /**
     * The composer arrives as Object and is cast to Composer before the call.
     */
    @Override
    public Object invoke(Object composer, Object ignored) {
        app.settings.ui.SettingsScreenKt.SettingsSwitchRow(title, subtitle, checked, onCheckedChange, (Composer) composer, L.t_2.o(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
