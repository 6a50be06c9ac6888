/*
 * Supplies PersistentUIStateStorage by resolving a Context and a TripManager from their providers
 * and passing both to AppModule.persistentUIStateStorage. get() fetches fresh dependency values on
 * every call and keeps no result. The static helper lets code that already holds both objects
 * build the storage directly, with the same null check.
 */
package se.valsanix.mss.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.trip.TripManager;
import se.valsanix.mss.ui.persistence.PersistentUIStateStorage;

public final class AppModule_PersistentUIStateStorageFactory implements Factory<PersistentUIStateStorage> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TripManager> tripManagerProvider;

  public AppModule_PersistentUIStateStorageFactory(AppModule module,
      Provider<Context> contextProvider, Provider<TripManager> tripManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tripManagerProvider = tripManagerProvider;
  }

  @Override
  public PersistentUIStateStorage get() {
    // The Context is requested before the TripManager; if either provider fails, the call stops
    // before the module method runs.
    return persistentUIStateStorage(module, contextProvider.get(), tripManagerProvider.get());
  }

  public static AppModule_PersistentUIStateStorageFactory create(AppModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<TripManager> tripManagerProvider) {
    // The javax.inject providers are wrapped with Providers.asDaggerProvider to match the
    // constructor's dagger.internal.Provider parameters.
    return new AppModule_PersistentUIStateStorageFactory(module, Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(tripManagerProvider));
  }

  public static AppModule_PersistentUIStateStorageFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<TripManager> tripManagerProvider) {
    return new AppModule_PersistentUIStateStorageFactory(module, contextProvider, tripManagerProvider);
  }

  public static PersistentUIStateStorage persistentUIStateStorage(AppModule instance,
      Context context, TripManager tripManager) {
    // A null returned by the module becomes a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.persistentUIStateStorage(context, tripManager));
  }
}
