/*
 * Keeps a shared list in step with one dialog entry's lifecycle. The entry is added on ON_START
 * and removed on ON_STOP, and with the retain flag set it is also added on any other event if
 * missing. Adds never create duplicates, because each add is guarded by contains.
 */
package ui.navigation;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import nav.BackStackEntry;

public final class DialogLifecycleObserver implements LifecycleEventObserver {
    public final List entries;
    public final BackStackEntry backStackEntry;
    public final boolean retainInBackStack;

    public DialogLifecycleObserver(BackStackEntry entry, List list, boolean retain) {
        this.retainInBackStack = retain;
        this.entries = list;
        this.backStackEntry = entry;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        boolean retain = this.retainInBackStack;
        BackStackEntry entry = this.backStackEntry;
        List list = this.entries;
        // With the retain flag set, any event adds the entry if it is missing; on ON_STOP it is
        // added and then removed within the same call, so the list ends up without it.
        if (retain && !list.contains(entry)) {
            list.add(entry);
        }
        if (event == Lifecycle.Event.ON_START && !list.contains(entry)) {
            list.add(entry);
        }
        if (event == Lifecycle.Event.ON_STOP) {
            // remove takes out only the first match, which is enough since adds never create
            // duplicates.
            list.remove(entry);
        }
    }
}
