/*
 * Creates ShoppingListSyncJob instances from a CoroutineScope provider and a
 * ShoppingListRepository provider. get() calls both providers and passes the scope, then the
 * repository, to newInstance, which calls the job's constructor. Each get() yields a new job; the
 * factory itself keeps no instance, and any sharing depends on the providers passed in.
 */
package se.valsanix.handla.shoppinglists;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

import se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository;

public final class ShoppingListSyncJob_Factory implements Factory<ShoppingListSyncJob> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  public ShoppingListSyncJob_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider) {
    this.scopeProvider = scopeProvider;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
  }

  @Override
  public ShoppingListSyncJob get() {
    return newInstance(scopeProvider.get(), shoppingListRepositoryProvider.get());
  }

  /**
   * This overload takes javax.inject providers and wraps both, so the factory stores only Dagger
   * providers.
   */
  public static ShoppingListSyncJob_Factory create(
      javax.inject.Provider<CoroutineScope> scopeProvider,
      javax.inject.Provider<ShoppingListRepository> shoppingListRepositoryProvider) {
    return new ShoppingListSyncJob_Factory(Providers.asDaggerProvider(scopeProvider), Providers.asDaggerProvider(shoppingListRepositoryProvider));
  }

  public static ShoppingListSyncJob_Factory create(Provider<CoroutineScope> scopeProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider) {
    return new ShoppingListSyncJob_Factory(scopeProvider, shoppingListRepositoryProvider);
  }

  /**
   * Static, so a caller holding a scope and a repository can build a job directly.
   */
  public static ShoppingListSyncJob newInstance(CoroutineScope scope,
      ShoppingListRepository shoppingListRepository) {
    return new ShoppingListSyncJob(scope, shoppingListRepository);
  }
}
