/*
 * Pairs a SwitchingProvider with an index; both fields are final, are set once by the constructor,
 * and are the class's only state.
 */
package app.di;

/**
 * Worker factory that picks what to create by its index, using the component supplier it was given;
 * AppWorkerFactory creates the worker.
 */
public final class AssistedFactoryImpl {
    public final SwitchingProvider componentSupplier;
    public final int index;

    public AssistedFactoryImpl(SwitchingProvider componentSupplier, int index) {
        this.index = index;
        this.componentSupplier = componentSupplier;
    }
}
