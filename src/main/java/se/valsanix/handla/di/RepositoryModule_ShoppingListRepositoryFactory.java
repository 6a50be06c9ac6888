/*
 * Assembles a ShoppingListRepository from a Context, a ShoppingListStorage, a FeatureStorage and a
 * SyncProblemReporter. get() resolves the four providers in order and passes them to
 * RepositoryModule.shoppingListRepository, with a null check on the result. The create() and
 * constructor paths store the providers only; nothing is resolved until get() runs.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides ShoppingListRepository from RepositoryModule.shoppingListRepository. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class RepositoryModule_ShoppingListRepositoryFactory implements Factory<se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository> {
  private final Provider<android.content.Context> p0Provider;

  private final Provider<se.valsanix.handla.shoppinglists.data.storage.ShoppingListStorage> p1Provider;

  // FeatureStorage comes from the appconfiguration package; it is passed as the third argument.
  private final Provider<se.valsanix.handla.appconfiguration.FeatureStorage> p2Provider;

  // The SyncProblemReporter is the fourth argument; a provider that fails here stops construction
  // after the other three have already been resolved.
  private final Provider<se.valsanix.handla.shoppinglists.SyncProblemReporter> p3Provider;

  // The fields are assigned once and are final, so a factory's inputs cannot change after it is
  // built.
  public RepositoryModule_ShoppingListRepositoryFactory(Provider<android.content.Context> p0Provider, Provider<se.valsanix.handla.shoppinglists.data.storage.ShoppingListStorage> p1Provider, Provider<se.valsanix.handla.appconfiguration.FeatureStorage> p2Provider, Provider<se.valsanix.handla.shoppinglists.SyncProblemReporter> p3Provider) {
    this.p0Provider = p0Provider;
    this.p1Provider = p1Provider;
    this.p2Provider = p2Provider;
    this.p3Provider = p3Provider;
  }

  @Override
  public se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository get() {
    // With unscoped providers, each call builds a new storage, feature store and reporter as well
    // as a new repository.
    return shoppingListRepository(p0Provider.get(), p1Provider.get(), p2Provider.get(), p3Provider.get());
  }

  public static RepositoryModule_ShoppingListRepositoryFactory create(Provider<android.content.Context> p0Provider, Provider<se.valsanix.handla.shoppinglists.data.storage.ShoppingListStorage> p1Provider, Provider<se.valsanix.handla.appconfiguration.FeatureStorage> p2Provider, Provider<se.valsanix.handla.shoppinglists.SyncProblemReporter> p3Provider) {
    return new RepositoryModule_ShoppingListRepositoryFactory(p0Provider, p1Provider, p2Provider, p3Provider);
  }

  public static se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository shoppingListRepository(android.content.Context p0, se.valsanix.handla.shoppinglists.data.storage.ShoppingListStorage p1, se.valsanix.handla.appconfiguration.FeatureStorage p2, se.valsanix.handla.shoppinglists.SyncProblemReporter p3) {
    // A null ShoppingListRepository from the module surfaces as a NullPointerException from
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.shoppingListRepository(p0, p1, p2, p3));
  }
}
