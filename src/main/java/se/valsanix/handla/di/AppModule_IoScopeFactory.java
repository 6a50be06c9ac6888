/*
 * Supplies the app-wide I/O coroutine scope by delegating to the app module, and rejects a null
 * result.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_IoScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return ioScope();
  }

  public static AppModule_IoScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope ioScope() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.ioScope());
  }

  // Holds the single stateless factory instance, which is created on first use of create().
  private static final class InstanceHolder {
    static final AppModule_IoScopeFactory INSTANCE = new AppModule_IoScopeFactory();
  }
}
