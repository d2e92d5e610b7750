/*
 * The navigator registered under the name "dialog". It pushes entries straight onto the shared
 * navigation state without tracking transitions. When an entry is popped, it marks as complete
 * every in-progress transition listed after that entry, so dialogs stacked above the popped one do
 * not stay pending.
 */
package ui.navigation;

import java.util.Iterator;
import java.util.List;

import compose.ContentRenderer;

import nav.BackStackEntry;
import nav.BaseNavigator;
import nav.Destination;
import nav.NavigationOptions;
import nav.NavigatorName;

import app.collections.ListHelpers;
import widgets.FileListView;

@NavigatorName("dialog")
/* loaded from: classes.dex */
public final class DialogNavigator extends BaseNavigator {
    @Override // nav.BaseNavigator
    public final Destination createDestination() {
        ContentRenderer contentRenderer = DialogSingletons.content;
        // The destination reads the shared renderer itself, so the local value is not passed on.
        return new DialogDestination(this);
    }

    @Override // nav.BaseNavigator
    public final void navigate(List list, NavigationOptions navigationOptions) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // Entries are pushed in list order, and the navigation options are not consulted.
            getState().push((BackStackEntry) it.next());
        }
    }

    @Override // nav.BaseNavigator
    public final void popBackStack(BackStackEntry entry, boolean saveState) {
        getState().pop(entry, saveState);
        // The position is looked up after the pop, in the in-progress transition list.
        int popIndex = ListHelpers.indexOf((Iterable) getState().transitionsInProgress.source.getValue(), entry);
        int index = 0;
        for (Object obj : (Iterable) getState().transitionsInProgress.source.getValue()) {
            int nextIndex = index + 1;
            if (index < 0) {
                // This branch is reached only if the counter wraps past Integer.MAX_VALUE.
                FileListView.throwIndexOverflow();
                throw null;
            }
            BackStackEntry transitioning = (BackStackEntry) obj;
            // For example, with transitions [A, B, C] and B popped, popIndex is 1 and only C is
            // marked complete.
            if (index > popIndex) {
                getState().markTransitionComplete(transitioning);
            }
            index = nextIndex;
        }
    }
}
