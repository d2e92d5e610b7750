/*
 * Recomposes one of two settings composables from three untyped captured arguments. kind picks the
 * target and the casts made at call time.
 */
package z;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * R8-merged restart lambda (the app's own code): kind 12 redraws SettingsScreenKt.PlaylistUpdatedLabel, kind 13 SettingsScreenKt.ChipRow, with the same arguments.
 */
public final class L_2 implements Function2 {
    private final int changed;
    private final int kind;
    /**
     * For kind 12 these hold a Playlist and two Function0. For other kinds they hold a List, the
     * selected value and a Function1.
     */
    private final Object first;
    private final Object second;
    private final Object third;

    public L_2(int changed, int kind, Object first, Object second, Object third) {
        this.changed = changed;
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // Any kind other than 12 goes to ChipRow; both calls get changed with bit 0 set through
        // L.t_2.o.
        if (kind == 12) {
            app.settings.ui.SettingsScreenKt.PlaylistUpdatedLabel((com.brivetor.streamla.domain.model.Playlist) first, (kotlin.jvm.functions.Function0) second,
                    (kotlin.jvm.functions.Function0) third, (Composer) composer, L.t_2.o(changed | 1));
        } else {
            app.settings.ui.SettingsScreenKt.ChipRow((java.util.List) first, second, (kotlin.jvm.functions.Function1) third, (Composer) composer,
                    L.t_2.o(changed | 1));
        }
        return Unit.INSTANCE;
    }
}
