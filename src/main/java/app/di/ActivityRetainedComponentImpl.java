/*
 * Acts as the activity-retained component. It keeps the application-level component and passes
 * that component, plus itself, to each new activity component builder. It also lazily creates one
 * retained lifecycle that every later lookup reuses.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;

import components.ActivityComponentBuilderImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ActivityRetainedComponentImpl extends BaseActivityRetainedComponent {
    public final AppComponentImpl appModule;
    public final Provider lifecycleProvider;
    public final ActivityRetainedComponentImpl self;

    public ActivityRetainedComponentImpl(AppComponentImpl appModule) {
        this.self = this;
        this.appModule = appModule;
        // DoubleCheck caches the first result, so every getActivityRetainedLifecycle call on this
        // instance returns the same lifecycle object.
        lifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilderImpl(appModule, self, 0);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }
}
