/*
 * Supplies Hilt's application component by building AppComponentImpl around an
 * ApplicationContextModule for the stored application.
 */
package app.hilt;

import android.app.Application;

import app.di.AppComponentImpl;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Builds the application's singleton component, once, for its ApplicationComponentManager.
 */
public final class ApplicationComponentSupplier implements ComponentSupplier {
    public final Application application;

    public ApplicationComponentSupplier(Application application) {
        this.application = application;
    }

    @Override
    public final Object get() {
        // Each call builds a new component around a new context module for the same application.
        return new AppComponentImpl(new ApplicationContextModule(application));
    }
}
