/*
 * Wraps each SwitchingProvider of the application component in DoubleCheck, so every id yields one
 * instance, created on the first get and then reused.
 */
package common;

import app.di.AppComponentImpl;
import app.di.SwitchingProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Scoped providers of the application component: each id is built once, by SwitchingProvider.
 */
public final class ComponentProviders {
    private ComponentProviders() {
    }

    public static Provider create(AppComponentImpl component, int id) {
        return DoubleCheck.provider(new SwitchingProvider(component, id));
    }
}
