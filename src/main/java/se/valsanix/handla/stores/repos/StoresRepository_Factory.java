/*
 * Supplies StoresRepository instances to Dagger from twelve held providers that cover network
 * APIs, local DAOs, JSON, preferences, a directory and an HTTP cache. get() resolves every
 * provider on each call and passes the values to newInstance, which builds a new repository. The
 * create overloads take either javax.inject providers, each adapted through
 * Providers.asDaggerProvider, or Dagger providers unchanged. All argument passing is positional,
 * so the field, parameter and constructor orders must stay aligned whenever a dependency is added,
 * removed or reordered.
 */
package se.valsanix.handla.stores.repos;

import android.content.Context;
import android.content.SharedPreferences;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.io.File;

import okhttp3.Cache;

import se.valsanix.handla.articles.ArticlesRepository;
import se.valsanix.handla.stores.models.DB;
import se.valsanix.handla.stores.models.StoresApi;
import se.valsanix.handla.stores.models.UserStoresApi;
import se.valsanix.handla.stores.openinghours.OpeningHoursDao;
import se.valsanix.handla.stores.storemap.StoreMapApi;
import se.valsanix.handla.stores.usecases.StoreIdsUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StoresRepository_Factory implements Factory<StoresRepository> {
  // Providers are kept unresolved here and only asked for values in get(), so creating the factory
  // does not create any dependency.
  private final Provider<Context> contextProvider;

  private final Provider<StoresApi> storesApiProvider;

  private final Provider<UserStoresApi> userStoresApiProvider;

  // Typed StoreMapApi and passed in the fourth constructor slot, after the user-stores API and
  // before the store DAO.
  private final Provider<StoreMapApi> storesMapApiProvider;

  private final Provider<DB.StoreDao> storesDaoProvider;

  private final Provider<OpeningHoursDao> openingHoursDaoProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<ArticlesRepository> articlesRepositoryProvider;

  private final Provider<SharedPreferences> appPrefsProvider;

  private final Provider<StoreIdsUseCase> storeIdsUseCaseProvider;

  // Supplies a plain File; which directory it is depends entirely on the binding behind this
  // provider.
  private final Provider<File> storesDirProvider;

  private final Provider<Cache> httpCacheProvider;

  // Only stores references; no provider is called here, so constructing the factory has no effect
  // on the dependencies.
  public StoresRepository_Factory(Provider<Context> contextProvider,
      Provider<StoresApi> storesApiProvider, Provider<UserStoresApi> userStoresApiProvider,
      Provider<StoreMapApi> storesMapApiProvider, Provider<DB.StoreDao> storesDaoProvider,
      Provider<OpeningHoursDao> openingHoursDaoProvider, Provider<Moshi> moshiProvider,
      Provider<ArticlesRepository> articlesRepositoryProvider,
      Provider<SharedPreferences> appPrefsProvider,
      Provider<StoreIdsUseCase> storeIdsUseCaseProvider, Provider<File> storesDirProvider,
      Provider<Cache> httpCacheProvider) {
    this.contextProvider = contextProvider;
    this.storesApiProvider = storesApiProvider;
    this.userStoresApiProvider = userStoresApiProvider;
    this.storesMapApiProvider = storesMapApiProvider;
    this.storesDaoProvider = storesDaoProvider;
    this.openingHoursDaoProvider = openingHoursDaoProvider;
    this.moshiProvider = moshiProvider;
    this.articlesRepositoryProvider = articlesRepositoryProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.storeIdsUseCaseProvider = storeIdsUseCaseProvider;
    this.storesDirProvider = storesDirProvider;
    this.httpCacheProvider = httpCacheProvider;
  }

  @Override
  public StoresRepository get() {
    // Resolves all twelve providers in parameter order on every call; with unscoped bindings each
    // repository therefore gets fresh dependency objects, and an exception from any provider stops
    // the call before a repository exists.
    return newInstance(contextProvider.get(), storesApiProvider.get(), userStoresApiProvider.get(), storesMapApiProvider.get(), storesDaoProvider.get(), openingHoursDaoProvider.get(), moshiProvider.get(), articlesRepositoryProvider.get(), appPrefsProvider.get(), storeIdsUseCaseProvider.get(), storesDirProvider.get(), httpCacheProvider.get());
  }

  // Entry point for callers holding javax.inject providers; asDaggerProvider adapts each one so
  // the constructor deals with a single provider type.
  public static StoresRepository_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<StoresApi> storesApiProvider,
      javax.inject.Provider<UserStoresApi> userStoresApiProvider,
      javax.inject.Provider<StoreMapApi> storesMapApiProvider,
      javax.inject.Provider<DB.StoreDao> storesDaoProvider,
      javax.inject.Provider<OpeningHoursDao> openingHoursDaoProvider,
      javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<ArticlesRepository> articlesRepositoryProvider,
      javax.inject.Provider<SharedPreferences> appPrefsProvider,
      javax.inject.Provider<StoreIdsUseCase> storeIdsUseCaseProvider,
      javax.inject.Provider<File> storesDirProvider, javax.inject.Provider<Cache> httpCacheProvider) {
    return new StoresRepository_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(storesApiProvider), Providers.asDaggerProvider(userStoresApiProvider), Providers.asDaggerProvider(storesMapApiProvider), Providers.asDaggerProvider(storesDaoProvider), Providers.asDaggerProvider(openingHoursDaoProvider), Providers.asDaggerProvider(moshiProvider), Providers.asDaggerProvider(articlesRepositoryProvider), Providers.asDaggerProvider(appPrefsProvider), Providers.asDaggerProvider(storeIdsUseCaseProvider), Providers.asDaggerProvider(storesDirProvider), Providers.asDaggerProvider(httpCacheProvider));
  }

  // Overload for Dagger providers, which are passed to the constructor without any adaptation.
  public static StoresRepository_Factory create(Provider<Context> contextProvider,
      Provider<StoresApi> storesApiProvider, Provider<UserStoresApi> userStoresApiProvider,
      Provider<StoreMapApi> storesMapApiProvider, Provider<DB.StoreDao> storesDaoProvider,
      Provider<OpeningHoursDao> openingHoursDaoProvider, Provider<Moshi> moshiProvider,
      Provider<ArticlesRepository> articlesRepositoryProvider,
      Provider<SharedPreferences> appPrefsProvider,
      Provider<StoreIdsUseCase> storeIdsUseCaseProvider, Provider<File> storesDirProvider,
      Provider<Cache> httpCacheProvider) {
    return new StoresRepository_Factory(contextProvider, storesApiProvider, userStoresApiProvider, storesMapApiProvider, storesDaoProvider, openingHoursDaoProvider, moshiProvider, articlesRepositoryProvider, appPrefsProvider, storeIdsUseCaseProvider, storesDirProvider, httpCacheProvider);
  }

  // Builds a repository straight from concrete values without any providers; get() delegates here
  // after resolving its providers, so construction logic lives in one place.
  public static StoresRepository newInstance(Context context, StoresApi storesApi,
      UserStoresApi userStoresApi, StoreMapApi storesMapApi, DB.StoreDao storesDao,
      OpeningHoursDao openingHoursDao, Moshi moshi, ArticlesRepository articlesRepository,
      SharedPreferences appPrefs, StoreIdsUseCase storeIdsUseCase, File storesDir, Cache httpCache) {
    return new StoresRepository(context, storesApi, userStoresApi, storesMapApi, storesDao, openingHoursDao, moshi, articlesRepository, appPrefs, storeIdsUseCase, storesDir, httpCache);
  }
}
