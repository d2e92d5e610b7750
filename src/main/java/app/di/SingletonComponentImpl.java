/*
 * Activity-level component, as its base class shows. It holds the application and
 * activity-retained components and uses them to build fragment, view and view model component
 * builders, plus the map of view model classes Hilt may create. The factory it returns joins that
 * map with a new view model component builder, and FragmentComponentImpl reuses this method.
 */
package app.di;

import builders.ComponentBuilderImpl;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;

import dagger.internal.LazyClassKeyMap;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Map;

public final class SingletonComponentImpl extends BaseActivityComponent {
    public final AppComponentImpl appModule;
    public final ActivityRetainedComponentImpl activityRetainedImpl;
    /**
     * Passed to fragment builders so each fragment component can reach this activity component.
     */
    public final SingletonComponentImpl self = this;

    public SingletonComponentImpl(AppComponentImpl appModule, ActivityRetainedComponentImpl activityRetainedImpl) {
        this.appModule = appModule;
        this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        return new ComponentBuilderImpl(appModule, activityRetainedImpl, self);
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        return new ViewComponentBuilderImpl();
    }

    @Override
    public final Map getViewModelKeys() {
        // Thirteen fully qualified view model class names: six are ImmutableSet.of arguments and
        // seven sit in its varargs array. Maps.asMap maps each to TRUE and LazyClassKeyMap wraps
        // the result, and a new map is built on every call.
        return LazyClassKeyMap.of(Maps.asMap(ImmutableSet.of("com.brivetor.streamla.ui.screen.detail.DetailViewModel", "com.brivetor.streamla.ui.screen.downloads.DownloadsViewModel", "com.brivetor.streamla.ui.screen.flix.FlixDownloadViewModel", "com.brivetor.streamla.ui.screen.flix.FlixViewModel", "com.brivetor.streamla.ui.screen.home.HomeViewModel", "com.brivetor.streamla.ui.screen.multiview.MultiviewViewModel", new String[]{"com.brivetor.streamla.ui.screen.player.PlayerViewModel", "com.brivetor.streamla.ui.screen.profiles.ProfilesViewModel", "com.brivetor.streamla.ui.screen.recordings.RecordingsViewModel", "com.brivetor.streamla.ui.screen.search.SearchViewModel", "com.brivetor.streamla.ui.screen.server.ServerSetupViewModel", "com.brivetor.streamla.ui.screen.settings.SettingsViewModel", "com.brivetor.streamla.ui.screen.start.StartViewModel"}), key -> Boolean.TRUE));
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelCBuilder(appModule, activityRetainedImpl);
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call builds a new key map and a new builder, so nothing is cached between factory
        // requests.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(appModule, activityRetainedImpl));
    }
}
