/*
 * One Provider class that can build any of the thirteen screen view models, choosing which by the
 * index fixed at construction. get() switches on that index and pulls each constructor argument
 * from a provider on the app-wide component, casting it to the parameter type. It passes the
 * per-ViewModel SavedStateHandle only to the view models that take one. Each call returns a new
 * view model; whether its dependencies are shared with other callers depends on the app
 * component's providers. An index outside 0 to 12 ends in an AssertionError.
 */
package app.di;

import com.brivetor.streamla.data.network.StreamLaApi;
import com.brivetor.streamla.data.network.TmdbApi;
import com.brivetor.streamla.data.network.WatchmodeApi;
import com.brivetor.streamla.data.preferences.BackendPreferences;
import com.brivetor.streamla.data.repository.BackupRepository;
import com.brivetor.streamla.data.repository.ChannelRepository;
import com.brivetor.streamla.data.repository.EpgRepository;
import com.brivetor.streamla.data.repository.EpgSync;
import com.brivetor.streamla.data.repository.FavoriteRepository;
import com.brivetor.streamla.data.repository.PlaylistRepository;
import com.brivetor.streamla.data.repository.PlaylistSync;
import com.brivetor.streamla.data.repository.ProfileRepository;
import com.brivetor.streamla.data.repository.RecordingRepository;
import com.brivetor.streamla.data.repository.RemoteCatalogSync;
import com.brivetor.streamla.data.repository.SeriesArtRepository;
import com.brivetor.streamla.data.repository.TmdbCacheRepository;
import com.brivetor.streamla.data.repository.WatchHistoryRepository;
import com.brivetor.streamla.download.OfflineDownloadManager;
import com.brivetor.streamla.player.PlayerManager;
import com.brivetor.streamla.ui.screen.detail.DetailViewModel;
import com.brivetor.streamla.ui.screen.downloads.DownloadsViewModel;
import com.brivetor.streamla.ui.screen.flix.FlixDownloadViewModel;
import com.brivetor.streamla.ui.screen.flix.FlixViewModel;
import com.brivetor.streamla.ui.screen.home.HomeViewModel;
import com.brivetor.streamla.ui.screen.multiview.MultiviewViewModel;
import com.brivetor.streamla.ui.screen.player.PlayerViewModel;
import com.brivetor.streamla.ui.screen.profiles.ProfilesViewModel;
import com.brivetor.streamla.ui.screen.recordings.RecordingsViewModel;
import com.brivetor.streamla.ui.screen.search.SearchViewModel;
import com.brivetor.streamla.ui.screen.server.ServerSetupViewModel;
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel;
import com.brivetor.streamla.ui.screen.start.StartViewModel;
import com.brivetor.streamla.update.AppUpdater;
import com.brivetor.streamla.worker.WorkScheduler;

