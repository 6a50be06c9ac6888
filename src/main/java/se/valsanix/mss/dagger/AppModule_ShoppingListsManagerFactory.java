/*
 * Supplies a ShoppingListsManager built by AppModule.shoppingListsManager from a TripManager
 * obtained through a provider. get() resolves the TripManager on each call and passes it to the
 * static helper, which throws instead of returning null. This class keeps no manager between
 * calls.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.shoppinglists.ShoppingListsManager;
import se.valsanix.mss.trip.TripManager;

public final class AppModule_ShoppingListsManagerFactory implements Factory<ShoppingListsManager> {
  private final AppModule module;

  private final Provider<TripManager> tripManagerProvider;

  public AppModule_ShoppingListsManagerFactory(AppModule module,
      Provider<TripManager> tripManagerProvider) {
    this.module = module;
    this.tripManagerProvider = tripManagerProvider;
  }

  @Override
  public ShoppingListsManager get() {
    // Resolving the TripManager here, at request time, means its creation waits until a manager is
    // needed.
    return shoppingListsManager(module, tripManagerProvider.get());
  }

  public static AppModule_ShoppingListsManagerFactory create(AppModule module,
      javax.inject.Provider<TripManager> tripManagerProvider) {
    // Wraps the javax.inject.Provider with Providers.asDaggerProvider so it fits the
    // dagger.internal.Provider constructor.
    return new AppModule_ShoppingListsManagerFactory(module, Providers.asDaggerProvider(tripManagerProvider));
  }

  public static AppModule_ShoppingListsManagerFactory create(AppModule module,
      Provider<TripManager> tripManagerProvider) {
    return new AppModule_ShoppingListsManagerFactory(module, tripManagerProvider);
  }

  public static ShoppingListsManager shoppingListsManager(AppModule instance,
      TripManager tripManager) {
    // checkNotNullFromProvides throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.shoppingListsManager(tripManager));
  }
}
