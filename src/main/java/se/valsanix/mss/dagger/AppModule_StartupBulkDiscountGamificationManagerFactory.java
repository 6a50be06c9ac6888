/*
 * Builds a StartupBulkDiscountGamificationManager by passing a Context, a
 * StartupBulkDiscountManager and a TripManager, each from its own provider, to
 * AppModule.startupBulkDiscountGamificationManager. get() resolves the three dependencies anew on
 * each call, in the order they are declared, and delegates to the static helper. The helper
 * performs the module call and throws if the result is null. Nothing is cached, so repeated get()
 * calls run the module method repeatedly.
 */
package se.valsanix.mss.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.bulk.StartupBulkDiscountGamificationManager;
import se.valsanix.mss.bulk.StartupBulkDiscountManager;
import se.valsanix.mss.trip.TripManager;

public final class AppModule_StartupBulkDiscountGamificationManagerFactory implements Factory<StartupBulkDiscountGamificationManager> {
  private final AppModule module;

  /**
   * Used only as a source for get(); the Context is not stored by this class.
   */
  private final Provider<Context> contextProvider;

  /**
   * Shares its type with the dependency of the dialog manager factory; whether both receive the
   * same instance is decided by the provider passed in.
   */
  private final Provider<StartupBulkDiscountManager> startupBulkDiscountManagerProvider;

  private final Provider<TripManager> tripManagerProvider;

  public AppModule_StartupBulkDiscountGamificationManagerFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<StartupBulkDiscountManager> startupBulkDiscountManagerProvider,
      Provider<TripManager> tripManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.startupBulkDiscountManagerProvider = startupBulkDiscountManagerProvider;
    this.tripManagerProvider = tripManagerProvider;
  }

  @Override
  public StartupBulkDiscountGamificationManager get() {
    // Arguments are evaluated from context to tripManager; an exception from any provider skips
    // the remaining ones and the module call.
    return startupBulkDiscountGamificationManager(module, contextProvider.get(), startupBulkDiscountManagerProvider.get(), tripManagerProvider.get());
  }

  public static AppModule_StartupBulkDiscountGamificationManagerFactory create(AppModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<StartupBulkDiscountManager> startupBulkDiscountManagerProvider,
      javax.inject.Provider<TripManager> tripManagerProvider) {
    // All three javax.inject providers are wrapped with Providers.asDaggerProvider to fit the
    // constructor's dagger.internal.Provider parameters.
    return new AppModule_StartupBulkDiscountGamificationManagerFactory(module, Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(startupBulkDiscountManagerProvider), Providers.asDaggerProvider(tripManagerProvider));
  }

  public static AppModule_StartupBulkDiscountGamificationManagerFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<StartupBulkDiscountManager> startupBulkDiscountManagerProvider,
      Provider<TripManager> tripManagerProvider) {
    // The dagger.internal.Provider overload forwards its arguments as given.
    return new AppModule_StartupBulkDiscountGamificationManagerFactory(module, contextProvider, startupBulkDiscountManagerProvider, tripManagerProvider);
  }

  public static StartupBulkDiscountGamificationManager startupBulkDiscountGamificationManager(
      AppModule instance, Context context,
      StartupBulkDiscountManager startupBulkDiscountManager, TripManager tripManager) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.startupBulkDiscountGamificationManager(context, startupBulkDiscountManager, tripManager));
  }
}
