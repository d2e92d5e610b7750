package app.di;

import com.brivetor.streamla.MainActivity;
import com.brivetor.streamla.data.repository.EpgSync;
import com.brivetor.streamla.data.repository.PlaylistSync;
import com.brivetor.streamla.player.PlayerManager;

import app.prefs.StreamlaPreferences;

import dagger.hilt.internal.UnsafeCasts;

public final class MainActivityInjector implements f.b_2 {
  public final HiltMainActivity activity;

  public MainActivityInjector(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a() {
    HiltMainActivity activity = this.activity;
    if (!activity.injected) {
      activity.injected = true;
      MainActivityEntryPoint entryPoint = (MainActivityEntryPoint) activity.generatedComponent();
      MainActivity mainActivity = (MainActivity) UnsafeCasts.unsafeCast(activity);
      AppComponentImpl singletonComponent = ((ActivityComponentImpl) entryPoint).singletonComponent;
      mainActivity.settings = (StreamlaPreferences) singletonComponent.settings.get();
      mainActivity.playerManager = (PlayerManager) singletonComponent.playerManager.get();
      mainActivity.epgSync = (EpgSync) singletonComponent.epgSync.get();
      mainActivity.playlistSync = (PlaylistSync) singletonComponent.playlistSync.get();
    }
  }
}
