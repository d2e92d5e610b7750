/*
 * Click callback that toggles which help section is open in a shared state. The state holds one
 * section title, or null when none is open.
 */
package D;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * R8-merged click lambda (the app's own code): kind 5 opens the remote control help section with this title,
 * or closes it when it is the open one (SettingsScreenKt.RemoteControlHelp).
 */
public final class E_2 implements Function0 {
    private final boolean expanded;
    private final String title;
    private final MutableState expandedSection;
    private final int kind;

    public E_2(boolean expanded, String title, State expandedSection, int kind) {
        this.expanded = expanded;
        this.title = title;
        // The cast requires a MutableState; a read-only State fails here with ClassCastException
        // at construction.
        this.expandedSection = (MutableState) expandedSection;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // expanded is captured when the callback is built. If true, the click clears the open
        // section; if false, it makes this title the open one and replaces any other.
        expandedSection.setValue(expanded ? null : title);
        return Unit.INSTANCE;
    }
}