import app.prefs.StreamlaPreferences;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ViewModelFactory implements Provider {
  /**
   * Source of every constructor argument except the SavedStateHandle.
   */
  public final AppComponentImpl singletonComponent;

  /**
   * Used only to read savedStateHandle, in cases 0 and 6.
   */
  public final ViewModelComponentImpl viewModelComponent;

  /**
   * Set by ViewModelComponentImpl to a value from 0 to 12; it never changes, so one instance
   * always builds the same view model type.
   */
  public final int index;

  public ViewModelFactory(AppComponentImpl singletonComponent, ViewModelComponentImpl viewModelComponent,
      int index) {
    this.singletonComponent = singletonComponent;
    this.viewModelComponent = viewModelComponent;
    this.index = index;
  }

  @Override
  public final Object get() {
    // Example: a factory created with index 6 returns, on every get(), a PlayerViewModel built
    // from the handle plus nine app-wide dependencies.
    switch (index) {
      case 0: // com.brivetor.streamla.ui.screen.detail.DetailViewModel 
      // Provider is used as a raw type, so each get() result is cast; a provider bound to an
      // unexpected type fails with ClassCastException when the view model is created, not when the
      // component is set up. Arguments are positional and must follow the constructor's parameter
      // order.
      return new DetailViewModel(viewModelComponent.savedStateHandle, (OfflineDownloadManager) singletonComponent.offlineDownloadManager.get()
          , (ChannelRepository) singletonComponent.channelRepository.get(), (TmdbApi) singletonComponent.tmdbApi.get()
          , (TmdbCacheRepository) singletonComponent.tmdbCacheRepository.get(), (WatchmodeApi) singletonComponent.watchmodeApi.get()
          , (WatchHistoryRepository) singletonComponent.watchHistoryRepository.get(), (ProfileRepository) singletonComponent.profileRepository.get(), (FavoriteRepository) singletonComponent.favoriteRepository.get());

      case 1: // com.brivetor.streamla.ui.screen.downloads.DownloadsViewModel 
      // Shares the offlineDownloadManager provider with cases 0, 2 and 6.
      return new DownloadsViewModel((OfflineDownloadManager) singletonComponent.offlineDownloadManager.get(), (StreamlaPreferences) singletonComponent.settings.get());

      case 2: // com.brivetor.streamla.ui.screen.flix.FlixDownloadViewModel 
      return new FlixDownloadViewModel((OfflineDownloadManager) singletonComponent.offlineDownloadManager.get(), (ChannelRepository) singletonComponent.channelRepository.get());

      case 3: // com.brivetor.streamla.ui.screen.flix.FlixViewModel 
      // The only view model given the seriesArtRepository dependency.
      return new FlixViewModel((ChannelRepository) singletonComponent.channelRepository.get(), (ProfileRepository) singletonComponent.profileRepository.get(), (WatchHistoryRepository) singletonComponent.watchHistoryRepository.get(), (FavoriteRepository) singletonComponent.favoriteRepository.get(), (TmdbApi) singletonComponent.tmdbApi.get(), (WatchmodeApi) singletonComponent.watchmodeApi.get(), (TmdbCacheRepository) singletonComponent.tmdbCacheRepository.get(), (StreamlaPreferences) singletonComponent.settings.get(), (SeriesArtRepository) singletonComponent.seriesArtRepository.get());

      case 4: // com.brivetor.streamla.ui.screen.home.HomeViewModel 
      return new HomeViewModel((ChannelRepository) singletonComponent.channelRepository.get(), (EpgRepository) singletonComponent.epgRepository.get(), (ProfileRepository) singletonComponent.profileRepository.get(), (WatchHistoryRepository) singletonComponent.watchHistoryRepository.get(), (FavoriteRepository) singletonComponent.favoriteRepository.get(), (StreamlaPreferences) singletonComponent.settings.get());

      case 5: // com.brivetor.streamla.ui.screen.multiview.MultiviewViewModel 
      // The application context comes straight from the context module rather than from a
      // provider; the OkHttpClient is the one held by the playerClient provider.
      return new MultiviewViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.contextModule), (ChannelRepository) singletonComponent.channelRepository.get(), (OkHttpClient) singletonComponent.playerClient.get());

      case 6: // com.brivetor.streamla.ui.screen.player.PlayerViewModel 
      // The second view model that takes the handle; it also gets the same playerManager provider
      // that MainActivityInjector reads.
      return new PlayerViewModel(viewModelComponent.savedStateHandle, (ChannelRepository) singletonComponent.channelRepository.get(), (EpgRepository) singletonComponent.epgRepository.get(), (ProfileRepository) singletonComponent.profileRepository.get(), (WatchHistoryRepository) singletonComponent.watchHistoryRepository.get(), (RecordingRepository) singletonComponent.recordingRepository.get(), (FavoriteRepository) singletonComponent.favoriteRepository.get(), (PlayerManager) singletonComponent.playerManager.get(), (StreamlaPreferences) singletonComponent.settings.get(), (OfflineDownloadManager) singletonComponent.offlineDownloadManager.get());

      case 7: // com.brivetor.streamla.ui.screen.profiles.ProfilesViewModel 
      return new ProfilesViewModel((ProfileRepository) singletonComponent.profileRepository.get(), (StreamlaPreferences) singletonComponent.settings.get());

      case 8: // com.brivetor.streamla.ui.screen.recordings.RecordingsViewModel 
      // Needs only the recording repository.
      return new RecordingsViewModel((RecordingRepository) singletonComponent.recordingRepository.get());

      case 9: // com.brivetor.streamla.ui.screen.search.SearchViewModel 
      return new SearchViewModel((ChannelRepository) singletonComponent.channelRepository.get(), (EpgRepository) singletonComponent.epgRepository.get());

      case 10: // com.brivetor.streamla.ui.screen.server.ServerSetupViewModel 
      // The only case that uses the StreamLaApi, BackendPreferences and RemoteCatalogSync
      // providers.
      return new ServerSetupViewModel((StreamLaApi) singletonComponent.streamLaApi.get(), (BackendPreferences) singletonComponent.backendPreferences.get(), (RemoteCatalogSync) singletonComponent.remoteCatalogSync.get());

      case 11: // com.brivetor.streamla.ui.screen.settings.SettingsViewModel 
      // Takes the most arguments, twelve: the application context plus eleven providers. These
      // include workScheduler, epgSync and playlistSync, which HiltStreamLaApp or
      // MainActivityInjector also read.
      return new SettingsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.contextModule), (PlaylistRepository) singletonComponent.playlistRepository.get(), (EpgRepository) singletonComponent.epgRepository.get(), (StreamlaPreferences) singletonComponent.settings.get(), (WorkScheduler) singletonComponent.workScheduler.get(), (TmdbCacheRepository) singletonComponent.tmdbCacheRepository.get(), (ChannelRepository) singletonComponent.channelRepository.get(), (EpgSync) singletonComponent.epgSync.get(), (BackupRepository) singletonComponent.backupRepository.get(), (AppUpdater) singletonComponent.appUpdater.get(), (PlaylistSync) singletonComponent.playlistSync.get(), (ProfileRepository) singletonComponent.profileRepository.get());

      case 12: // com.brivetor.streamla.ui.screen.start.StartViewModel 
      // Built from five app-wide providers and no handle.
      return new StartViewModel((PlaylistRepository) singletonComponent.playlistRepository.get(), (ProfileRepository) singletonComponent.profileRepository.get(), (WatchHistoryRepository) singletonComponent.watchHistoryRepository.get(), (ChannelRepository) singletonComponent.channelRepository.get(), (StreamlaPreferences) singletonComponent.settings.get());

      // Reached only with an index outside 0 to 12, which ViewModelComponentImpl never passes; the
      // error carries that index so the bad value shows in the trace.
      default: throw new AssertionError(index);
    }
  }
}
