/*
 * Builds a SyncProblemReporter for Dagger from a CoroutineScope and a ShoppingListStorage. Both
 * providers are fixed at construction. Each get() resolves them in order and hands them to the
 * static provideSyncProblemReporter, which calls AppModule.INSTANCE.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides SyncProblemReporter from AppModule.provideSyncProblemReporter. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_ProvideSyncProblemReporterFactory implements Factory<se.valsanix.handla.shoppinglists.SyncProblemReporter> {
  private final Provider<kotlinx.coroutines.CoroutineScope> p0Provider;

  // Supplies the ShoppingListStorage. It is the same type AppModule_ShoppingListStorageFactory
  // returns, though which instance arrives depends on the provider given to create().
  private final Provider<se.valsanix.handla.shoppinglists.data.storage.ShoppingListStorage> p1Provider;

  public AppModule_ProvideSyncProblemReporterFactory(Provider<kotlinx.coroutines.CoroutineScope> p0Provider, Provider<se.valsanix.handla.shoppinglists.data.storage.ShoppingListStorage> p1Provider) {
    this.p0Provider = p0Provider;
    this.p1Provider = p1Provider;
  }

  @Override
  public se.valsanix.handla.shoppinglists.SyncProblemReporter get() {
    // No reporter is cached here. Each call resolves the scope and then the storage, and asks the
    // module for a reporter again.
    return provideSyncProblemReporter(p0Provider.get(), p1Provider.get());
  }

  public static AppModule_ProvideSyncProblemReporterFactory create(Provider<kotlinx.coroutines.CoroutineScope> p0Provider, Provider<se.valsanix.handla.shoppinglists.data.storage.ShoppingListStorage> p1Provider) {
    return new AppModule_ProvideSyncProblemReporterFactory(p0Provider, p1Provider);
  }

  public static se.valsanix.handla.shoppinglists.SyncProblemReporter provideSyncProblemReporter(kotlinx.coroutines.CoroutineScope p0, se.valsanix.handla.shoppinglists.data.storage.ShoppingListStorage p1) {
    // checkNotNullFromProvides turns a null return from the module into an exception instead of
    // passing it on.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSyncProblemReporter(p0, p1));
  }
}
