/*
 * A Hilt fragment component builder. The three parent components come in through the constructor,
 * and fragment() records the fragment. build() checks that a fragment was given, then creates the
 * FragmentComponentImpl from the parents.
 */
package builders;

import androidx.fragment.app.Fragment;

import app.di.ActivityRetainedComponentImpl;
import app.di.AppComponentImpl;
import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds a fragment component under the activity component it was made by.
 */
public final class ComponentBuilderImpl implements FragmentComponentBuilder {
    public final AppComponentImpl appModule;
    public final ActivityRetainedComponentImpl activityRetainedImpl;
    public final SingletonComponentImpl activityComponent;
    /**
     * Set by fragment(); null until then.
     */
    public Fragment fragment;

    public ComponentBuilderImpl(AppComponentImpl appModule, ActivityRetainedComponentImpl activityRetainedImpl, SingletonComponentImpl activityComponent) {
        this.appModule = appModule;
        this.activityRetainedImpl = activityRetainedImpl;
        this.activityComponent = activityComponent;
    }

    @Override
    public final FragmentComponentBuilder fragment(Fragment fragment) {
        // A null fragment fails here with a NullPointerException rather than at build time.
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public final FragmentComponent build() {
        // Throws IllegalStateException when fragment() was never called.
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentComponentImpl(appModule, activityRetainedImpl, activityComponent);
    }
}
