/*
 * The navigator registered under the name "composable". It pushes and pops back stack entries
 * through the shared navigation state and records which entries are taking part in a transition.
 * An observable flag, popInProgress, tells readers whether the last operation was a pop (true) or
 * a navigate (false).
 */
package ui.navigation;

import composer.ComposerHelpers;

import compose.ContentRenderer;

import state.SnapshotState;
import state.EmptyStateProvider;

import flow.MutableValueFlow;
import flow.ReadOnlyStateFlow;

import app.graphics.KotlinSupport;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import nav.BackStackEntry;
import nav.BaseNavigator;
import nav.Destination;
import nav.NavState;
import nav.NavigationOptions;
import nav.NavigatorName;

import app.collections.ListHelpers;
import app.collections.CollectionHelpers;

@NavigatorName("composable")
public final class ComposableNavigator extends BaseNavigator {
    /**
     * Starts false, is set to false after each navigate call and to true after each popBackStack
     * call.
     */
    public final SnapshotState popInProgress = ComposerHelpers.mutableStateOf(Boolean.FALSE, EmptyStateProvider.instance);

    @Override // nav.BaseNavigator
    public final Destination createDestination() {
        // Every destination from this navigator shares the same content renderer.
        ContentRenderer contentRenderer = ComposableSingletons.content;
        return new ComposableDestination(this, contentRenderer);
    }

    @Override // nav.BaseNavigator
    public final void navigate(List list, NavigationOptions navigationOptions) {
        loop:
        for (BackStackEntry entry : (List<BackStackEntry>) list) {
            NavState navState = getState();
            KotlinSupport.checkNotNullParameter(entry, "backStackEntry");
            // Holds the set of entries currently in a transition; it is replaced through update
            // rather than changed in place.
            MutableValueFlow mutableStateFlow = navState.mutableTransitions;
            Iterable iterable = (Iterable) mutableStateFlow.getValue();
            boolean isCollection = iterable instanceof Collection;
            ReadOnlyStateFlow readOnlyStateFlow = navState.backStack;
            if (!isCollection || !((Collection) iterable).isEmpty()) {
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    // Entries are compared by identity, not by equals.
                    if (((BackStackEntry) it.next()) == entry) {
                        // an entry already in transition that is still on the back stack is not pushed again
                        Iterable iterable2 = (Iterable) readOnlyStateFlow.source.getValue();
                        if (!(iterable2 instanceof Collection) || !((Collection) iterable2).isEmpty()) {
                            Iterator it2 = iterable2.iterator();
                            while (it2.hasNext()) {
                                if (((BackStackEntry) it2.next()) == entry) {
                                    continue loop;
                                }
                            }
                        }
                        // An entry found in the transition set but missing from the back stack
                        // leaves this scan and is still pushed below.
                        break;
                    }
                }
            }
            BackStackEntry lastEntry = (BackStackEntry) ListHelpers.lastOrNull((List) readOnlyStateFlow.source.getValue());
            if (lastEntry != null) {
                // The current top entry is added too, so the outgoing and the incoming screen are
                // both tracked; for a back stack [A] and a navigate to B, the set gains A and B,
                // and the stack becomes [A, B].
                mutableStateFlow.update(CollectionHelpers.plus((Set) mutableStateFlow.getValue(), lastEntry));
            }
            mutableStateFlow.update(CollectionHelpers.plus((Set) mutableStateFlow.getValue(), entry));
            // Pushed only after the transition set already holds the entry.
            navState.push(entry);
        }
        Boolean bool = Boolean.FALSE;
        // Reset once after all entries, even if every entry was skipped.
        this.popInProgress.setValue(bool);
    }

    @Override // nav.BaseNavigator
    public final void popBackStack(BackStackEntry entry, boolean saveState) {
        // The pop goes to the shared state first, and the flag is set afterwards.
        getState().pop(entry, saveState);
        Boolean bool = Boolean.TRUE;
        this.popInProgress.setValue(bool);
    }
}
