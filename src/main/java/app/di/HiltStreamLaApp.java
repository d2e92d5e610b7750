package app.di;

import I1.E0_2;

import app.hilt.ApplicationComponentSupplier;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.brivetor.streamla.StreamLaApp;
import com.brivetor.streamla.data.repository.EpgSync;
import com.brivetor.streamla.worker.WorkScheduler;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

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
      HiltSingletonEntryPoint entryPoint = (HiltSingletonEntryPoint) componentManager.generatedComponent();
      StreamLaApp app = (StreamLaApp) UnsafeCasts.unsafeCast(this);
      AppComponentImpl singletonComponent = (AppComponentImpl) entryPoint;
      x2.b_2 downloadWorkerFactory = singletonComponent.downloadWorkerFactory;
      x2.b_2 epgRefreshWorkerFactory = singletonComponent.epgRefreshWorkerFactory;
      x2.b_2 playlistRefreshWorkerFactory = singletonComponent.playlistRefreshWorkerFactory;
      B1.b_2.q("com.brivetor.streamla.download.DownloadWorker", downloadWorkerFactory);
      B1.b_2.q("com.brivetor.streamla.worker.EpgRefreshWorker", epgRefreshWorkerFactory);
      B1.b_2.q("com.brivetor.streamla.worker.PlaylistRefreshWorker", playlistRefreshWorkerFactory);
      E0_2 workerFactories = E0_2.h(3,
          new Object[]{"com.brivetor.streamla.download.DownloadWorker", downloadWorkerFactory,
          "com.brivetor.streamla.worker.EpgRefreshWorker", epgRefreshWorkerFactory,
          "com.brivetor.streamla.worker.PlaylistRefreshWorker", playlistRefreshWorkerFactory},
          null);
      app.workerFactory = new j1.b_2(workerFactories);
      app.workScheduler = (WorkScheduler) singletonComponent.workScheduler.get();
      app.httpClient = (app.certificates.F_2) singletonComponent.httpClient.get();
      app.epgSync = (EpgSync) singletonComponent.epgSync.get();
    }
    super.onCreate();
  }
}
