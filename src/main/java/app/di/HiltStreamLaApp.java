/*
 * Base Application that owns the app-wide Hilt component and fills StreamLaApp's fields in
 * onCreate. The component manager is built at construction from an ApplicationComponentSupplier
 * wrapping this application. onCreate asks the manager for the generated component, treats it as
 * an AppComponentImpl and reads its providers. From them it builds an AppWorkerFactory over three
 * worker providers and resolves the scheduler, preferences and EPG sync instances. The injected
 * flag limits this work to the first onCreate call.
 */
package app.di;

import app.hilt.ApplicationComponentSupplier;
import app.prefs.StreamlaPreferences;
import app.worker.AppWorkerFactory;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.brivetor.streamla.StreamLaApp;
import com.brivetor.streamla.data.repository.EpgSync;
import com.brivetor.streamla.worker.WorkScheduler;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.internal.Provider;

public abstract class HiltStreamLaApp extends Application implements GeneratedComponentManagerHolder {
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ApplicationComponentSupplier(this));

  public boolean injected;

  public HiltStreamLaApp() {
    super();
    this.injected = false;
  }

  @Override
  public final GeneratedComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      // The generated component must be both a HiltSingletonEntryPoint and an AppComponentImpl;
      // otherwise one of these casts throws ClassCastException.
      HiltSingletonEntryPoint entryPoint = (HiltSingletonEntryPoint) componentManager.generatedComponent();
      StreamLaApp app = (StreamLaApp) UnsafeCasts.unsafeCast(this);
      AppComponentImpl singletonComponent = (AppComponentImpl) entryPoint;
      Provider downloadWorkerFactory = singletonComponent.firstAssistedFactory;
      Provider epgRefreshWorkerFactory = singletonComponent.secondAssistedFactory;
      Provider playlistRefreshWorkerFactory = singletonComponent.thirdAssistedFactory;
      // Keys are fully qualified worker class names mapped to providers, not instances, so no
      // worker is built here; ImmutableMap.of rejects duplicate keys.
      ImmutableMap workerFactories = ImmutableMap.of(
          "com.brivetor.streamla.download.DownloadWorker", downloadWorkerFactory,
          "com.brivetor.streamla.worker.EpgRefreshWorker", epgRefreshWorkerFactory,
          "com.brivetor.streamla.worker.PlaylistRefreshWorker", playlistRefreshWorkerFactory);
      app.workerFactory = new AppWorkerFactory(workerFactories);
      // Unlike the worker providers, these get() calls resolve instances now, during application
      // creation.
      app.workScheduler = (WorkScheduler) singletonComponent.workScheduler.get();
      app.appSettings = (StreamlaPreferences) singletonComponent.settings.get();
      app.epgSync = (EpgSync) singletonComponent.epgSync.get();
    }
    // Injection finishes before Application.onCreate runs, so code that follows the super call in
    // a StreamLaApp override already sees its fields set.
    super.onCreate();
  }
}
