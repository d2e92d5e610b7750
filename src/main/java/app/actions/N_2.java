/*
 * Recomposition callback that draws the subscription card again with the captured account. It
 * takes the composer from its first argument and ignores the second.
 */
package app.actions;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * R8-merged restart lambda (the app's own code): kind 14 redraws SettingsScreenKt.SubscriptionCard with the same account.
 */
public final class N_2 implements Function2 {
    private final int changed;
    private final int kind;
    private final Object account;

    public N_2(int changed, int kind, Object account) {
        this.changed = changed;
        this.kind = kind;
        this.account = account;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // The changed flags get bit 1 set before going through L.t_2.o: 6 becomes 7, and 7 stays
        // 7.
        app.settings.ui.SettingsScreenKt.SubscriptionCard((app.media.remote.AccountInfo) account, (Composer) composer, L.t_2.o(changed | 1));
        return Unit.INSTANCE;
    }
}
