/*
 * Injects two fields into a ShoppingListDetailsFragment: a FeatureStorage and a
 * ShoppingListSyncJob. Each field has its own provider, held from construction. injectMembers
 * draws one value from each provider and hands it to a static setter that writes a single field
 * directly. The setters can also be called on their own to set one field without touching the
 * other.
 */
package se.valsanix.handla.shoppinglists;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.appconfiguration.FeatureStorage;

public final class ShoppingListDetailsFragment_MembersInjector implements MembersInjector<ShoppingListDetailsFragment> {
  private final Provider<FeatureStorage> featureStorageProvider;

  private final Provider<ShoppingListSyncJob> shoppingListSyncJobProvider;

  public ShoppingListDetailsFragment_MembersInjector(Provider<FeatureStorage> featureStorageProvider,
      Provider<ShoppingListSyncJob> shoppingListSyncJobProvider) {
    this.featureStorageProvider = featureStorageProvider;
    this.shoppingListSyncJobProvider = shoppingListSyncJobProvider;
  }

  public static MembersInjector<ShoppingListDetailsFragment> create(
      Provider<FeatureStorage> featureStorageProvider,
      Provider<ShoppingListSyncJob> shoppingListSyncJobProvider) {
    return new ShoppingListDetailsFragment_MembersInjector(featureStorageProvider, shoppingListSyncJobProvider);
  }

  /**
   * The javax.inject overload wraps both providers with Providers.asDaggerProvider before storing
   * them, so the fields only ever hold dagger.internal.Provider values.
   */
  public static MembersInjector<ShoppingListDetailsFragment> create(
      javax.inject.Provider<FeatureStorage> featureStorageProvider,
      javax.inject.Provider<ShoppingListSyncJob> shoppingListSyncJobProvider) {
    return new ShoppingListDetailsFragment_MembersInjector(Providers.asDaggerProvider(featureStorageProvider), Providers.asDaggerProvider(shoppingListSyncJobProvider));
  }

  @Override
  public void injectMembers(ShoppingListDetailsFragment instance) {
    // Feature storage is set first. If the sync job provider then throws, the fragment keeps its
    // new featureStorage while shoppingListSyncJob stays unchanged.
    injectFeatureStorage(instance, featureStorageProvider.get());
    injectShoppingListSyncJob(instance, shoppingListSyncJobProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.shoppinglists.ShoppingListDetailsFragment.featureStorage")
  public static void injectFeatureStorage(ShoppingListDetailsFragment instance,
      FeatureStorage featureStorage) {
    instance.featureStorage = featureStorage;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.shoppinglists.ShoppingListDetailsFragment.shoppingListSyncJob")
  public static void injectShoppingListSyncJob(ShoppingListDetailsFragment instance,
      ShoppingListSyncJob shoppingListSyncJob) {
    instance.shoppingListSyncJob = shoppingListSyncJob;
  }
}
