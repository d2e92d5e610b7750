/*
 * Takes the activity through activity(); build() then checks that it was set and creates the
 * component from the application and activity-retained components held since construction.
 */
package components;

import android.app.Activity;

import app.di.ActivityRetainedComponentImpl;
import app.di.AppComponentImpl;
import app.di.SingletonComponentImpl;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds an activity component under the activity-retained component it was made by.
 */
public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    public final AppComponentImpl appModule;
    public final ActivityRetainedComponentImpl activityRetainedImpl;
    public Activity activity;

    public ActivityComponentBuilderImpl(AppComponentImpl appModule, ActivityRetainedComponentImpl activityRetainedImpl, int kind) {
        this.appModule = appModule;
        this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public final ActivityComponentBuilder activity(Activity activity) {
        // checkNotNull rejects null at once, so a builder that was never given an activity keeps
        // activity null.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public final ActivityComponent build() {
        // Throws IllegalStateException if activity() was never called, so activity() must come
        // before build().
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new SingletonComponentImpl(appModule, activityRetainedImpl);
    }
}
