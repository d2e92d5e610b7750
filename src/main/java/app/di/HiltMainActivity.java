/*
 * Base activity that connects MainActivity to Hilt's activity component. The constructor registers
 * a MainActivityInjector as a context-available listener, and that listener sets the shared
 * injected flag so field injection runs only once. The component manager is created on first
 * request and then reused by generatedComponent(), onCreate and the injector. onCreate fetches the
 * SavedStateHandleHolder only when the application is a Hilt component holder, and onDestroy
 * clears it. The default ViewModel factory is Hilt's activity factory, with the superclass factory
 * passed to it.
 */
package app.di;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.brivetor.streamla.MainActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class HiltMainActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that a thread passing the unlocked null check sees a fully constructed manager; it
   * stays null until componentManager() first runs.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * MainActivityInjector sets this to true on the first context notification; later notifications
   * see it and skip injection.
   */
  public boolean injected;

  public SavedStateHandleHolder savedStateHandleHolder;

  public HiltMainActivity() {
    super();
    this.injected = false;
    // The cast requires this instance to be a MainActivity; any other subclass fails here with
    // ClassCastException.
    MainActivityInjector injector = new MainActivityInjector((MainActivity) this);
    // Inject at once when a context is already available, then register for later notifications.
    addOnContextAvailableListener(injector);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @CallSuper
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // With a non-Hilt application the holder stays null, which is why onDestroy checks for null
    // before clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        /* activity= */ this,
        super.getDefaultViewModelProviderFactory());
  }
}
