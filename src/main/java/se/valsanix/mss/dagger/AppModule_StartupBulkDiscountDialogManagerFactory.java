/*
 * Supplies a StartupBulkDiscountDialogManager built by AppModule.startupBulkDiscountDialogManager
 * from a StartupBulkDiscountManager and a TripManager. The first of these comes from its own
 * provider, which in turn may be backed by the StartupBulkDiscountManager factory. get() resolves
 * both dependencies on each call and passes them to the static helper. That helper rejects a null
 * result, and this class keeps no instance between calls.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.bulk.StartupBulkDiscountDialogManager;
import se.valsanix.mss.bulk.StartupBulkDiscountManager;
import se.valsanix.mss.trip.TripManager;

public final class AppModule_StartupBulkDiscountDialogManagerFactory implements Factory<StartupBulkDiscountDialogManager> {
  private final AppModule module;

  /**
   * Resolved before the TripManager in get(), so any failure while building the discount manager
   * stops the call before the TripManager is requested.
   */
  private final Provider<StartupBulkDiscountManager> startupBulkDiscountManagerProvider;

  private final Provider<TripManager> tripManagerProvider;

  public AppModule_StartupBulkDiscountDialogManagerFactory(AppModule module,
      Provider<StartupBulkDiscountManager> startupBulkDiscountManagerProvider,
      Provider<TripManager> tripManagerProvider) {
    this.module = module;
    this.startupBulkDiscountManagerProvider = startupBulkDiscountManagerProvider;
    this.tripManagerProvider = tripManagerProvider;
  }

  @Override
  public StartupBulkDiscountDialogManager get() {
    // Both dependencies are fetched at request time, in argument order, and then handed to the
    // module together.
    return startupBulkDiscountDialogManager(module, startupBulkDiscountManagerProvider.get(), tripManagerProvider.get());
  }

  public static AppModule_StartupBulkDiscountDialogManagerFactory create(AppModule module,
      javax.inject.Provider<StartupBulkDiscountManager> startupBulkDiscountManagerProvider,
      javax.inject.Provider<TripManager> tripManagerProvider) {
    // The javax.inject providers are adapted with Providers.asDaggerProvider so this overload
    // shares the dagger.internal.Provider constructor.
    return new AppModule_StartupBulkDiscountDialogManagerFactory(module, Providers.asDaggerProvider(startupBulkDiscountManagerProvider), Providers.asDaggerProvider(tripManagerProvider));
  }

  public static AppModule_StartupBulkDiscountDialogManagerFactory create(AppModule module,
      Provider<StartupBulkDiscountManager> startupBulkDiscountManagerProvider,
      Provider<TripManager> tripManagerProvider) {
    // This overload passes the dagger.internal.Provider instances through unchanged.
    return new AppModule_StartupBulkDiscountDialogManagerFactory(module, startupBulkDiscountManagerProvider, tripManagerProvider);
  }

  public static StartupBulkDiscountDialogManager startupBulkDiscountDialogManager(AppModule instance,
      StartupBulkDiscountManager startupBulkDiscountManager, TripManager tripManager) {
    // A null dialog manager from the module becomes a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.startupBulkDiscountDialogManager(startupBulkDiscountManager, tripManager));
  }
}
