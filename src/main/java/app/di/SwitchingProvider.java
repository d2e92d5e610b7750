package app.di;

import providers.IndexedProvider;

/**
 * Provider that picks what to create by its index, using the component supplier it was given.
 */
public final class SwitchingProvider implements IndexedProvider {
    public final SwitchingProvider2 componentSupplier;
    public final int index;

    public SwitchingProvider(SwitchingProvider2 componentSupplier, int index) {
        this.index = index;
        this.componentSupplier = componentSupplier;
    }
}
