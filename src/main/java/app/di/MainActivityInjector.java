/*
 * Context-available listener that performs MainActivity's field injection once. It checks and sets
 * the activity's injected flag and gets the activity's generated component. Through that component
 * it reaches the app-wide component, whose providers fill the preferences, player manager, EPG
 * sync and playlist sync fields.
 */
package app.di;

import com.brivetor.streamla.MainActivity;
import com.brivetor.streamla.data.repository.EpgSync;
import com.brivetor.streamla.data.repository.PlaylistSync;
import com.brivetor.streamla.player.PlayerManager;

import app.prefs.StreamlaPreferences;

import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class MainActivityInjector implements OnContextAvailableListener {
  public final HiltMainActivity activity;

  public MainActivityInjector(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    HiltMainActivity activity = this.activity;
    // The flag is shared with HiltMainActivity, so repeated context notifications do not inject a
    // second time.
    if (!activity.injected) {
      activity.injected = true;
      MainActivityEntryPoint entryPoint = (MainActivityEntryPoint) activity.generatedComponent();
      MainActivity mainActivity = (MainActivity) UnsafeCasts.unsafeCast(activity);
      // The activity component must be a SingletonComponentImpl; its appModule field holds the
      // AppComponentImpl that supplies all four fields.
      AppComponentImpl singletonComponent = ((SingletonComponentImpl) entryPoint).appModule;
      mainActivity.preferences = (StreamlaPreferences) singletonComponent.settings.get();
      mainActivity.playerManager = (PlayerManager) singletonComponent.playerManager.get();
      mainActivity.epgSync = (EpgSync) singletonComponent.epgSync.get();
      mainActivity.playlistSync = (PlaylistSync) singletonComponent.playlistSync.get();
    }
  }
}
