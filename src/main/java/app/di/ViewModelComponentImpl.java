/*
 * Per-ViewModel Hilt component holding the SavedStateHandle and thirteen ViewModelFactory
 * providers. Each provider is bound to the app component, this component and a fixed index, and
 * that index alone selects which view model its get() builds. getHiltViewModelMap files every
 * provider under its view model's class name. The assisted map is always empty.
 */
package app.di;

import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;

import androidx.lifecycle.SavedStateHandle;

import java.util.Map;

public final class ViewModelComponentImpl extends BaseViewModelComponent {
  /**
   * The providers for DetailViewModel and PlayerViewModel read this back; they are the only ones
   * that take a handle.
   */
  public final SavedStateHandle savedStateHandle;

  /**
   * Each provider field is created once in the constructor; every get() on it constructs a new
   * view model.
   */
  public final ViewModelFactory detailViewModelProvider;

  public final ViewModelFactory downloadsViewModelProvider;

  public final ViewModelFactory flixDownloadViewModelProvider;

  public final ViewModelFactory flixViewModelProvider;

  public final ViewModelFactory homeViewModelProvider;

  public final ViewModelFactory multiviewViewModelProvider;

  public final ViewModelFactory playerViewModelProvider;

  public final ViewModelFactory profilesViewModelProvider;

  public final ViewModelFactory recordingsViewModelProvider;

  public final ViewModelFactory searchViewModelProvider;

  public final ViewModelFactory serverSetupViewModelProvider;

  public final ViewModelFactory settingsViewModelProvider;

  public final ViewModelFactory startViewModelProvider;

  public ViewModelComponentImpl(AppComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandle) {
    this.savedStateHandle = savedStateHandle;
    // Indices 0 to 12 must match the switch in ViewModelFactory.get: index 0 builds
    // DetailViewModel and 6 builds PlayerViewModel. Giving a field the wrong index would file one
    // view model's provider under another view model's key.
    detailViewModelProvider = new ViewModelFactory(singletonComponent, this, 0);
    downloadsViewModelProvider = new ViewModelFactory(singletonComponent, this, 1);
    flixDownloadViewModelProvider = new ViewModelFactory(singletonComponent, this, 2);
    flixViewModelProvider = new ViewModelFactory(singletonComponent, this, 3);
    homeViewModelProvider = new ViewModelFactory(singletonComponent, this, 4);
    multiviewViewModelProvider = new ViewModelFactory(singletonComponent, this, 5);
    playerViewModelProvider = new ViewModelFactory(singletonComponent, this, 6);
    profilesViewModelProvider = new ViewModelFactory(singletonComponent, this, 7);
    recordingsViewModelProvider = new ViewModelFactory(singletonComponent, this, 8);
    searchViewModelProvider = new ViewModelFactory(singletonComponent, this, 9);
    serverSetupViewModelProvider = new ViewModelFactory(singletonComponent, this, 10);
    settingsViewModelProvider = new ViewModelFactory(singletonComponent, this, 11);
    startViewModelProvider = new ViewModelFactory(singletonComponent, this, 12);
  }

  @Override
  public final Map getHiltViewModelMap() {
    // Thirteen is only a sizing hint that matches the puts below; build() would throw if a key
    // were put twice.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(13);
    builder.put("com.brivetor.streamla.ui.screen.detail.DetailViewModel", detailViewModelProvider);
    builder.put("com.brivetor.streamla.ui.screen.downloads.DownloadsViewModel", downloadsViewModelProvider);
    builder.put("com.brivetor.streamla.ui.screen.flix.FlixDownloadViewModel", flixDownloadViewModelProvider);
    builder.put("com.brivetor.streamla.ui.screen.flix.FlixViewModel", flixViewModelProvider);
    builder.put("com.brivetor.streamla.ui.screen.home.HomeViewModel", homeViewModelProvider);
    builder.put("com.brivetor.streamla.ui.screen.multiview.MultiviewViewModel", multiviewViewModelProvider);
    builder.put("com.brivetor.streamla.ui.screen.player.PlayerViewModel", playerViewModelProvider);
    builder.put("com.brivetor.streamla.ui.screen.profiles.ProfilesViewModel", profilesViewModelProvider);
    builder.put("com.brivetor.streamla.ui.screen.recordings.RecordingsViewModel", recordingsViewModelProvider);
    builder.put("com.brivetor.streamla.ui.screen.search.SearchViewModel", searchViewModelProvider);
    builder.put("com.brivetor.streamla.ui.screen.server.ServerSetupViewModel", serverSetupViewModelProvider);
    builder.put("com.brivetor.streamla.ui.screen.settings.SettingsViewModel", settingsViewModelProvider);
    builder.put("com.brivetor.streamla.ui.screen.start.StartViewModel", startViewModelProvider);
    // A new map is built on every call; its keys are class-name strings, so building it never
    // references the view model classes themselves.
    return LazyClassKeyMap.of(builder.build());
  }

  @Override
  public final Map getHiltViewModelAssistedMap() {
    // This component supplies no assisted view model factories.
    return ImmutableMap.of();
  }
}
