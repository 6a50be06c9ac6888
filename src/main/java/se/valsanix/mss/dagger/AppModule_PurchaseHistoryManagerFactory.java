/*
 * Creates PurchaseHistoryManager instances from a Context and a TripManager, each taken from its
 * own provider and passed to AppModule.purchaseHistoryManager. get() resolves both dependencies on
 * every call and caches nothing. The static helper performs the module call and the null check, so
 * code that already holds the dependencies can build a manager without providers.
 */
package se.valsanix.mss.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.trip.TripManager;
import se.valsanix.mss.trip.history.PurchaseHistoryManager;

public final class AppModule_PurchaseHistoryManagerFactory implements Factory<PurchaseHistoryManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TripManager> tripManagerProvider;

  public AppModule_PurchaseHistoryManagerFactory(AppModule module,
      Provider<Context> contextProvider, Provider<TripManager> tripManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tripManagerProvider = tripManagerProvider;
  }

  @Override
  public PurchaseHistoryManager get() {
    // The Context provider is queried before the TripManager provider; an exception from either
    // aborts the call before the module is reached.
    return purchaseHistoryManager(module, contextProvider.get(), tripManagerProvider.get());
  }

  public static AppModule_PurchaseHistoryManagerFactory create(AppModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<TripManager> tripManagerProvider) {
    // Both javax.inject providers go through Providers.asDaggerProvider so this overload can reuse
    // the constructor that takes dagger.internal.Provider.
    return new AppModule_PurchaseHistoryManagerFactory(module, Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(tripManagerProvider));
  }

  public static AppModule_PurchaseHistoryManagerFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<TripManager> tripManagerProvider) {
    return new AppModule_PurchaseHistoryManagerFactory(module, contextProvider, tripManagerProvider);
  }

  public static PurchaseHistoryManager purchaseHistoryManager(AppModule instance, Context context,
      TripManager tripManager) {
    // A null result from the module is turned into a NullPointerException rather than returned.
    return Preconditions.checkNotNullFromProvides(instance.purchaseHistoryManager(context, tripManager));
  }
}
