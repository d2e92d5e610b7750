package app.di;

import I1.E0_2;
import I1.e0_2;

import androidx.lifecycle.SavedStateHandle;

import java.util.Map;

public final class ViewModelComponentImpl extends BaseViewModelComponent {
  public final SavedStateHandle savedStateHandle;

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
    B1.b_2.r(13, "expectedSize");
    e0_2 builder = new e0_2(13);
    builder.b("com.brivetor.streamla.ui.screen.detail.DetailViewModel", detailViewModelProvider);
    builder.b("com.brivetor.streamla.ui.screen.downloads.DownloadsViewModel", downloadsViewModelProvider);
    builder.b("com.brivetor.streamla.ui.screen.flix.FlixDownloadViewModel", flixDownloadViewModelProvider);
    builder.b("com.brivetor.streamla.ui.screen.flix.FlixViewModel", flixViewModelProvider);
    builder.b("com.brivetor.streamla.ui.screen.home.HomeViewModel", homeViewModelProvider);
    builder.b("com.brivetor.streamla.ui.screen.multiview.MultiviewViewModel", multiviewViewModelProvider);
    builder.b("com.brivetor.streamla.ui.screen.player.PlayerViewModel", playerViewModelProvider);
    builder.b("com.brivetor.streamla.ui.screen.profiles.ProfilesViewModel", profilesViewModelProvider);
    builder.b("com.brivetor.streamla.ui.screen.recordings.RecordingsViewModel", recordingsViewModelProvider);
    builder.b("com.brivetor.streamla.ui.screen.search.SearchViewModel", searchViewModelProvider);
    builder.b("com.brivetor.streamla.ui.screen.server.ServerSetupViewModel", serverSetupViewModelProvider);
    builder.b("com.brivetor.streamla.ui.screen.settings.SettingsViewModel", settingsViewModelProvider);
    builder.b("com.brivetor.streamla.ui.screen.start.StartViewModel", startViewModelProvider);
    return builder.a();
  }

  @Override
  public final Map getHiltViewModelAssistedMap() {
    return E0_2.q;
  }
}
