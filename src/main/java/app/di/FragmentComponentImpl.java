/*
 * Fragment-level component that keeps only the activity-level component passed third. It forwards
 * view model factory lookups to that component and creates a new view-with-fragment builder on
 * each request.
 */
package app.di;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentComponentImpl extends BaseFragmentComponent {
    public final SingletonComponentImpl singletonComponent;

    public FragmentComponentImpl(AppComponentImpl appModule, ActivityRetainedComponentImpl activityRetainedImpl, SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        return new ViewComponentBuilder2();
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegating means fragments see the same set of view model keys as their activity.
        return singletonComponent.getHiltInternalFactoryFactory();
    }
}
