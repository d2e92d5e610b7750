/*
 * Redraws the remote-control help section when invoked with a composer, calling
 * SettingsScreenKt.RemoteControlHelp with the captured change mask after its lowest bit is set.
 */
package i2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * R8-merged restart lambda (the app's own code): kind 3 redraws SettingsScreenKt.RemoteControlHelp.
 */
public final class f_2 implements Function2 {
    /**
     * Change mask captured from the earlier call of the section.
     */
    private final int changed;
    private final int kind;

    public f_2(int changed, int kind) {
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        app.settings.ui.SettingsScreenKt.RemoteControlHelp((Composer) composer, L.t_2.o(changed | 1));
        return Unit.INSTANCE;
    }
}
