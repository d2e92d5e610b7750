/*
 * Wraps a state created once per instance from a StoreInitializer seeded with the given integer,
 * passing EmptyStateProvider.DEFAULT.
 */
package app.store;

import app.player.ui.ComposerHelpers;

import state.EmptyStateProvider;
import state.StateProvider;

public final class StoreHolder implements StoreProvider {
    public final StateProvider store;

    public StoreHolder(int i) {
        this.store = ComposerHelpers.createState(new StoreInitializer(i), EmptyStateProvider.DEFAULT);
    }
}
