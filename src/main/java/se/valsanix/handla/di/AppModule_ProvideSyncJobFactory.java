/*
 * Builds a ShoppingListSyncJob for Dagger from a CoroutineScope and a ShoppingListRepository. The
 * constructor stores the two Provider fields once. Each get() resolves both and passes them to the
 * static provideSyncJob, which calls AppModule.INSTANCE and rejects a null result.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides ShoppingListSyncJob from AppModule.provideSyncJob. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_ProvideSyncJobFactory implements Factory<se.valsanix.handla.shoppinglists.ShoppingListSyncJob> {
  // Resolved anew on every get(). This factory never keeps the scope, so whether the same scope
  // comes back depends on the provider passed to create().
  private final Provider<kotlinx.coroutines.CoroutineScope> p0Provider;

  private final Provider<se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository> p1Provider;

  public AppModule_ProvideSyncJobFactory(Provider<kotlinx.coroutines.CoroutineScope> p0Provider, Provider<se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository> p1Provider) {
    this.p0Provider = p0Provider;
    this.p1Provider = p1Provider;
  }

  @Override
  public se.valsanix.handla.shoppinglists.ShoppingListSyncJob get() {
    // Java evaluates arguments left to right, so the scope is resolved before the repository.
    return provideSyncJob(p0Provider.get(), p1Provider.get());
  }

  public static AppModule_ProvideSyncJobFactory create(Provider<kotlinx.coroutines.CoroutineScope> p0Provider, Provider<se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository> p1Provider) {
    return new AppModule_ProvideSyncJobFactory(p0Provider, p1Provider);
  }

  public static se.valsanix.handla.shoppinglists.ShoppingListSyncJob provideSyncJob(kotlinx.coroutines.CoroutineScope p0, se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository p1) {
    // Arguments go to the module method in the same order, scope first and then repository. A null
    // return throws here and never reaches a caller.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSyncJob(p0, p1));
  }
}
