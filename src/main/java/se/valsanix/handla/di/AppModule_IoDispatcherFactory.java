/*
 * Supplies a CoroutineDispatcher from AppModule.ioDispatcher. It needs no dependencies, so the
 * factory holds no state.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides CoroutineDispatcher from AppModule.ioDispatcher. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_IoDispatcherFactory implements Factory<kotlinx.coroutines.CoroutineDispatcher> {
  public AppModule_IoDispatcherFactory() {
  }

  @Override
  public kotlinx.coroutines.CoroutineDispatcher get() {
    return ioDispatcher();
  }

  public static AppModule_IoDispatcherFactory create() {
    return new AppModule_IoDispatcherFactory();
  }

  // Can be called without an instance. The module's return value is checked, and a null one makes
  // this throw NullPointerException.
  public static kotlinx.coroutines.CoroutineDispatcher ioDispatcher() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.ioDispatcher());
  }
}
