/*
 * Injects LogoutService's fields from the service component when the service is created. The
 * component manager is built on first request and reused afterwards. The injected flag keeps a
 * repeated onCreate from injecting twice.
 */
package se.valsanix.handla;

import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The base Hilt's processor makes for the @AndroidEntryPoint service LogoutService: it injects the
 * service through the service component in onCreate.
 */
public abstract class Hilt_LogoutService extends android.app.Service implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_LogoutService() {
    super();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes first, so the subclass's fields are set before any of its onCreate code that
    // follows its super call.
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Checked outside and again inside the lock, so one manager is built even under concurrent
    // calls.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((LogoutService_GeneratedInjector) this.generatedComponent()).injectLogoutService(UnsafeCasts.<LogoutService>unsafeCast(this));
    }
  }
}
