/*
 * Builds SyncUserRatingsWork by mixing values known only at run time, the application context and
 * WorkerParameters, with RecipesApi and CachedUserRatingsDao from Dagger providers. Unlike a plain
 * Factory it has no no-argument get, so callers must pass the runtime pair; the assisted factory
 * implementation does this. The create overloads accept javax.inject or Dagger providers and end
 * at the same constructor.
 */
package se.valsanix.handla.recipes.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.recipes.RecipesApi;
import se.valsanix.handla.recipes.db.CachedUserRatingsDao;

public final class SyncUserRatingsWork_Factory {
  private final Provider<RecipesApi> apiProvider;

  private final Provider<CachedUserRatingsDao> cachedUserRatingsDaoProvider;

  public SyncUserRatingsWork_Factory(Provider<RecipesApi> apiProvider,
      Provider<CachedUserRatingsDao> cachedUserRatingsDaoProvider) {
    this.apiProvider = apiProvider;
    this.cachedUserRatingsDaoProvider = cachedUserRatingsDaoProvider;
  }

  public SyncUserRatingsWork get(Context appContext, WorkerParameters workerParams) {
    // Providers are queried on each call, so every worker gets its dependencies at the moment it
    // is built. The argument order must match the worker constructor.
    return newInstance(appContext, workerParams, apiProvider.get(), cachedUserRatingsDaoProvider.get());
  }

  public static SyncUserRatingsWork_Factory create(javax.inject.Provider<RecipesApi> apiProvider,
      javax.inject.Provider<CachedUserRatingsDao> cachedUserRatingsDaoProvider) {
    return new SyncUserRatingsWork_Factory(Providers.asDaggerProvider(apiProvider), Providers.asDaggerProvider(cachedUserRatingsDaoProvider));
  }

  public static SyncUserRatingsWork_Factory create(Provider<RecipesApi> apiProvider,
      Provider<CachedUserRatingsDao> cachedUserRatingsDaoProvider) {
    return new SyncUserRatingsWork_Factory(apiProvider, cachedUserRatingsDaoProvider);
  }

  public static SyncUserRatingsWork newInstance(Context appContext, WorkerParameters workerParams,
      RecipesApi api, CachedUserRatingsDao cachedUserRatingsDao) {
    return new SyncUserRatingsWork(appContext, workerParams, api, cachedUserRatingsDao);
  }
}
