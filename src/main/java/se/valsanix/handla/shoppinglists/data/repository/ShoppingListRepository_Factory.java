/*
 * Dagger factory that builds a ShoppingListRepository from five providers: a Context, a
 * ShoppingListStorage, a FeatureStorage, a SyncProblemReporter and an RxJava Scheduler. get()
 * resolves all five and passes them to newInstance, which creates a new repository every time.
 * Both create overloads end in the same constructor; one first wraps javax.inject providers as
 * Dagger providers.
 */
package se.valsanix.handla.shoppinglists.data.repository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import io.reactivex.Scheduler;

import se.valsanix.handla.appconfiguration.FeatureStorage;
import se.valsanix.handla.shoppinglists.SyncProblemReporter;
import se.valsanix.handla.shoppinglists.data.storage.ShoppingListStorage;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ShoppingListRepository_Factory implements Factory<ShoppingListRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ShoppingListStorage> storageProvider;

  private final Provider<FeatureStorage> featureStorageProvider;

  private final Provider<SyncProblemReporter> syncProblemReporterProvider;

  // Supplies the Scheduler that is handed to the repository on every construction.
  private final Provider<Scheduler> schedulerProvider;

  public ShoppingListRepository_Factory(Provider<Context> contextProvider,
      Provider<ShoppingListStorage> storageProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<SyncProblemReporter> syncProblemReporterProvider,
      Provider<Scheduler> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
    this.featureStorageProvider = featureStorageProvider;
    this.syncProblemReporterProvider = syncProblemReporterProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ShoppingListRepository get() {
    // Arguments are purely positional, in the same order as the repository constructor. The two
    // storage types differ, so the compiler rejects a swap between them. Each provider is resolved
    // on every call, and any sharing of instances depends on the providers' own bindings.
    return newInstance(contextProvider.get(), storageProvider.get(), featureStorageProvider.get(), syncProblemReporterProvider.get(), schedulerProvider.get());
  }

  public static ShoppingListRepository_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ShoppingListStorage> storageProvider,
      javax.inject.Provider<FeatureStorage> featureStorageProvider,
      javax.inject.Provider<SyncProblemReporter> syncProblemReporterProvider,
      javax.inject.Provider<Scheduler> schedulerProvider) {
    // Each of the five providers is wrapped separately, and the wrapped providers keep their
    // original order.
    return new ShoppingListRepository_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(storageProvider), Providers.asDaggerProvider(featureStorageProvider), Providers.asDaggerProvider(syncProblemReporterProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  public static ShoppingListRepository_Factory create(Provider<Context> contextProvider,
      Provider<ShoppingListStorage> storageProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<SyncProblemReporter> syncProblemReporterProvider,
      Provider<Scheduler> schedulerProvider) {
    // Takes Dagger providers as given, with no wrapping.
    return new ShoppingListRepository_Factory(contextProvider, storageProvider, featureStorageProvider, syncProblemReporterProvider, schedulerProvider);
  }

  // Lets callers that already hold all five dependencies build a repository without providers.
  // get() goes through this same method.
  public static ShoppingListRepository newInstance(Context context, ShoppingListStorage storage,
      FeatureStorage featureStorage, SyncProblemReporter syncProblemReporter, Scheduler scheduler) {
    return new ShoppingListRepository(context, storage, featureStorage, syncProblemReporter, scheduler);
  }
}
