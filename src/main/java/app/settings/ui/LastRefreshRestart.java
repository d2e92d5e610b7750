/*
 * Holds the arguments of one LastRefreshLabel call and, when invoked with a composer, calls
 * LastRefreshLabel again with the same timestamp.
 */
package app.settings.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda of SettingsScreenKt.LastRefreshLabel: redraws it with the same timestamp (kind 0 after the
 * early return for a timestamp not yet set, kind 1 after the label).
 */
public final class LastRefreshRestart implements Function2 {
    private final int changed;
    private final long timestamp;
    private final int kind;

    public LastRefreshRestart(int changed, long timestamp, int kind) {
        this.changed = changed;
        this.timestamp = timestamp;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // The saved changed flags get their lowest bit set before they pass through L.t_2.o.
        SettingsScreenKt.LastRefreshLabel(timestamp, (Composer) composer, L.t_2.o(changed | 1));
        return Unit.INSTANCE;
    }
}
