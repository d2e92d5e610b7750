/*
 * Composable lambda that holds a label and, when invoked with a composer and change flags, draws
 * that label as text.
 */
package app.graphics;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * R8-merged composable lambda (the app's own code): kind 5 is a chip's label, the text in the default style
 * (SettingsScreenKt.ChipRow).
 */
public final class T_2 implements Function2 {
    private final String label;
    private final int kind;

    public T_2(String label, int kind) {
        this.label = label;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // When the low two flag bits equal 2 and the composer allows skipping, the body is skipped
        // and the text from the last composition stays.
        if (((Integer) changed & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            J.f2_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
